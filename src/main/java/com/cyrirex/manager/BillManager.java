/*
 * Declares the payout bill lifecycle: adding and retrying bills for Alipay and non-Alipay
 * requests, and selecting bills in batches for write-back. It also declares writing bill results
 * back, retries by customer service, and sums and counts by user and status. Add and retry return
 * a Result object instead of throwing.
 */
package com.cyrirex.manager;

import com.cyrirex.common.BillType;
import com.cyrirex.common.result.Result;
import com.cyrirex.domain.admin.BillGroupFaill;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.bill.WithoutAlipayBillRequest;

import java.util.Date;
import java.util.List;

/** Payout bills: adding, paying through Alipay, retrying and writing results back. */
public interface BillManager {

	Result addBillDetail(BillRequest request);
	Result addBillDetail(WithoutAlipayBillRequest request);
	/**
	 * Each request type has its own overload, and the modify flag is passed along with the
	 * request.
	 */
	Result retryBillDetail(BillRequest request, boolean modify);
	Result retryBillDetail(WithoutAlipayBillRequest request, boolean modify);
	boolean writeBackStatusFromBillDetailByBillId(long billId) throws Exception;
	/**
	 * Takes the largest number of bills to return; the high-priority and low-priority variants
	 * take the same count.
	 */
	List<BillDetail> getBillDetailForWriteBack(int count);
	List<BillDetail> getBillDetailForWriteBackByHighPriority(int count);
	List<BillDetail> getBillDetailForWriteBackByLowPriority(int count);
	/**
	 * Takes the time as a long, not a Date.
	 */
	void resetWriteBackWbstatusForError(long time);
	void writeBackStatusFromBillDetail(BillDetail billDetail) throws Exception;
	int retryBillDetailForCustomServiceByUserId(long userId) throws Exception;
	void resetBillStatusForNonePiontRecord();
	boolean existBillDetailWithUserIdAndStatus(long userId, int billStatus);
	Float getUnpaidSumByUserIdAndStatus(long userId);
	void updateBillDetailAlipayInSomeStatus(long userId, String alipay);
	List<BillGroupFaill> getBillDetailGroupFailList(Date payTime, int payMethod);
	/**
	 * Retries failed bills matched by pay time, pay method, bill type and response error, the same
	 * grouping keys that getBillDetailGroupFailList takes.
	 */
	boolean retryBillDetailForCustomServiceByTimeAndType(Date payTime, int payMethod, String billType,
			String responseError) throws Exception;
	/**
	 * Takes a BillType enum, while queryBillDetailByBillTypeAndOuterId1 takes the type as a
	 * String.
	 */
	BillDetail getBillDetailAlsoInComplete(BillType billType, Long outerId1);
	BillDetail queryBillDetailByBillTypeAndOuterId1(String billType, long outerId1);
	BillDetail getBillDetailByBillId(long billId);
	int resetFailedBillDetailByUserId(Long userId, String alipay);
	Float getAmountSumByUserIdAndStatus(long userId, int billStatus);
	int countByUserIdAndStatus(long userId, int billStatus);

}
