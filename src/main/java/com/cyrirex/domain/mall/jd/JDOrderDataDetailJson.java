/*
 * Keeps every field of a goods line as a String, so numbers such as quantity, price or fees are
 * neither parsed nor checked here. A caller must convert them and handle null or non-numeric text.
 */
package com.cyrirex.domain.mall.jd;

import java.io.Serializable;

/**
 * One goods line of a JD union order or commission record, as the JSON gives it (all values as text).
 */
public class JDOrderDataDetailJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private String wareId;
	private String wareName;
	private String firstLevle;
	private String secondLevel;
	private String thirdLevle;
	/**
	 * quantity, num and returnNum are separate texts, and nothing enforces any relation between
	 * them.
	 */
	private String quantity;
	private String totalPrice;
	/**
	 * ygCosFee and cosFee are kept as text side by side, and neither is derived from totalPrice.
	 */
	private String ygCosFee;
	private String cosFee;
	private String num;
	private String returnNum;

	public String getWareId() {
		return wareId;
	}

	public void setWareId(String wareId) {
		this.wareId = wareId;
	}

	public String getWareName() {
		return wareName;
	}

	public void setWareName(String wareName) {
		this.wareName = wareName;
	}

	/**
	 * Bean property names follow the getter and setter names as spelled, such as firstLevle and
	 * thirdLevle, so renaming a method renames the property that any JavaBeans-based mapping sees.
	 */
	public String getFirstLevle() {
		return firstLevle;
	}

	public void setFirstLevle(String firstLevle) {
		this.firstLevle = firstLevle;
	}

	public String getSecondLevel() {
		return secondLevel;
	}

	public void setSecondLevel(String secondLevel) {
		this.secondLevel = secondLevel;
	}

	public String getThirdLevle() {
		return thirdLevle;
	}

	public void setThirdLevle(String thirdLevle) {
		this.thirdLevle = thirdLevle;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getYgCosFee() {
		return ygCosFee;
	}

	public void setYgCosFee(String ygCosFee) {
		this.ygCosFee = ygCosFee;
	}

	public String getCosFee() {
		return cosFee;
	}

	public void setCosFee(String cosFee) {
		this.cosFee = cosFee;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getReturnNum() {
		return returnNum;
	}

	public void setReturnNum(String returnNum) {
		this.returnNum = returnNum;
	}
}
