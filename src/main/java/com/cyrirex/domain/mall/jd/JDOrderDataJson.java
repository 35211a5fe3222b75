/*
 * Holds one order record with its goods lines. Every scalar is a String, so times, money and flags
 * arrive unparsed and callers must convert them. The details list carries the nested lines as
 * JDOrderDataDetailJson objects.
 */
package com.cyrirex.domain.mall.jd;

import java.io.Serializable;
import java.util.List;

/**
 * One JD union order or commission record, as the JSON gives it (all values as text).
 */
public class JDOrderDataJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String parentId;
	private String subUnion;
	/**
	 * Text, not a Date, so its format is whatever was set, and parsing it or failing on bad text
	 * belongs to the caller.
	 */
	private String orderTime;
	private String totalMoney;
	private String cosPrice;
	private String commisionFee;
	private String splitType;
	private String sourceEmt;
	/**
	 * yn and isFirstOrder are flag texts, and nothing here turns them into booleans.
	 */
	private String yn;
	private String popId;
	private String isFirstOrder;
	/**
	 * Null when no lines were set, and callers that iterate must treat null and an empty list as
	 * different states.
	 */
	private List<JDOrderDataDetailJson> details;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getSubUnion() {
		return subUnion;
	}

	public void setSubUnion(String subUnion) {
		this.subUnion = subUnion;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getCosPrice() {
		return cosPrice;
	}

	public void setCosPrice(String cosPrice) {
		this.cosPrice = cosPrice;
	}

	public String getCommisionFee() {
		return commisionFee;
	}

	public void setCommisionFee(String commisionFee) {
		this.commisionFee = commisionFee;
	}

	public String getSplitType() {
		return splitType;
	}

	public void setSplitType(String splitType) {
		this.splitType = splitType;
	}

	public String getSourceEmt() {
		return sourceEmt;
	}

	public void setSourceEmt(String sourceEmt) {
		this.sourceEmt = sourceEmt;
	}

	public String getYn() {
		return yn;
	}

	public void setYn(String yn) {
		this.yn = yn;
	}

	public String getPopId() {
		return popId;
	}

	public void setPopId(String popId) {
		this.popId = popId;
	}

	public String getIsFirstOrder() {
		return isFirstOrder;
	}

	public void setIsFirstOrder(String isFirstOrder) {
		this.isFirstOrder = isFirstOrder;
	}

	/**
	 * Returns the stored list itself rather than a copy.
	 */
	public List<JDOrderDataDetailJson> getDetails() {
		return details;
	}

	/**
	 * Keeps the given list by reference.
	 */
	public void setDetails(List<JDOrderDataDetailJson> details) {
		this.details = details;
	}
}
