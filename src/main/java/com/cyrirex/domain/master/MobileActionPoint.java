/*
 * Holds a points record for one user: where the points came from, how many there are, and the
 * payout fields. The constructors fill the user, the points and the source type, and optionally a
 * payout account. The id, sourceId, amount, pay method, pay status and pay date are left to the
 * setters.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;
import java.util.Date;

/**
 * Points a mobile user earned by an action (the source), and the state of paying them out.
 */
public class MobileActionPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive longs, so id and sourceId read as 0 until they are set.
	 */
	private long id;
	private long userId;
	private String sourceType;
	private long sourceId;
	private int point;
	/**
	 * Boxed and kept apart from point, and no conversion from points to amount happens here.
	 */
	private Float amount;
	private Integer payMethod;
	/**
	 * Takes the int from MobileActionPointStatus.getValue(), such as 0 for WAITING or 1 for
	 * SUCCESS, and null means no status has been set.
	 */
	private Integer payStatus;
	private String alipayAccount;
	private Date payDate;

	/**
	 * Leaves every field at its default, which is 0 for the primitives and null for the rest.
	 */
	public MobileActionPoint() {
	}

	public MobileActionPoint(long userId, int point, String sourceType) {
		this.userId = userId;
		this.point = point;
		this.sourceType = sourceType;
	}

	/**
	 * Delegates to the three-argument constructor first and then adds the Alipay account, so both
	 * constructors set the same three fields the same way.
	 */
	public MobileActionPoint(long userId, int point, String sourceType, String alipayAccount) {
		this(userId, point, sourceType);
		this.alipayAccount = alipayAccount;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public long getSourceId() {
		return sourceId;
	}

	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Integer getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
}
