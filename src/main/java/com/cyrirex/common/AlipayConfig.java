package com.cyrirex.common;

/**
 * Alipay partner settings (partner id, signing key, notify URL), filled in by the Spring context.
 */
public class AlipayConfig {

	/**
	 * All three stay null until the Spring context sets them.
	 */
	private String partner;

	private String key;

	private String notifyurl;

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
}
