/*
 * Carries the spider's view of one Taobao item: id, title, seller nick, main picture and Tmall
 * flag. It can also hold the seller's details as a nested ProductSellerInfo, filled when the
 * lookup is asked withSellerInfo.
 */
package com.cyrirex.item.domain.product;

import java.io.Serializable;

/**
 * What the spider knows of a Taobao item: title, seller, main picture, whether it is on Tmall, and
 * the seller's details.
 */
public class ProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tbItemId;
	private String title;
	private String sellerNick;
	private String mainImageUrl;
	/**
	 * Boxed, so it can be null; callers that unbox it must check first.
	 */
	private Boolean isTmall;
	/**
	 * Set when getProductInfoByItemIds is called withSellerInfo.
	 */
	private ProductSellerInfo productSellerInfo;

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public Boolean getIsTmall() {
		return isTmall;
	}

	public void setIsTmall(Boolean isTmall) {
		this.isTmall = isTmall;
	}

	public ProductSellerInfo getProductSellerInfo() {
		return productSellerInfo;
	}

	public void setProductSellerInfo(ProductSellerInfo productSellerInfo) {
		this.productSellerInfo = productSellerInfo;
	}
}
