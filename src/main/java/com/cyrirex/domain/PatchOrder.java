/*
 * Serializable bean for a rebate patch on an order. It holds the ids of the patch, its parent, the
 * trade, the user and the item, together with the item title and nick, the paid amount, rate and
 * rebate amount, a patch type, comments, the creator, and two separate status codes. Every setter
 * only stores its value.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A manual rebate correction (patch) for an order, waiting for review.
 */
public class PatchOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * parentId uses the same name as the key that OrderTrackQueryParam.toMap puts its filter
	 * under.
	 */
	private Long parentId;
	/**
	 * The accessors are getTradeid, getUserid and getItemid, so the bean property names are
	 * tradeid, userid and itemid, all in lower case. Any mapping that works by property name must
	 * use these spellings.
	 */
	private Long tradeid;
	private Long userid;
	private Long itemid;
	private String title;
	private String nick;
	/**
	 * realpay, rate and fanliamount are stored separately as nullable Floats. Nothing here
	 * computes the rebate amount from the other two, so they can disagree.
	 */
	private Float realpay;
	private Float rate;
	private Float fanliamount;
	/**
	 * patchtype is free text, and its allowed values are not defined here.
	 */
	private String patchtype;
	private String comments;
	/**
	 * The accessor pair getCreated_by and setCreated_by keeps the underscore, so the property name
	 * is created_by.
	 */
	private String created_by;
	/**
	 * status and authStatus are two independent Integer codes. Both are null until set, and this
	 * bean changes neither one.
	 */
	private Integer status;
	private Integer authStatus;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Long getTradeid() {
		return tradeid;
	}

	public void setTradeid(Long tradeid) {
		this.tradeid = tradeid;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getItemid() {
		return itemid;
	}

	public void setItemid(Long itemid) {
		this.itemid = itemid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Float getRealpay() {
		return realpay;
	}

	public void setRealpay(Float realpay) {
		this.realpay = realpay;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Float getFanliamount() {
		return fanliamount;
	}

	public void setFanliamount(Float fanliamount) {
		this.fanliamount = fanliamount;
	}

	public String getPatchtype() {
		return patchtype;
	}

	public void setPatchtype(String patchtype) {
		this.patchtype = patchtype;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCreated_by() {
		return created_by;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(Integer authStatus) {
		this.authStatus = authStatus;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
