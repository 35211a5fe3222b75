/*
 * Holds an item's current Taoke commission rate as a serializable bean, with the nick, source and
 * time of its last update.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * The current Taoke commission rate of an item in the core database.
 */
public class TkItemRate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long itemId;
	private String nick;
	/**
	 * A Long here, while the click URL and plan rate classes use Float; the unit of this
	 * whole-number value is not set by this class.
	 */
	private Long rate;
	private String source;
	private Date updated;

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

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}
}
