package com.cyrirex.domain.bill;

import com.cyrirex.common.BillType;

import java.io.Serializable;
import java.util.Date;

/**
 * A request to create (or retry) one payout bill; the bill type plus the three outer ids identify
 * the business record being paid.
 */
public class BillRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private BillType billType;
	private Long outerId1;
	private Long outerId2;
	private Long outerId3;
	private String outerRef;
	private String outerRef1;
	private Long userId;
	private Float amount;
	private Integer priority;
	private Date createDate;
	private String message;

	/**
	 * Bill paying the points of one mobile action point record. The record id is the first outer
	 * id and the action's source id the second; the source type is kept as reference. 100 points
	 * make one yuan, and the bill asks to be paid at once.
	 */
	public static BillRequest newMobileActionPointRequest(long actionPointId, long userId, int point,
			String sourceType, long sourceId, String message) {
		BillRequest request = new BillRequest();
		request.setBillType(BillType.MOBILE_P);
		// The record id and source id fill outer ids 1 and 2. Outer id 3 stays null.
		request.setOuterId1(actionPointId);
		request.setOuterId2(sourceId);
		request.setOuterRef(sourceType);
		request.setUserId(userId);
		// This is float division, so 250 points give 2.5. Integer division would give 2.
		request.setAmount(point / 100.0f);
		request.setPriority(1);
		request.setMessage(message);
		return request;
	}

	/**
	 * Bill paying the cash reward of one phase of an invitation to the inviting user.
	 */
	public static BillRequest newInviteRequest(long inviteId, int phase, long masterId, float amount) {
		// The invite bills set no priority or create date, so those stay null.
		return newInviteRequest(BillType.INVITE, inviteId, phase, masterId, amount, "邀请好友奖励");
	}

	/**
	 * Bill paying the points reward of one phase of an invitation to the inviting user.
	 */
	public static BillRequest newInvitePointRequest(long inviteId, int phase, long masterId, float amount) {
		return newInviteRequest(BillType.INVITE_POINT, inviteId, phase, masterId, amount, "邀请好友集分宝奖励");
	}

	/**
	 * This is shared by the cash and points variants, which differ only in bill type and message.
	 */
	private static BillRequest newInviteRequest(BillType billType, long inviteId, int phase, long masterId,
			float amount, String message) {
		BillRequest request = new BillRequest();
		request.setBillType(billType);
		request.setOuterId1(inviteId);
		// The phase becomes the second outer id, so each phase of one invite is a separate bill.
		request.setOuterId2((long) phase);
		request.setUserId(masterId);
		request.setAmount(amount);
		request.setMessage(message);
		return request;
	}

	public BillType getBillType() {
		return billType;
	}

	public void setBillType(BillType billType) {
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

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
