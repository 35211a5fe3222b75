package com.cyrirex.fanli.domain.hb;

import java.io.Serializable;

/**
 * A group of red packets, with the message written on the bill when one of them is paid.
 */
public class HongbaoGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given, since this class does no null or length check.
	 */
	private String billMsg;

	public String getBillMsg() {
		return billMsg;
	}

	public void setBillMsg(String billMsg) {
		this.billMsg = billMsg;
	}
}
