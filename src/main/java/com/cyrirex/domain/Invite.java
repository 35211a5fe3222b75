package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An invitation of a guest user by a master user, with the reward payments made for it.
 */
public class Invite implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Rule type of the five-phase reward, whose first phase is paid in points (closes at phase 5).
	 */
	public static final Integer FIVE_AWARD_RULE_TYPE = Integer.valueOf(3);

	/**
	 * Rule type of the four-phase reward, given to every new invitation.
	 */
	public static final Integer FOUR_AWARD_RULE_TYPE = Integer.valueOf(4);

	/**
	 * id and guestId are primitives reading 0 when unset; masterId is boxed and may be null.
	 */
	private long id;
	private Long masterId;
	private long guestId;
	private String guestNick;
	/**
	 * int flags rather than booleans; their values are not checked here.
	 */
	private int isNew;
	private int isFanli;
	private int status;
	/**
	 * Boxed, like the rule type constants, so compare with equals, not ==; an unset rule type is
	 * null.
	 */
	private Integer ruleType;
	private Date joinTime;
	/**
	 * A date kept as a string, apart from joinTime; its format is not checked here.
	 */
	private String dk_date;
	/**
	 * Null until set, not an empty list, so callers must check before iterating.
	 */
	private List<InvitePayment> invitePaymentList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getMasterId() {
		return masterId;
	}

	public void setMasterId(Long masterId) {
		this.masterId = masterId;
	}

	public long getGuestId() {
		return guestId;
	}

	public void setGuestId(long guestId) {
		this.guestId = guestId;
	}

	public String getGuestNick() {
		return guestNick;
	}

	public void setGuestNick(String guestNick) {
		this.guestNick = guestNick;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getIsFanli() {
		return isFanli;
	}

	public void setIsFanli(int isFanli) {
		this.isFanli = isFanli;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Integer getRuleType() {
		return ruleType;
	}

	public void setRuleType(Integer ruleType) {
		this.ruleType = ruleType;
	}

	public Date getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(Date joinTime) {
		this.joinTime = joinTime;
	}

	public String getDk_date() {
		return dk_date;
	}

	public void setDk_date(String dk_date) {
		this.dk_date = dk_date;
	}

	public List<InvitePayment> getInvitePaymentList() {
		return invitePaymentList;
	}

	public void setInvitePaymentList(List<InvitePayment> invitePaymentList) {
		this.invitePaymentList = invitePaymentList;
	}
}
