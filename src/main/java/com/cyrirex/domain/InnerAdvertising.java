/*
 * Serializable bean of one advert: two links, a position name with a numeric sub-position, a start
 * and end time, and a background colour. The fields and accessors keep underscored names, so bean
 * property names such as tk_link, ad_link and sub_position must be used exactly as written.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An advert placed at a position of the site.
 */
public class InnerAdvertising implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tk_link;
	private String ad_link;
	private String position;
	/**
	 * Boxed, so an advert with no sub-position holds null here.
	 */
	private Integer sub_position;
	/**
	 * Start and end are held by reference, and nothing checks their order.
	 */
	private Date start_time;
	private Date end_time;
	private String background_color;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTk_link() {
		return tk_link;
	}

	public void setTk_link(String tk_link) {
		this.tk_link = tk_link;
	}

	public String getAd_link() {
		return ad_link;
	}

	public void setAd_link(String ad_link) {
		this.ad_link = ad_link;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Integer getSub_position() {
		return sub_position;
	}

	public void setSub_position(Integer sub_position) {
		this.sub_position = sub_position;
	}

	public Date getStart_time() {
		return start_time;
	}

	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public String getBackground_color() {
		return background_color;
	}

	public void setBackground_color(String background_color) {
		this.background_color = background_color;
	}
}
