package com.cyrirex.common;

/**
 * Client a visit or rebate came from; WWW (0) is the web site, which is also the default recorded
 * when no client is known.
 */
public enum ClientType {
	/**
	 * The stored number; changing it changes the meaning of saved rows.
	 */
	WWW(0);

	private final int type;

	private ClientType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
