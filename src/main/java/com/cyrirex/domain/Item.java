/*
 * Serializable bean of one item as shown with its rebate. It holds the seller and shop, three
 * prices, the discount and sales volume, a start and end time, desktop and mobile rebate rates,
 * several flags, and an optional member listing in itemTF8. Every accessor is a plain get or set
 * except the commission rate. That rate is stored scaled: getTkRate turns it into a fraction and
 * getOriginalTkRate returns the stored figure. Most fields are primitives, so unset numbers read
 * as 0 and unset flags as false.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A Taobao item as shown with its rebate, and its member (TF8) listing if it has one.
 */
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an item with no id set reads as 0 and has no null to mark the id as
	 * missing.
	 */
	private long id;
	private String title;
	private String nick;
	private String pic;
	private String shopTitle;
	private long cid;
	private String sellerType;
	private int credit;
	private String clickUrl;
	/**
	 * Prices are floats, so a value such as 19.9 is held approximately and sums can drift in the
	 * last digit.
	 */
	private float price;
	/**
	 * realPrice and mobilePrice are separate from price. Nothing here orders them or falls back to
	 * price when one is 0.
	 */
	private float realPrice;
	private float mobilePrice;
	private int discount;
	private int volume;
	private Date start;
	private Date end;
	/**
	 * The desktop and mobile rebate rates are stored separately, and neither is derived from the
	 * other here.
	 */
	private float fanliRate;
	private float mobileFanliRate;
	private int rateFrom;
	private int commissionBy;
	/**
	 * These flags default to false, so an item that was never given a value for a flag reads as
	 * not having it.
	 */
	private boolean hasTkReport;
	private boolean taokeSeller;
	private boolean switchConvert;
	private boolean switchClient;
	private boolean juhuasuan;
	private boolean tianmao;
	private boolean is_virtual;
	/**
	 * Null when the item has no member listing, so callers must check it before use.
	 */
	private ItemTF8 itemTF8;
	/**
	 * The Taoke commission rate as reported, in percent (4.5 means 4.5%).
	 */
	private float tkRate;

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

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getSellerType() {
		return sellerType;
	}

	public void setSellerType(String sellerType) {
		this.sellerType = sellerType;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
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

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public float getFanliRate() {
		return fanliRate;
	}

	public void setFanliRate(float fanliRate) {
		this.fanliRate = fanliRate;
	}

	public float getMobileFanliRate() {
		return mobileFanliRate;
	}

	public void setMobileFanliRate(float mobileFanliRate) {
		this.mobileFanliRate = mobileFanliRate;
	}

	public int getRateFrom() {
		return rateFrom;
	}

	public void setRateFrom(int rateFrom) {
		this.rateFrom = rateFrom;
	}

	public int getCommissionBy() {
		return commissionBy;
	}

	public void setCommissionBy(int commissionBy) {
		this.commissionBy = commissionBy;
	}

	public boolean isHasTkReport() {
		return hasTkReport;
	}

	public void setHasTkReport(boolean hasTkReport) {
		this.hasTkReport = hasTkReport;
	}

	public boolean isTaokeSeller() {
		return taokeSeller;
	}

	public void setTaokeSeller(boolean taokeSeller) {
		this.taokeSeller = taokeSeller;
	}

	public boolean isSwitchConvert() {
		return switchConvert;
	}

	public void setSwitchConvert(boolean switchConvert) {
		this.switchConvert = switchConvert;
	}

	public boolean isSwitchClient() {
		return switchClient;
	}

	public void setSwitchClient(boolean switchClient) {
		this.switchClient = switchClient;
	}

	public boolean isJuhuasuan() {
		return juhuasuan;
	}

	public void setJuhuasuan(boolean juhuasuan) {
		this.juhuasuan = juhuasuan;
	}

	public boolean isTianmao() {
		return tianmao;
	}

	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}

	/**
	 * Named with get, not is. Bean introspection still accepts this for a boolean and maps it to
	 * the property is_virtual.
	 */
	public boolean getIs_virtual() {
		return is_virtual;
	}

	public void setIs_virtual(boolean is_virtual) {
		this.is_virtual = is_virtual;
	}

	public ItemTF8 getItemTF8() {
		return itemTF8;
	}

	public void setItemTF8(ItemTF8 itemTF8) {
		this.itemTF8 = itemTF8;
	}

	/**
	 * The Taoke commission rate as a fraction of the price (a stored 450 gives 0.045).
	 */
	public float getTkRate() {
		// Divides the stored figure by 10000f. For example, a stored 1200 gives 1200 / 10000 =
		// 0.12, and a price of 50 times that gives a commission of 6.0. The result is a float, so
		// fractions like this are approximate.
		return tkRate / 10000f;
	}

	/**
	 * Sets the Taoke commission rate as stored, scaled by 10000 (450 is 4.5%).
	 */
	public void setTkRate(float tkRate) {
		// Stores the value unchanged. Passing a value that is already a fraction here would make
		// getTkRate return a number 10000 times too small.
		this.tkRate = tkRate;
	}

	/**
	 * The Taoke commission rate as stored, scaled by 10000.
	 */
	public float getOriginalTkRate() {
		// Returns the field without dividing it. Passing this value back to setTkRate keeps the
		// rate intact, while passing back getTkRate would shrink it by 10000.
		return tkRate;
	}
}
