/*
 * Implements write-back by routing a bill detail to one of five abstract hooks according to its
 * status, leaving each hook's handling to subclasses.
 */
package com.cyrirex.listener.impl;

import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.listener.BillDetailWriteBackListener;

public abstract class BaseWriteBackListener implements
		BillDetailWriteBackListener {

	@Override
	public boolean writeBack(BillDetail billDetail)
			throws Exception {
		// The status checks run in this fixed order and only the first true one fires, so a detail
		// matching several statuses reaches only the earliest hook.
		if (billDetail.isSuccess()) {
			this.onBillExeSuccessed(billDetail);
		} else if (billDetail.isWating()) {
			this.onBillExeWating(billDetail);
		} else if (billDetail.isFailed()) {
			this.onBillExeFailed(billDetail);
		} else if (billDetail.isApliayError()) {
			this.onBillAlipayError(billDetail);
		} else if (billDetail.isRetryByCustomService()) {
			this.onBillRetryByCustomService(billDetail);
		} else {
			// No status matched, so no hook runs and false tells the caller the detail went
			// unhandled; any matched hook leads to true.
			return false;
		}
		return true;
	}

	protected abstract void onBillExeSuccessed(BillDetail billDetail);

	protected abstract void onBillExeFailed(BillDetail billDetail);

	protected abstract void onBillExeWating(BillDetail billDetail);

	protected abstract void onBillRetryByCustomService(
			BillDetail billDetail);

	protected abstract void onBillAlipayError(BillDetail billDetail);

}
