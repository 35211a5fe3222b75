package com.cyrirex.domain.mall;

import java.io.Serializable;

/**
 * One goods line of a Duomai order, as parsed from the Duomai order-detail JSON.
 */
public class DMItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names are order_sn and goods_id as written; adsId is camelCase, unlike ads_id on
	 * DMTrade, so binding by name needs each spelling.
	 */
	private String order_sn;
	private Long adsId;
	private String goods_id;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public Long getAdsId() {
		return adsId;
	}

	public void setAdsId(Long adsId) {
		this.adsId = adsId;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
}
