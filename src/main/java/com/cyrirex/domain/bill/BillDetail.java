/*
 * Holds one bill's fields with accessors, and adds status checks that each compare billStatus with
 * BillStatus constants through one null-safe helper. The checks read only billStatus; payment
 * dates, write-back state and the other fields play no part in them. A null status makes every
 * check return false.
 */
package com.cyrirex.domain.bill;

import com.cyrirex.common.BillStatus;
import java.io.Serializable;
import java.util.Date;

/**
 * One payout bill: what is paid to which user for which business record, and its payment and write-back state.
 */
public class BillDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long billId;
	private String billType;
	private Long outerId1;
	private Long outerId2;
	private Long outerId3;
	private String outerRef;
	private String outerRef1;
	private Long userId;
	private String userNick;
	private String alipay;
	private Long mobile;
	/**
	 * The money amount is a Float and points are a separate Integer; nothing here derives one from
	 * the other.
	 */
	private Float amount;
	private Integer point;
	private Integer payMethod;
	private Integer priority;
	/**
	 * Holds the int value of a BillStatus constant; being a boxed Integer, it is null on a bill
	 * whose status was never set, which the checks below treat as matching no status.
	 */
	private Integer billStatus;
	private String message;
	private Date createDate;
	/**
	 * payDate and payTime are separate Dates, each set on its own; nothing here keeps them
	 * consistent.
	 */
	private Date payDate;
	private Date payTime;
	/**
	 * A Long, unlike billStatus, and separate from it, so a bill's payment status and its
	 * write-back state change independently.
	 */
	private Long writeBackStatus;

	public Long getBillId() {
		return billId;
	}

	public void setBillId(Long billId) {
		this.billId = billId;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public Long getOuterId1() {
		return outerId1;
	}

	public void setOuterId1(Long outerId1) {
		this.outerId1 = outerId1;
	}

	public Long getOuterId2() {
		return outerId2;
	}

	public void setOuterId2(Long outerId2) {
		this.outerId2 = outerId2;
	}

	public Long getOuterId3() {
		return outerId3;
	}

	public void setOuterId3(Long outerId3) {
		this.outerId3 = outerId3;
	}

	public String getOuterRef() {
		return outerRef;
	}

	public void setOuterRef(String outerRef) {
		this.outerRef = outerRef;
	}

	public String getOuterRef1() {
		return outerRef1;
	}

	public void setOuterRef1(String outerRef1) {
		this.outerRef1 = outerRef1;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public Long getMobile() {
		return mobile;
	}

	public void setMobile(Long mobile) {
		this.mobile = mobile;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public Integer getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(Integer billStatus) {
		this.billStatus = billStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public Long getWriteBackStatus() {
		return writeBackStatus;
	}

	public void setWriteBackStatus(Long writeBackStatus) {
		this.writeBackStatus = writeBackStatus;
	}

	/**
	 * True when the bill has been paid.
	 */
	public boolean isSuccess() {
		// Compares against SUCCESS alone, so a null status gives false.
		return hasStatus(BillStatus.SUCCESS.value());
	}

	/**
	 * True while the bill is not finished: new, waiting for the payout run or being paid.
	 */
	public boolean isWating() {
		// Three statuses count as unfinished. A status outside all the named ones, null for
		// example, makes all five checks false, so a caller can't assume one of them holds.
		return hasStatus(BillStatus.DEFAULT.value()) || hasStatus(BillStatus.WATING.value())
				|| hasStatus(BillStatus.DOING.value());
	}

	/**
	 * True when the payment failed.
	 */
	public boolean isFailed() {
		// Matches FAIL only, so a bill in ALIPAY_ERROR returns false here; a caller that needs
		// every kind of failure must also call isApliayError.
		return hasStatus(BillStatus.FAIL.value());
	}

	/**
	 * True when the payment was refused because of the Alipay account.
	 */
	public boolean isApliayError() {
		return hasStatus(BillStatus.ALIPAY_ERROR.value());
	}

	/**
	 * True when customer service has put the bill back for another payment.
	 */
	public boolean isRetryByCustomService() {
		// A bill put back for retry is neither waiting nor failed by these checks, because its
		// status matches only this constant.
		return hasStatus(BillStatus.RETRY_BY_CUSTOM_SERVICE.value());
	}

	private boolean hasStatus(int status) {
		// The null test comes first, so an unset status returns false instead of throwing
		// NullPointerException on unboxing; intValue() compares the numbers rather than two
		// Integer objects. Example: a null status gives false, and a status equal to the SUCCESS
		// value makes isSuccess true.
		return billStatus != null && billStatus.intValue() == status;
	}
}
