/*
 * Carries one mall order's rebate as boxed properties with getters and setters only; the class
 * computes nothing, so amounts, points and status must be set by whoever builds it. Two ids sit
 * side by side: fanliId and tfbTradeId, the latter having the same name and Long type as the
 * tfbTradeId of JdTrade and JdTradeSettlement.
 */
package com.cyrirex.fanli.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A mall (CPS) rebate row: one order reported by a mall channel (Duomai, JD, YQF, B2C), matched to
 * a user.
 */
public class MallFanli implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long fanliId;
	private Long tfbTradeId;
	private Integer channel;
	private String outerId;
	private Long adsId;
	private String adsName;
	/**
	 * tradeId is a String here, while JdTrade and JdTradeSettlement keep their tradeId as a Long,
	 * so filling it from them needs a conversion to text such as String.valueOf.
	 */
	private String tradeId;
	private Date tradeTime;
	/**
	 * The four money fields are Float, while Fanli keeps amount as a Double; copying a Double into
	 * fanliAmount narrows it and can drop digits.
	 */
	private Float tradePrice;
	private Float tradeCommission;
	private Float realPayFee;
	private Float realCommission;
	/**
	 * fanliType is an Integer here but a String in HongbaoUserRecord, so comparing the two needs a
	 * conversion.
	 */
	private Integer fanliType;
	private Float fanliAmount;
	/**
	 * fanliPoint is an Integer, narrower than the Long point held by Fanli; a Long above
	 * Integer.MAX_VALUE (2147483647) would not fit.
	 */
	private Integer fanliPoint;
	private Date fanliTime;
	private Date operationDate;
	/**
	 * status and matchType are Long, as in Fanli, so values copy over directly.
	 */
	private Long status;
	/**
	 * userId is a Long here, like UserMall's, while Fanli keeps it as a String.
	 */
	private Long userId;
	private String userNick;
	private String userAlipay;
	private Long matchType;
	/**
	 * clientType is a String here but an Integer in Fanli and UserMall, so a value read from a
	 * UserMall needs converting to text before it is stored.
	 */
	private String clientType;
	private String page;

	public Long getFanliId() {
		return fanliId;
	}

	public void setFanliId(Long fanliId) {
		this.fanliId = fanliId;
	}

	public Long getTfbTradeId() {
		return tfbTradeId;
	}

	public void setTfbTradeId(Long tfbTradeId) {
		this.tfbTradeId = tfbTradeId;
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public String getOuterId() {
		return outerId;
	}

	public void setOuterId(String outerId) {
		this.outerId = outerId;
	}

	public Long getAdsId() {
		return adsId;
	}

	public void setAdsId(Long adsId) {
		this.adsId = adsId;
	}

	public String getAdsName() {
		return adsName;
	}

	public void setAdsName(String adsName) {
		this.adsName = adsName;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	public Float getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(Float tradePrice) {
		this.tradePrice = tradePrice;
	}

	public Float getTradeCommission() {
		return tradeCommission;
	}

	public void setTradeCommission(Float tradeCommission) {
		this.tradeCommission = tradeCommission;
	}

	public Float getRealPayFee() {
		return realPayFee;
	}

	public void setRealPayFee(Float realPayFee) {
		this.realPayFee = realPayFee;
	}

	public Float getRealCommission() {
		return realCommission;
	}

	public void setRealCommission(Float realCommission) {
		this.realCommission = realCommission;
	}

	public Integer getFanliType() {
		return fanliType;
	}

	public void setFanliType(Integer fanliType) {
		this.fanliType = fanliType;
	}

	public Float getFanliAmount() {
		return fanliAmount;
	}

	public void setFanliAmount(Float fanliAmount) {
		this.fanliAmount = fanliAmount;
	}

	public Integer getFanliPoint() {
		return fanliPoint;
	}

	public void setFanliPoint(Integer fanliPoint) {
		this.fanliPoint = fanliPoint;
	}

	public Date getFanliTime() {
		return fanliTime;
	}

	public void setFanliTime(Date fanliTime) {
		this.fanliTime = fanliTime;
	}

	public Date getOperationDate() {
		return operationDate;
	}

	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getUserAlipay() {
		return userAlipay;
	}

	public void setUserAlipay(String userAlipay) {
		this.userAlipay = userAlipay;
	}

	public Long getMatchType() {
		return matchType;
	}

	public void setMatchType(Long matchType) {
		this.matchType = matchType;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
