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

	/**
	 * The table holding this item's rows, chosen by the last two digits of the item id, e.g.
	 * "core.tk_item_rate_detail_07" for item 12345607; null when the item id is not set.
	 */
	public String getTableName() {
		return tableName(itemId);
	}

	/**
	 * The DAO uses this too, so queries and inserts pick the same table for an item.
	 */
	public static String tableName(Long itemId) {
		if (itemId == null) {
			return null;
		}
		// Java's % keeps the sign, so abs keeps the suffix in 0..99: item -7 gives 7.
		long suffix = Math.abs(itemId.longValue() % 100);
		// Zero-padded to two digits, so 5 becomes "05".
		return "core.tk_item_rate_detail_" + (suffix < 10 ? "0" : "") + suffix;
	}
}
