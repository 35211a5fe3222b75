/*
 * Builds the red pocket offered to a user in a points-lottery activity. createRedPocketDTO copies
 * the rule fields from a SaleActivityConfigModel, and the caller then sets prizeName, jifenNum and
 * validFlag through their setters. Field order and values come straight from the config, with
 * nothing checked or derived here.
 */
package com.cyrirex.domain;

import com.cyrirex.domain.activity.SaleActivityConfigModel;
import java.io.Serializable;

/**
 * A red pocket of a points-lottery activity as offered to a user: its rule, the prize, the points
 * it costs and whether the user can afford it.
 */
public class RedPocketDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id, actId and prizeId are primitive longs, so an unset one reads as 0, never null.
	 */
	private long id;
	private long actId;
	private long prizeId;
	/**
	 * The four rule fields stay boxed and are copied as-is from the config, so they may be null.
	 */
	private Integer pocketScope;
	private Integer fanliType;
	private Integer pocketCheckType;
	private String pocketCompareType;
	private String pocketCompareValue;
	private String prizeName;
	/**
	 * Points the pocket costs; a primitive int that stays 0 until the caller sets it.
	 */
	private int jifenNum;
	/**
	 * Stays false until the caller sets it, so a DTO the caller never marks reads as unaffordable.
	 */
	private boolean validFlag;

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

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public int getJifenNum() {
		return jifenNum;
	}

	public void setJifenNum(int jifenNum) {
		this.jifenNum = jifenNum;
	}

	public boolean isValidFlag() {
		return validFlag;
	}

	public void setValidFlag(boolean validFlag) {
		this.validFlag = validFlag;
	}

	/**
	 * A red pocket carrying the rule of the given activity config; prize name, points and
	 * validity are filled in by the caller.
	 */
	public static RedPocketDTO createRedPocketDTO(SaleActivityConfigModel config) {
		// A null config throws NullPointerException at the first getter call; prizeName, jifenNum
		// and validFlag are left null, 0 and false here.
		RedPocketDTO dto = new RedPocketDTO();
		dto.setId(config.getId());
		dto.setActId(config.getActId());
		dto.setPrizeId(config.getPrizeId());
		dto.setPocketScope(config.getPocketScope());
		dto.setFanliType(config.getFanliType());
		dto.setPocketCheckType(config.getPocketCheckType());
		dto.setPocketCompareType(config.getPocketCompareType());
		dto.setPocketCompareValue(config.getPocketCompareValue());
		return dto;
	}
}
