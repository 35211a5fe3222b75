package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A dated Taoke rate of an item; the rows are spread over 100 tables by the item id.
 */
public class TkItemRateDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String TABLE_PREFIX = "core.tk_item_rate_detail_";

	private Long itemId;
	private String nick;
	private Long rate;
	private String source;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	/**
	 * The table holding this item's rows, chosen by the last two digits of the item id, e.g.
	 * "core.tk_item_rate_detail_07" for item 12345607; null when the item id is not set.
	 */
	public String getTableName() {
		if (itemId == null) {
			return null;
		}
		// Java's % keeps the sign, so item -12345607 gives -7; abs sends it to the same table as
		// 12345607.
		long suffix = Math.abs(itemId.longValue() % 100);
		// Pads to two digits, so remainder 7 becomes "07" and names run from _00 to _99.
		return TABLE_PREFIX + (suffix < 10 ? "0" : "") + suffix;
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
