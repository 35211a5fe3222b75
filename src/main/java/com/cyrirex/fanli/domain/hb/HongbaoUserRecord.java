/*
 * Holds one red packet given to a user as boxed properties with getters and setters only; the
 * class enforces none of its conditions, so any check on the window, the spend or the source is
 * left to its callers.
 */
package com.cyrirex.fanli.domain.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * A red packet given to a user: its window, the minimum spend and order source it applies to, and
 * the trade it was locked to.
 */
public class HongbaoUserRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * hbId and groupId are plain Long ids; the record holds no object references.
	 */
	private Long hbId;
	private Long groupId;
	private Long userId;
	private Integer status;
	/**
	 * startTime and endTime are not checked against each other, so a record may hold an end before
	 * its start, or either may be null.
	 */
	private Date startTime;
	private Date endTime;
	private Integer useType;
	/**
	 * realPay and hbAmount are Float, the same type as Hongbao's amount, so an amount copied from
	 * a Hongbao needs no conversion.
	 */
	private Float realPay;
	private Float hbAmount;
	/**
	 * fanliType is a String here, while MallFanli keeps its fanliType as an Integer.
	 */
	private String fanliType;
	/**
	 * tradeSource is an Integer and sourceType a String; they are separate properties and nothing
	 * keeps them consistent.
	 */
	private Integer tradeSource;
	private String sourceType;
	private String memo;
	private Long tradeId;
	/**
	 * The property is spelled creatTime in both accessors, so mappings and reflective code must
	 * use that exact name.
	 */
	private Date creatTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getHbId() {
		return hbId;
	}

	public void setHbId(Long hbId) {
		this.hbId = hbId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getUseType() {
		return useType;
	}

	public void setUseType(Integer useType) {
		this.useType = useType;
	}

	public Float getRealPay() {
		return realPay;
	}

	public void setRealPay(Float realPay) {
		this.realPay = realPay;
	}

	public Float getHbAmount() {
		return hbAmount;
	}

	public void setHbAmount(Float hbAmount) {
		this.hbAmount = hbAmount;
	}

	public String getFanliType() {
		return fanliType;
	}

	public void setFanliType(String fanliType) {
		this.fanliType = fanliType;
	}

	public Integer getTradeSource() {
		return tradeSource;
	}

	public void setTradeSource(Integer tradeSource) {
		this.tradeSource = tradeSource;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Date getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}
}
