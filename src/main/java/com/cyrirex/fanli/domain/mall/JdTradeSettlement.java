/*
 * Holds one settled order as boxed properties plus its item lines, with no logic of its own;
 * JdTradeSettlementDAOImpl loads, inserts and updates it as a whole object, one settlement per
 * trade id.
 */
package com.cyrirex.fanli.domain.mall;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A settled JD order (commission report), with its item lines and the site trade id it was given.
 */
public class JdTradeSettlement implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tfbTradeId;
	private Long tradeId;
	private Long popId;
	private String outerCode;
	private Date orderTime;
	private Float totalMoney;
	private Float cosPrice;
	/**
	 * The property is spelled commisionFee in its accessors, unlike the commission property of
	 * JdTrade, so mappings must use that exact name.
	 */
	private Float commisionFee;
	private Integer sourceEmt;
	/**
	 * isFirstOrder is text, not a boolean, so its getter returns a String that callers must
	 * compare as text and that may be null.
	 */
	private String isFirstOrder;
	/**
	 * As in JdTrade, the getter hands back the stored list and the setter keeps the caller's list,
	 * without copying.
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

	public Float getCommisionFee() {
		return commisionFee;
	}

	public void setCommisionFee(Float commisionFee) {
		this.commisionFee = commisionFee;
	}

	public Integer getSourceEmt() {
		return sourceEmt;
	}

	public void setSourceEmt(Integer sourceEmt) {
		this.sourceEmt = sourceEmt;
	}

	public String getIsFirstOrder() {
		return isFirstOrder;
	}

	public void setIsFirstOrder(String isFirstOrder) {
		this.isFirstOrder = isFirstOrder;
	}

	public List<JdTradeItem> getJdTradeItems() {
		return jdTradeItems;
	}

	public void setJdTradeItems(List<JdTradeItem> jdTradeItems) {
		this.jdTradeItems = jdTradeItems;
	}
}
