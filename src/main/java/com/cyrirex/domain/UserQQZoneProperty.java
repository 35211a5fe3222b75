/*
 * Stores one user's QQ binding: user id, QQ uid, open id, access token, the authorization and
 * expiry times, and the nickname. Each field is a wrapper that starts null and is set through a
 * setter with no checks. No method here compares expireTime with the current time or validates the
 * token.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's QQ (Qzone) binding: token, open id and expiry.
 */
public class UserQQZoneProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long qqUid;
	private String openID;
	private String token;
	private Date authTime;
	private Date expireTime;
	private String nickname;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getQqUid() {
		return qqUid;
	}

	public void setQqUid(Long qqUid) {
		this.qqUid = qqUid;
	}

	public String getOpenID() {
		return openID;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Date getAuthTime() {
		return authTime;
	}

	public void setAuthTime(Date authTime) {
		this.authTime = authTime;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
