package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A flash-sale (seckill) item with its shelf and sale times, mirrored into an ItemTF8 row.
 */
public class SeckillItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long tbItemId;
	private String title;
	private String url;
	private String shopTitle;
	private Float price;
	private Float realPrice;
	private Float rate;
	/**
	 * Boxed; the getter's doc lists 5 and 6, but the setter accepts any value or null.
	 */
	private Integer categoryId;
	/**
	 * startTime and endTime bound the sale, onShelfTime and offShelfTime the shelf; nothing here
	 * checks their order.
	 */
	private Date startTime;
	private Date endTime;
	private Date onShelfTime;
	/**
	 * Date getters return the stored reference, so a caller changing one changes this item.
	 */
	private Date offShelfTime;
	private String offShelfReason;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	/**
	 * The seckill type: 5 a normal seckill, 6 a single-item one.
	 */
	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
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

	public Date getOnShelfTime() {
		return onShelfTime;
	}

	public void setOnShelfTime(Date onShelfTime) {
		this.onShelfTime = onShelfTime;
	}

	public Date getOffShelfTime() {
		return offShelfTime;
	}

	public void setOffShelfTime(Date offShelfTime) {
		this.offShelfTime = offShelfTime;
	}

	public String getOffShelfReason() {
		return offShelfReason;
	}

	public void setOffShelfReason(String offShelfReason) {
		this.offShelfReason = offShelfReason;
	}

	/**
	 * Where a seckill item is in its life: waiting for the shelf, on the shelf, on sale, sale
	 * ended, taken off the shelf; ALL selects every item.
	 */
	public enum SecKillStatus {
		/**
		 * Declared in life order, so ordinal() and compareTo() follow it; ALL is a selector, not a
		 * state an item reaches.
		 */
		READY_TO_SHELF, ON_SHELF, ON_KILL, OFF_KILL, OFF_SHELF, ALL
	}
}
