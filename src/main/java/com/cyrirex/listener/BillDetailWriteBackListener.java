/*
 * Declares a single write-back callback that takes a bill detail and returns a boolean.
 */
package com.cyrirex.listener;

import com.cyrirex.domain.bill.BillDetail;

public interface BillDetailWriteBackListener {

	public boolean writeBack(BillDetail billDetail)
			throws Exception;
}
