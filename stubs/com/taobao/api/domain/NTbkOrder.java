// Stand-in for the Taobao TOP SDK's Taoke rebate order row; written from this project's callers.
package com.taobao.api.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * One rebate report row, with the fields the report request asks for
 * (tb_trade_parent_id, tb_trade_id, num_iid, item_title, item_num, price, pay_price, seller_nick,
 * seller_shop_title, commission, commission_rate, unid, create_time, earning_time).
 */
public class NTbkOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tbTradeParentId;

	private Long tbTradeId;

	private Long numIid;

	private String itemTitle;

	private Long itemNum;

	private String price;

	private String payPrice;

	private String sellerNick;

	private String sellerShopTitle;

	private String commission;

	private String commissionRate;

	private String unid;

	private Date createTime;

	private Date earningTime;

	public Long getTbTradeParentId() {
		return tbTradeParentId;
	}

	public void setTbTradeParentId(Long tbTradeParentId) {
		this.tbTradeParentId = tbTradeParentId;
	}

	public Long getTbTradeId() {
		return tbTradeId;
	}

	public void setTbTradeId(Long tbTradeId) {
		this.tbTradeId = tbTradeId;
	}

	public Long getNumIid() {
		return numIid;
	}

	public void setNumIid(Long numIid) {
		this.numIid = numIid;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public Long getItemNum() {
		return itemNum;
	}

	public void setItemNum(Long itemNum) {
		this.itemNum = itemNum;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getSellerShopTitle() {
		return sellerShopTitle;
	}

	public void setSellerShopTitle(String sellerShopTitle) {
		this.sellerShopTitle = sellerShopTitle;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(String commissionRate) {
		this.commissionRate = commissionRate;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getEarningTime() {
		return earningTime;
	}

	public void setEarningTime(Date earningTime) {
		this.earningTime = earningTime;
	}
}
