package com.cyrirex.item.model;

import com.cyrirex.item.domain.Item;
import java.io.Serializable;

/**
 * The item centre's view of one item: the item and the rebate a buyer gets on it on the web and in
 * the app, and whether the view may be cached.
 */
public class ItemComponent implements Serializable {

	/**
	 * Fixed value, so serialized copies stay readable while field changes remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private Item item;
	/**
	 * The rebate and point values are held as strings exactly as set; nothing here parses or
	 * checks them.
	 */
	private String fanliRate;
	private String fanli;
	private String point;
	private String mobileFanli;
	/**
	 * False by default, so a new component is not cacheable until setCacheable(true) is called.
	 */
	private boolean cacheable;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public String getFanliRate() {
		return fanliRate;
	}

	public void setFanliRate(String fanliRate) {
		this.fanliRate = fanliRate;
	}

	public String getFanli() {
		return fanli;
	}

	public void setFanli(String fanli) {
		this.fanli = fanli;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getMobileFanli() {
		return mobileFanli;
	}

	public void setMobileFanli(String mobileFanli) {
		this.mobileFanli = mobileFanli;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}
}
