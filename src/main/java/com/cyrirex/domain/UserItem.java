/*
 * Carries one item click: the outer code, the user and item ids as strings, client type, two
 * rates, price, client and visit times, nick, page, rate source, the linked item object, dialog
 * type and the current rate as a string. Apart from plain accessors, it derives the name of the
 * per-user click table from the last two characters of user_id, so rows are spread over tables by
 * that suffix.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's click-through to a Taobao item, with its outer code and the rates at click time.
 */
public class UserItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String user_id;
	private String item_id;
	private Integer clientType;
	private Integer tk_rate;
	private Integer tfbRate;
	private Float price;
	private Date clientTime;
	private Date visit_time;
	private String nick;
	private String page;
	private Integer rateFrom;
	private com.cyrirex.item.domain.Item item;
	private String dialogType;
	private String curRate;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public Integer getTk_rate() {
		return tk_rate;
	}

	public void setTk_rate(Integer tk_rate) {
		this.tk_rate = tk_rate;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Date getClientTime() {
		return clientTime;
	}

	public void setClientTime(Date clientTime) {
		this.clientTime = clientTime;
	}

	public Date getVisit_time() {
		return visit_time;
	}

	public void setVisit_time(Date visit_time) {
		this.visit_time = visit_time;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public Integer getRateFrom() {
		return rateFrom;
	}

	public void setRateFrom(Integer rateFrom) {
		this.rateFrom = rateFrom;
	}

	public com.cyrirex.item.domain.Item getItem() {
		return item;
	}

	public void setItem(com.cyrirex.item.domain.Item item) {
		this.item = item;
	}

	public String getDialogType() {
		return dialogType;
	}

	public void setDialogType(String dialogType) {
		this.dialogType = dialogType;
	}

	public String getCurRate() {
		return curRate;
	}

	public void setCurRate(String curRate) {
		this.curRate = curRate;
	}

	/**
	 * The click table of the user: core.user_item_NN, NN being the last two digits of the user id.
	 */
	public String getTableName() {
		// The suffix is the last two characters; for example, user id 123457 gives
		// core.user_item_57. A null user_id throws NullPointerException, and a one-character id
		// makes substring throw StringIndexOutOfBoundsException, so user_id must be set, with at
		// least two characters, before this call.
		return "core.user_item_" + user_id.substring(user_id.length() - 2);
	}
}
