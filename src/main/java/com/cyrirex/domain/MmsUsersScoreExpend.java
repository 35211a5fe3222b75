/*
 * Serializable record of a score-for-cash exchange. It holds the user, the score spent, the amount
 * to pay, a pay status, the creation time and the pay time.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's exchange of score for cash, paid out as payAmount (score / 100).
 */
public class MmsUsersScoreExpend implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	/**
	 * score and payAmount are set separately and are never derived from each other here, so the
	 * caller must keep them in step. For example, a score of 2500 goes with a payAmount of 25.0.
	 */
	private Integer score;
	private Float payAmount;
	/**
	 * payStatus is an Integer code, null until set, and its values are not defined in this bean.
	 */
	private Integer payStatus;
	private Date created;
	/**
	 * payDate is a separate Date from created and stays null until it is set.
	 */
	private Date payDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Float getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(Float payAmount) {
		this.payAmount = payAmount;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
}
