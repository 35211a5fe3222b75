package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's entry in the site's QQ group, found by QQ number or Taobao nick.
 */
public class QQgroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Held as Long, so numbers above Integer.MAX_VALUE (2147483647) fit.
	 */
	private Long qq;
	/**
	 * The second lookup key besides qq; either may be null.
	 */
	private String tbNick;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getQq() {
		return qq;
	}

	public void setQq(Long qq) {
		this.qq = qq;
	}

	public String getTbNick() {
		return tbNick;
	}

	public void setTbNick(String tbNick) {
		this.tbNick = tbNick;
	}
}
