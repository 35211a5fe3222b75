/*
 * Holds one exchange row: id, user id and nick, the score spent, a point value kept as text, the
 * cash amount as a Double, a status code, and the creation and payment times. Nothing here derives
 * the amount from the score or ties the status to payDate. Each field is set on its own through
 * its setter and starts as null.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A score-for-cash exchange as shown to a user.
 */
public class UserScoreExchange implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String nick;
	private Integer score;
	private String point;
	private Double amount;
	private Integer status;
	private Date created;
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

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
