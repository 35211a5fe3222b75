/*
 * Holds the Taoke-side data of one item as a serializable bean with plain getters and setters. Web
 * and mobile rebate values are stored side by side, and neither is computed from the other. The
 * booleans and commissionBy are primitives, so an unset value reads as false or 0.
 */
package com.cyrirex.model.www;

import java.io.Serializable;

/**
 * The Taoke part of an item view: click URL, commission rate and the rebate a buyer gets on the web
 * and in the app, as display strings.
 */
public class ItemTaoke implements Serializable {

	/**
	 * Fixed serial version. Changing it breaks deserialization of instances serialized before.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String clickUrl;
	private String tkRate;
	private String volume;
	/**
	 * Defaults to false, so "not VIP" and "never set" look the same to readers.
	 */
	private boolean vip;
	/**
	 * Defaults to 0 when never set, and the value is not interpreted here.
	 */
	private int commissionBy;
	private String fanli;
	private String fanliRate;
	private String point;
	/**
	 * The mobile rebate, rate and point are separate strings from their web counterparts and may
	 * differ or be null independently.
	 */
	private String mobileFanli;
	private String mobileFanliRate;
	private String mobilePoint;
	private boolean hasTkReport;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getTkRate() {
		return tkRate;
	}

	public void setTkRate(String tkRate) {
		this.tkRate = tkRate;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public int getCommissionBy() {
		return commissionBy;
	}

	public void setCommissionBy(int commissionBy) {
		this.commissionBy = commissionBy;
	}

	public String getFanli() {
		return fanli;
	}

	public void setFanli(String fanli) {
		this.fanli = fanli;
	}

	public String getFanliRate() {
		return fanliRate;
	}

	public void setFanliRate(String fanliRate) {
		this.fanliRate = fanliRate;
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

	public String getMobileFanliRate() {
		return mobileFanliRate;
	}

	public void setMobileFanliRate(String mobileFanliRate) {
		this.mobileFanliRate = mobileFanliRate;
	}

	public String getMobilePoint() {
		return mobilePoint;
	}

	public void setMobilePoint(String mobilePoint) {
		this.mobilePoint = mobilePoint;
	}

	public boolean isHasTkReport() {
		return hasTkReport;
	}

	public void setHasTkReport(boolean hasTkReport) {
		this.hasTkReport = hasTkReport;
	}
}
