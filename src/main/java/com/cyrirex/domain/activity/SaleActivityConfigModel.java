/*
 * Holds one rule as a serializable bean that says which orders qualify for a prize's red pocket.
 * It is tied to an activity and a prize by id.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * Red-pocket rule of a sale activity prize: which orders qualify (scope, fee check, which order
 * time counts).
 */
public class SaleActivityConfigModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long actId;
	private long prizeId;
	/**
	 * These four Integer fields are boxed, so each can be null when the rule leaves it unset;
	 * check for null before unboxing to int, or a NullPointerException follows.
	 */
	private Integer pocketScope;
	private Integer fanliType;
	private Integer pocketCheckType;
	/**
	 * The comparison type and value are both strings, and this class neither parses nor checks
	 * their format.
	 */
	private String pocketCompareType;
	private String pocketCompareValue;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public Integer getPocketScope() {
		return pocketScope;
	}

	public void setPocketScope(Integer pocketScope) {
		this.pocketScope = pocketScope;
	}

	public Integer getFanliType() {
		return fanliType;
	}

	public void setFanliType(Integer fanliType) {
		this.fanliType = fanliType;
	}

	public Integer getPocketCheckType() {
		return pocketCheckType;
	}

	public void setPocketCheckType(Integer pocketCheckType) {
		this.pocketCheckType = pocketCheckType;
	}

	public String getPocketCompareType() {
		return pocketCompareType;
	}

	public void setPocketCompareType(String pocketCompareType) {
		this.pocketCompareType = pocketCompareType;
	}

	public String getPocketCompareValue() {
		return pocketCompareValue;
	}

	public void setPocketCompareValue(String pocketCompareValue) {
		this.pocketCompareValue = pocketCompareValue;
	}
}
