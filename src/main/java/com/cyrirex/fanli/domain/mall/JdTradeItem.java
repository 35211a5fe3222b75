/*
 * Holds one item line as boxed properties with getters and setters and no logic; the same type
 * fills the item lists of both JdTrade and JdTradeSettlement, and JdTradeItemDAOImpl adds and
 * updates lines one at a time but fetches all of a trade's lines at once by trade id.
 */
package com.cyrirex.fanli.domain.mall;

import java.io.Serializable;

/**
 * One item line (SKU) of a JD order or settlement.
 */
public class JdTradeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * tradeId is the line's only reference to an order; the line holds no pointer back to the
	 * JdTrade or JdTradeSettlement whose list contains it.
	 */
	private Long tradeId;
	private Long skuId;
	private Long wareId;
	private String itemName;
	/**
	 * firstLevle and thirdLevle keep that spelling in their accessors, unlike secondLevel, so
	 * mappings must use each name exactly as written.
	 */
	private Long firstLevle;
	private Long secondLevel;
	private Long thirdLevle;
	/**
	 * quantity, num and returnNum are three separate Integer counts; nothing here relates them or
	 * stops returnNum from exceeding the others.
	 */
	private Integer quantity;
	private Integer num;
	private Integer returnNum;
	private Float totalPrice;
	private Float cosFee;
	private Float ygcosFee;
	private Float commissionRate;
	/**
	 * subSideRate and subsidyRate are two distinct properties with their own accessors; setting
	 * one leaves the other unchanged.
	 */
	private Float subSideRate;
	private Float subsidyRate;

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getSkuId() {
		return skuId;
	}

	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}

	public Long getWareId() {
		return wareId;
	}

	public void setWareId(Long wareId) {
		this.wareId = wareId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public Long getFirstLevle() {
		return firstLevle;
	}

	public void setFirstLevle(Long firstLevle) {
		this.firstLevle = firstLevle;
	}

	public Long getSecondLevel() {
		return secondLevel;
	}

	public void setSecondLevel(Long secondLevel) {
		this.secondLevel = secondLevel;
	}

	public Long getThirdLevle() {
		return thirdLevle;
	}

	public void setThirdLevle(Long thirdLevle) {
		this.thirdLevle = thirdLevle;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Integer getReturnNum() {
		return returnNum;
	}

	public void setReturnNum(Integer returnNum) {
		this.returnNum = returnNum;
	}

	public Float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Float getCosFee() {
		return cosFee;
	}

	public void setCosFee(Float cosFee) {
		this.cosFee = cosFee;
	}

	public Float getYgcosFee() {
		return ygcosFee;
	}

	public void setYgcosFee(Float ygcosFee) {
		this.ygcosFee = ygcosFee;
	}

	public Float getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Float commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Float getSubSideRate() {
		return subSideRate;
	}

	public void setSubSideRate(Float subSideRate) {
		this.subSideRate = subSideRate;
	}

	public Float getSubsidyRate() {
		return subsidyRate;
	}

	public void setSubsidyRate(Float subsidyRate) {
		this.subsidyRate = subsidyRate;
	}
}
