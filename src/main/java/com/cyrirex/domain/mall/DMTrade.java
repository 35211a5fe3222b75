/*
 * Serializable bean for one mall order, holding tfbTradeId, the order number, the advert id and
 * the euid. It also holds a status code, the order and confirmed amounts and commissions, and the
 * order and confirmation times. Field names keep their underscores, so accessors read like
 * getOrder_sn.
 */
package com.cyrirex.domain.mall;

import java.io.Serializable;
import java.util.Date;

/**
 * A Duomai (CPS) order reported for a mall, with its order and confirmed prices and commissions.
 */
public class DMTrade implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tfbTradeId;
	private String order_sn;
	private Long ads_id;
	private String euid;
	private Integer status;
	/**
	 * Prices and commissions are Float, so amounts carry binary rounding. For example, 0.1f is not
	 * exactly one tenth, which matters when these values are summed or compared for equality.
	 */
	private Float orders_price;
	private Float siter_commission;
	/**
	 * confirm_price and confirm_siter_commission sit beside orders_price and siter_commission, so
	 * one order holds both the amounts at order time and the confirmed ones, each null until set.
	 */
	private Float confirm_price;
	private Float confirm_siter_commission;
	private Date order_time;
	private Date confirm_time;

	public Long getTfbTradeId() {
		return tfbTradeId;
	}

	public void setTfbTradeId(Long tfbTradeId) {
		this.tfbTradeId = tfbTradeId;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public Long getAds_id() {
		return ads_id;
	}

	public void setAds_id(Long ads_id) {
		this.ads_id = ads_id;
	}

	public String getEuid() {
		return euid;
	}

	public void setEuid(String euid) {
		this.euid = euid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Float getOrders_price() {
		return orders_price;
	}

	public void setOrders_price(Float orders_price) {
		this.orders_price = orders_price;
	}

	public Float getSiter_commission() {
		return siter_commission;
	}

	public void setSiter_commission(Float siter_commission) {
		this.siter_commission = siter_commission;
	}

	public Float getConfirm_price() {
		return confirm_price;
	}

	public void setConfirm_price(Float confirm_price) {
		this.confirm_price = confirm_price;
	}

	public Float getConfirm_siter_commission() {
		return confirm_siter_commission;
	}

	public void setConfirm_siter_commission(Float confirm_siter_commission) {
		this.confirm_siter_commission = confirm_siter_commission;
	}

	public Date getOrder_time() {
		return order_time;
	}

	public void setOrder_time(Date order_time) {
		this.order_time = order_time;
	}

	public Date getConfirm_time() {
		return confirm_time;
	}

	public void setConfirm_time(Date confirm_time) {
		this.confirm_time = confirm_time;
	}
}
