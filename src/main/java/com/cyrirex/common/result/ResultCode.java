package com.cyrirex.common.result;

/**
 * Why a bill operation failed.
 */
public enum ResultCode {
	/** The request misses its outer id, bill type, user or Alipay account. */
	BILL_ADD_REQUEST_ERROR,
	/** No usable parameter row exists for the bill type. */
	BILL_ADD_BILL_TYPE_ERROR,
	/** The user of the request does not exist. */
	BILL_ADD_USER_ERROR,
	/** The bill row could not be inserted. */
	BILL_ADD_NEW_ERROR,
	/** No usable parameter row exists for the bill type of a retried bill. */
	BILL_RETRY_BILL_TYPE_ERROR,
	/** The retried bill could not be updated. */
	BILL_RETRY_UPDATE_ERROR,
	/** The result could not be written back to the owning business. */
	BILL_WRITEBACK_ERROR
}
