/*
 * Serializable bean that links one user, item and order by string ids, with the seller's nick and
 * a numeric flag. The accessors keep the underscored field names, so bean property names such as
 * user_id and item_id must be used exactly as written.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's comment on an item bought in an order.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String user_id;
	private String item_id;
	private String order_id;
	private String seller_nick;
	/**
	 * A primitive long, so a flag that was never set reads as 0, not null.
	 */
	private long flag;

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

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getSeller_nick() {
		return seller_nick;
	}

	public void setSeller_nick(String seller_nick) {
		this.seller_nick = seller_nick;
	}

	public long getFlag() {
		return flag;
	}

	public void setFlag(long flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
