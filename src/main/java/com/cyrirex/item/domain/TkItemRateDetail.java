package com.cyrirex.item.domain;

import java.io.Serializable;

/**
 * One day's Taoke commission rate of an item (scaled by 10000) and where it came from.
 */
public class TkItemRateDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long itemId;
	private String nick;
	private Long rate;
	private String source;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
