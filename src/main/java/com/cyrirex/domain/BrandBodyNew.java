package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item entry of the new brand flash-sale page, with the brand's rebate rate for it in percent
 * and the item shown for it; entries are shown by idx while status is 1 (0 marks a deleted one).
 */
public class BrandBodyNew implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long itemId;
	/**
	 * Null until the item is set; itemId holds the key on its own.
	 */
	private Item item;
	private Long id;
	private String brandName;
	private String imageUrl;
	/**
	 * Given in percent, so 5.5 on an item priced 200.00 gives 11.00.
	 */
	private Float rate;
	private Integer idx;
	/**
	 * status is boxed. Null is neither 1 nor 0, so such an entry is neither shown nor marked
	 * deleted.
	 */
	private Integer status;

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

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
