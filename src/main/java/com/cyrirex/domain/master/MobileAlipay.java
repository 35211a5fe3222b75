/*
 * Holds an id and an Alipay account string, stored exactly as set with no format check.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * An Alipay account a mobile app user submitted.
 */
public class MobileAlipay implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null until it is set.
	 */
	private Long id;
	private String alipay;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
}
