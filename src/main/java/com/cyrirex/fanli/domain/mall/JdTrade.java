/*
 * Holds one reported order as boxed properties plus a list of its item lines; the class does no
 * work of its own, and JdTradeDAOImpl reads, inserts and updates it as a whole object, looking it
 * up by a Long trade id.
 */
package com.cyrirex.fanli.domain.mall;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An order reported by the JD union API, with its item lines and the site trade id it was given.
 */
public class JdTrade implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * tfbTradeId has the same name and Long type as in MallFanli and JdTradeSettlement, while
	 * tradeId here is a Long but a String in MallFanli.
	 */
	private Long tfbTradeId;
	private Long tradeId;
	private Long parentId;
	private Long popId;
	private String outerCode;
	private Date orderTime;
	/**
	 * The money fields are Float, so sums across many orders lose precision beyond about seven
	 * significant digits.
	 */
	private Float totalMoney;
	private Float cosPrice;
	private Float commission;
	private Integer splitType;
	private Integer sourceEmt;
	private Integer status;
	/**
	 * The getter returns this list itself and the setter keeps the caller's list, so changes
	 * through either reference show in both; it stays null until set.
	 */
	private List<JdTradeItem> jdTradeItems;

	public Long getTfbTradeId() {
		return tfbTradeId;
	}

	public void setTfbTradeId(Long tfbTradeId) {
		this.tfbTradeId = tfbTradeId;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Long getPopId() {
		return popId;
	}

	public void setPopId(Long popId) {
		this.popId = popId;
	}

	public String getOuterCode() {
		return outerCode;
	}

	public void setOuterCode(String outerCode) {
		this.outerCode = outerCode;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public Float getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Float totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Float getCosPrice() {
		return cosPrice;
	}

	public void setCosPrice(Float cosPrice) {
		this.cosPrice = cosPrice;
	}

	public Float getCommission() {
		return commission;
	}

	public void setCommission(Float commission) {
		this.commission = commission;
	}

	public Integer getSplitType() {
		return splitType;
	}

	public void setSplitType(Integer splitType) {
		this.splitType = splitType;
	}

	public Integer getSourceEmt() {
		return sourceEmt;
	}

	public void setSourceEmt(Integer sourceEmt) {
		this.sourceEmt = sourceEmt;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<JdTradeItem> getJdTradeItems() {
		return jdTradeItems;
	}

	public void setJdTradeItems(List<JdTradeItem> jdTradeItems) {
		this.jdTradeItems = jdTradeItems;
	}
}
