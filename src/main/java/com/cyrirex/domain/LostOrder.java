/*
 * Serializable record of a user's lost-order report. It holds two user names, the order id as
 * text, a service id, a status code, comments and the creation time. Every setter only stores its
 * value.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An order a user reported as lost.
 */
public class LostOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * id is a Long, so it is null until a value is set.
	 */
	private Long id;
	private String wangwang;
	private String tbNick;
	/**
	 * orderId is kept as a String rather than the Long trade ids used elsewhere, so it is never
	 * parsed or checked here.
	 */
	private String orderId;
	/**
	 * serviceId and status are Integer codes that stay null when unset. Their values are not
	 * defined in this bean.
	 */
	private Integer serviceId;
	private Integer status;
	private String comments;
	/**
	 * created stores the given Date without copying it, so changes made through the getter change
	 * this record.
	 */
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public String getTbNick() {
		return tbNick;
	}

	public void setTbNick(String tbNick) {
		this.tbNick = tbNick;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Integer getServiceId() {
		return serviceId;
	}

	public void setServiceId(Integer serviceId) {
		this.serviceId = serviceId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
