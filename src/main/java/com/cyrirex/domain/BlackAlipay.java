/*
 * Pairs a blacklisted Alipay account string with its reason. Neither value is checked.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An Alipay account put on the blacklist.
 */
public class BlackAlipay implements Serializable {
	private static final long serialVersionUID = 1L;

	private String alipay;
	private String reason;

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
