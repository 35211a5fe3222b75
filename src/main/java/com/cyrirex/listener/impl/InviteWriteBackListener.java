package com.cyrirex.listener.impl;

import java.util.HashMap;
import java.util.Map;

import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TradeManager;

/**
 * Writes the result of an invite reward bill (BillType.INVITE in cash, INVITE_POINT in points)
 * back to its invite payment: the bill's outer id 1 is the invite, outer id 2 the phase. A paid
 * bill marks the payment paid; a failed bill or an Alipay error marks it abnormal (6), so the
 * invite job checks the master's account again; a bill still waiting or back with customer
 * service leaves it waiting.
 */
public class InviteWriteBackListener extends BaseWriteBackListener {

	/** Status of a payment whose bill was paid. */
	public static final int PAID_STATUS = 1;

	/** Status of a payment whose Alipay account was refused. */
	public static final int ABNORMAL_STATUS = 6;

	private TradeManager tradeManager;

	public void setTradeManager(TradeManager tradeManager) {
		this.tradeManager = tradeManager;
	}

	/**
	 * Outer id 1 is sent as inviteId and outer id 2 as phase, so the update finds the payment of
	 * one invite and phase.
	 */
	private void update(BillDetail billDetail, int status) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inviteId", billDetail.getOuterId1());
		map.put("phase", billDetail.getOuterId2());
		map.put("status", status);
		try {
			tradeManager.upInvitePaymentByIds(map);
		} catch (ManagerException e) {
			// The ManagerException is rethrown unchecked with the bill id and the cause kept, so
			// the callback fails rather than leaving the payment status unchanged.
			throw new IllegalStateException("cannot write back bill " + billDetail.getBillId(), e);
		}
	}

	@Override
	protected void onBillExeSuccessed(BillDetail billDetail) {
		update(billDetail, PAID_STATUS);
	}

	@Override
	protected void onBillExeFailed(BillDetail billDetail) {
		update(billDetail, ABNORMAL_STATUS);
	}

	@Override
	protected void onBillExeWating(BillDetail billDetail) {
		// A waiting bill sets the payment back to InvitePayment.INIT_STATUS, the same as a
		// customer-service retry below.
		update(billDetail, InvitePayment.INIT_STATUS);
	}

	@Override
	protected void onBillRetryByCustomService(BillDetail billDetail) {
		update(billDetail, InvitePayment.INIT_STATUS);
	}

	@Override
	protected void onBillAlipayError(BillDetail billDetail) {
		// An Alipay error gets the same abnormal status as a failed bill.
		update(billDetail, ABNORMAL_STATUS);
	}
}
