/*
 * Serializable image of one brand pick, filtered by
 * PinpaitNewImagesCacheDTO.getPinpaitNewImagesByParam on type, location and style. Type and
 * location are primitive ints that default to 0. Style is a nullable Integer, and that filter
 * reads a null style as 0.
 */
package com.cyrirex.domain.pinpait;

import java.io.Serializable;

/**
 * An image of a brand pick for one client type, page location and style.
 */
public class PinpaitNewImages implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long pinpaitId;
	private int type;
	/**
	 * Holds values such as PinpaitImageLocation.getLocation(), for example 1 for PC_LOGO.
	 */
	private int location;
	private Integer style;
	private String imageUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public Integer getStyle() {
		return style;
	}

	public void setStyle(Integer style) {
		this.style = style;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
