/*
 * Declares access to bill details and their write-back flow: a caller locks a bill's rows with a
 * time-lock value, reads the locked rows back by that value, then updates their write-back status,
 * resetting on error. Other methods fetch bills by priority, move status from an expected old
 * value to a new one, retry or reset failures, and sum or count by user and status.
 */
package com.cyrirex.dao;

import com.cyrirex.common.BillStatus;
import com.cyrirex.common.BillType;
import com.cyrirex.domain.admin.BillGroupFaill;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.domain.bill.BillParameter;

import java.util.Date;
import java.util.List;

public interface BillDAO {
	/**
	 * 得到可用的billparam
	 * @param billType
	 * @return
	 */
	public BillParameter getUsableBillParameterByBillType(String billType);
	
	/**
	 * 添加billdetail
	 * @param billDetail
	 */
	public void addBillDetail(BillDetail billDetail);
	
	/**
	 * 占坑准备去任务中心
	 * @param billId
	 * @param timeLock
	 */
	int lockBillDetailForWriteBackByBillId(long billId, long timeLock);

	void resetWriteBackWbstatusForError(long billId);
	
	/**
	 * 得到锁定的billdetail
	 * @param timeLock
	 * @return
	 */
	public List<BillDetail> getBillDetailForWriteBackByTimeLock(long timeLock);
	
	/**
	 * 锁定后，准备去任务中心，更新状态
	 * @param billId
	 * @param beforeTimeLock
	 */
	public void updateBillDetailWriteBackStatusByBillId(long billId, long beforeTimeLock);

	/**
	 * Three fetches capped at writeBackRows: plain, high priority and low priority.
	 */
	public List<BillDetail> getBillDetailForWriteBack(int writeBackRows); 

	public List<BillDetail> getBillDetailForWriteBackByHighPriority(int writeBackRows);

	public List<BillDetail> getBillDetailForWriteBackByLowPriority(int writeBackRows);

	/**
	 * 批量插入billdetai 这里只需要关注不关注插入后的billId放弃兼容
	 * @param billDetailBatchList
	 */
	@Deprecated
	void batchInsertBillDetails(List<BillDetail> billDetailBatchList);

	/**
	 * The BillType argument is named unionReward; it is combined with the sub-nation, taobao and
	 * user ids.
	 */
	BillDetail getBillDetailByUniqueCondition(BillType unionReward, Long subNationId, Long taoBaoId, Long userId);

	void updateBillDetailForModifyRetry(long id, String subBillInfo, BillStatus preStatus, BillStatus toStatus);

	/**
	 * Takes the new status before the old one and returns an int; the next method adds a user id.
	 */
	int updateBillDetailNewStatusFromOldStatus(long supportBillId, BillStatus newStatus, BillStatus oldStatus);

	int lockAndUpdateBillDetailNewStatusFromOldStatusByUserId(long supportBillId, BillStatus newStatus, BillStatus oldStatus, long userId);

	/**
	 * 返利检查专用的检查
	 * @param userId
	 * @param i
	 * @return
	 */
	boolean existBillDetailWithUserIdAndStatus(long userId, int i);

	/**
	 * Returns a boxed Float, which by type may be null.
	 */
	Float getSumByUserIdAndStatus(long userId, int status);

	/**
	 * 得到没有成功积分的bill
	 * @param limit
	 * @return
	 */
	List<BillDetail> getBillDetailWithOutPointRecord(int limit);

	BillDetail getBillDetailByBillId(long billId);

	void updateBillDetailAlipayInSomeStatus(long billDetailId, String loopErrorMsg);

	void updateBillDetailByPoint(BillDetail eBillDetail);
	
	List<BillGroupFaill> getBillDetailGroupFailList(Date query_start_time, Date query_end_time, int limit);

	/**
	 * Uses the same window and limit as the failure list above, narrowed by billType and remark.
	 */
	int retryBillDetailForCustomServiceByTimeAndType(Date query_start_time, Date query_end_time, int limit, String billType, String remark);

	/**
	 * Takes a BillType and a boxed outer id, while the next lookup takes a String type and a
	 * primitive id.
	 */
	BillDetail getBillDetailInByComplete(BillType billType, Long outerId);

	BillDetail queryBillDetailByBillTypeAndOuterId1(String billType, long outerId);

	/**
	 * status is a String here but an int in countByUserIdAndStatus.
	 */
	int resetFailedBillDetailByUserId(Long userId, String status);

	int countByUserIdAndStatus(long userId, int status);
}
