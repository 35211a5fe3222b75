/*
 * Serializable bean for one member listing. It keeps two separate ids, the listing's own id and
 * the Taobao item id, along with seller and title text, a start and end date, two prices and two
 * rates. Each setter only stores its value.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A member (TF8) listing: a Taobao item on the site for a time window, with its rates.
 */
public class ItemTF8 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The listing's own id and the Taobao item id are independent longs, and each reads 0 until it
	 * is set.
	 */
	private long id;
	private long tbItemId;
	private String title;
	private String nick;
	private String url;
	private String corporateType;
	/**
	 * categoryId is a Long, so it stays null when unset, while the primitive fields read 0.
	 */
	private Long categoryId;
	/**
	 * start and end store the Date objects passed in without copying them, so a caller that
	 * changes a returned Date also changes this bean.
	 */
	private Date start;
	private Date end;
	/**
	 * oldprice and realprice are stored as given, and nothing here checks that one is below the
	 * other.
	 */
	private float oldprice;
	private float realprice;
	/**
	 * rate is a primitive float that reads 0 when unset, but tfbRate is an Integer that stays
	 * null, so readers must handle null only for tfbRate.
	 */
	private float rate;
	private Integer tfbRate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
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

	public float getOldprice() {
		return oldprice;
	}

	public void setOldprice(float oldprice) {
		this.oldprice = oldprice;
	}

	public float getRealprice() {
		return realprice;
	}

	public void setRealprice(float realprice) {
		this.realprice = realprice;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}
}
