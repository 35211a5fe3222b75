/*
 * Holds one user's score ledger: row id, user id, Taobao nick, and the income, expense and
 * balance. The three totals are independent Integer fields. The balance is neither computed from
 * income and expense nor checked against them here, and each total stays null until set.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's score totals: income, expense and balance.
 */
public class UserScoreTotal implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String tbNick;
	private Integer scoreIncome;
	private Integer scoreExpend;
	private Integer scoreBalance;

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

	public String getTbNick() {
		return tbNick;
	}

	public void setTbNick(String tbNick) {
		this.tbNick = tbNick;
	}

	public Integer getScoreIncome() {
		return scoreIncome;
	}

	public void setScoreIncome(Integer scoreIncome) {
		this.scoreIncome = scoreIncome;
	}

	public Integer getScoreExpend() {
		return scoreExpend;
	}

	public void setScoreExpend(Integer scoreExpend) {
		this.scoreExpend = scoreExpend;
	}

	public Integer getScoreBalance() {
		return scoreBalance;
	}

	public void setScoreBalance(Integer scoreBalance) {
		this.scoreBalance = scoreBalance;
	}
}
