package com.cyrirex.item.domain;

import java.io.Serializable;

/**
 * A Taobao item as the item centre knows it: its shop, prices, Taoke commission rate, the share
 * passed on as rebate, and its high-rebate (ItemTF8) entry when it has one.
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String title;
	private String nick;
	private String pic;
	/**
	 * Boxed, so it can be null, unlike realPrice and mobilePrice, which default to 0.
	 */
	private Float price;
	/**
	 * Web and app prices sit on the same item, so one cached item serves both.
	 */
	private float realPrice;
	private float mobilePrice;
	private Integer credit;
	private boolean tianmao;
	private boolean taokeSeller;
	private boolean hasTkReport;
	private int commissionBy;
	private float originRate;
	/**
	 * Kept scaled by 10000; getTkRate divides by it and getOriginalTkRate does not.
	 */
	private float tkRate;
	/**
	 * The share passed on as a fraction: a configured 7000 is set as 0.7.
	 */
	private float fanliRate;
	/**
	 * One of the rate source codes the item manager sets.
	 */
	private int rateFrom;
	/**
	 * Null when the item has no high-rebate entry active at load time.
	 */
	private ItemTF8 itemTF8;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}

	public float getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(float mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	public Integer getCredit() {
		return credit;
	}

	public void setCredit(Integer credit) {
		this.credit = credit;
	}

	public boolean isTianmao() {
		return tianmao;
	}

	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}

	public boolean isTaokeSeller() {
		return taokeSeller;
	}

	public void setTaokeSeller(boolean taokeSeller) {
		this.taokeSeller = taokeSeller;
	}

	public boolean isHasTkReport() {
		return hasTkReport;
	}

	public void setHasTkReport(boolean hasTkReport) {
		this.hasTkReport = hasTkReport;
	}

	public int getCommissionBy() {
		return commissionBy;
	}

	public void setCommissionBy(int commissionBy) {
		this.commissionBy = commissionBy;
	}

	public float getOriginRate() {
		return originRate;
	}

	public void setOriginRate(float originRate) {
		this.originRate = originRate;
	}

	/**
	 * The Taoke commission rate as stored, scaled by 10000 (550 is 5.5%).
	 */
	public float getOriginalTkRate() {
		return tkRate;
	}

	/**
	 * The Taoke commission rate as a fraction of the price (a stored 550 gives 0.055).
	 */
	public float getTkRate() {
		// Float division; a stored 0 gives 0, which means no rebate.
		return tkRate / 10000F;
	}

	/**
	 * Sets the Taoke commission rate as stored, scaled by 10000.
	 */
	public void setTkRate(float tkRate) {
		this.tkRate = tkRate;
	}

	public float getFanliRate() {
		return fanliRate;
	}

	public void setFanliRate(float fanliRate) {
		this.fanliRate = fanliRate;
	}

	public int getRateFrom() {
		return rateFrom;
	}

	public void setRateFrom(int rateFrom) {
		this.rateFrom = rateFrom;
	}

	public ItemTF8 getItemTF8() {
		return itemTF8;
	}

	public void setItemTF8(ItemTF8 itemTF8) {
		this.itemTF8 = itemTF8;
	}
}
