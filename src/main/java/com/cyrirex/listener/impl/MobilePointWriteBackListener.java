/*
 * Turns each bill outcome reported by the base listener's callbacks into a MobileActionPointStatus
 * and saves it, with the bill's pay time, through the mobile action point manager. A paid bill
 * becomes SUCCESS, and a failed bill or an Alipay error becomes FAIL. A waiting bill, or one sent
 * back for a customer-service retry, becomes WAITING. The manager must be set before any callback
 * runs.
 */
package com.cyrirex.listener.impl;

import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.domain.master.MobileActionPointStatus;
import com.cyrirex.manager.MobileActionPointManager;

/**
 * Writes the result of a mobile point bill (BillType.MOBILE_P) back to its mobile action point,
 * whose id is the bill's outer id 1.
 */
public class MobilePointWriteBackListener extends BaseWriteBackListener {

	private MobileActionPointManager mobileActionPointManager;

	public void setMobileActionPointManager(MobileActionPointManager mobileActionPointManager) {
		this.mobileActionPointManager = mobileActionPointManager;
	}

	/**
	 * Every callback passes the bill's pay time, whatever the outcome.
	 */
	private void update(BillDetail billDetail, MobileActionPointStatus status) {
		mobileActionPointManager.updateMobileActionPointPayInfo(billDetail.getOuterId1(), status,
				billDetail.getPayTime());
	}

	@Override
	protected void onBillExeSuccessed(BillDetail billDetail) {
		update(billDetail, MobileActionPointStatus.SUCCESS);
	}

	@Override
	protected void onBillExeFailed(BillDetail billDetail) {
		update(billDetail, MobileActionPointStatus.FAIL);
	}

	@Override
	protected void onBillExeWating(BillDetail billDetail) {
		update(billDetail, MobileActionPointStatus.WAITING);
	}

	@Override
	protected void onBillRetryByCustomService(BillDetail billDetail) {
		// A customer-service retry goes back to WAITING, the same as a bill that is still waiting.
		update(billDetail, MobileActionPointStatus.WAITING);
	}

	@Override
	protected void onBillAlipayError(BillDetail billDetail) {
		// Alipay errors are stored as FAIL; there is no separate status for them.
		update(billDetail, MobileActionPointStatus.FAIL);
	}
}
