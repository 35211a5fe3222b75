package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item entry of a brand block (brandId), keyed by its Taobao item id, with the brand's rebate
 * rate for it in percent and the item fetched for display.
 */
public class BrandBodyDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long itemId;
	/**
	 * Null until the item is fetched and set; itemId holds the key on its own.
	 */
	private Item item;
	private Long id;
	private Long brandId;
	/**
	 * Given in percent, so a rate of 5.5 on an item priced 200.00 gives 11.00.
	 */
	private Float rate;
	private Integer idx;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}
}
