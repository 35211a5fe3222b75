/*
 * Serializable bean holding one visit under a browser cookie id: the visitor's nick, the visited
 * url, its referrer and the client ip. No field is checked or derived here. The id is boxed and
 * stays null until a stored record supplies one.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A tracking record stored under a browser cookie id.
 */
public class CookieTrace implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String cookieId;
	private String nick;
	private String url;
	private String refer;
	private String ip;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCookieId() {
		return cookieId;
	}

	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
