/*
 * Holds one user's flower ledger: row id, user id, Taobao nick, and the income, expense and
 * balance counts. The three counts are set independently, so a rule such as balance equals income
 * minus expense is neither computed nor checked in this class, and any of them may be null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's flower totals: income, expense and balance.
 */
public class UserFlowerTotal implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String tbNick;
	private Integer flowerIncome;
	private Integer flowerExpend;
	private Integer flowerBalance;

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

	public Integer getFlowerIncome() {
		return flowerIncome;
	}

	public void setFlowerIncome(Integer flowerIncome) {
		this.flowerIncome = flowerIncome;
	}

	public Integer getFlowerExpend() {
		return flowerExpend;
	}

	public void setFlowerExpend(Integer flowerExpend) {
		this.flowerExpend = flowerExpend;
	}

	public Integer getFlowerBalance() {
		return flowerBalance;
	}

	public void setFlowerBalance(Integer flowerBalance) {
		this.flowerBalance = flowerBalance;
	}
}
