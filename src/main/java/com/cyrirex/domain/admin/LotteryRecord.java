/*
 * Serializable holder of one draw record, with accessors only.
 */
package com.cyrirex.domain.admin;

import java.io.Serializable;
import java.util.Date;

/**
 * One lottery draw of a user shown in the activity record list.
 */
public class LotteryRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String userNick;
	private String prize;
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public Date getCreated() {
		return created;
	}

	/**
	 * The Date reference is stored as given and returned as is, so a caller that later changes
	 * that Date changes this record too.
	 */
	public void setCreated(Date created) {
		this.created = created;
	}
}
