/*
 * A serializable member bean with plain getters and setters and no validation. It mixes stored
 * member columns with per-visit data: client type, IP and referrer.
 */
package com.cyrirex.user.domain;

import java.io.Serializable;

/**
 * A site member: id, nicks, bound Alipay and mobile, and the client, IP and referrer of the current
 * visit.
 */
public class User implements Serializable {

	/**
	 * Fixed serial version. Changing it breaks reading previously serialized members.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String nick;
	private String taobaoNick;
	/**
	 * Held in full. UserInfoHelper.dealAlipay gives the masked form for display.
	 */
	private String alipay;
	private String mobile;
	/**
	 * Boxed and not interpreted here, so null means the client is unknown.
	 */
	private Integer clientType;
	private String ip;
	private String refer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getTaobaoNick() {
		return taobaoNick;
	}

	public void setTaobaoNick(String taobaoNick) {
		this.taobaoNick = taobaoNick;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}
}
