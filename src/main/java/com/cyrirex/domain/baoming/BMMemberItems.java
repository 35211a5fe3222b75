/*
 * Serializable row of one signed-up item, with a getter and setter per field and no checks. Ids
 * are primitive longs that default to 0, and type, review status and nick are free strings that
 * this class does not validate.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;
import java.util.Date;

/**
 * A member item a seller signed up for a campaign and its review status.
 */
public class BMMemberItems implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	private long itemId;
	private String title;
	private String bmType;
	/**
	 * The review status is a String here, while BMPinpaitNew keeps its status as an Integer, so
	 * the two are not interchangeable.
	 */
	private String approveStatus;
	/**
	 * An int, unlike the long ids around it, so it only holds values in the int range.
	 */
	private int outerId;
	private long businessId;
	private String sellerNick;
	/**
	 * The Date reference is stored as given, not copied.
	 */
	private Date createTime;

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

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBmType() {
		return bmType;
	}

	public void setBmType(String bmType) {
		this.bmType = bmType;
	}

	public String getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		this.approveStatus = approveStatus;
	}

	public int getOuterId() {
		return outerId;
	}

	public void setOuterId(int outerId) {
		this.outerId = outerId;
	}

	public long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
