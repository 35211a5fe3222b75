package com.cyrirex.common;

/**
 * Duomai CPS endpoints used by the mall manager, filled in by the Spring context: the order-count
 * URL and the single-order query URL (both get further query parameters appended).
 */
public class MallConfig {

	/**
	 * Both URLs stay null until the Spring context sets them.
	 */
	private String dmCountUrl;

	private String dmQueryTradeUrl;

	public String getDmCountUrl() {
		return dmCountUrl;
	}

	public void setDmCountUrl(String dmCountUrl) {
		this.dmCountUrl = dmCountUrl;
	}

	public String getDmQueryTradeUrl() {
		return dmQueryTradeUrl;
	}

	public void setDmQueryTradeUrl(String dmQueryTradeUrl) {
		this.dmQueryTradeUrl = dmQueryTradeUrl;
	}
}
