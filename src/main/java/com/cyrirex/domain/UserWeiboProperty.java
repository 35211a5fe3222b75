/*
 * Stores one user's Weibo binding: user id, the Weibo uid kept as a string, the access token,
 * three times (createdAt, authTime, expireTime) and the screen name. Every field is a nullable
 * wrapper set through its own setter with no checks. No method here compares expireTime with the
 * clock to tell whether the token is still usable.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's Weibo binding: token, Weibo uid and expiry, with the Weibo screen name.
 */
public class UserWeiboProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String weiboUid;
	private String token;
	private Date createdAt;
	private Date authTime;
	private Date expireTime;
	private String screenName;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getWeiboUid() {
		return weiboUid;
	}

	public void setWeiboUid(String weiboUid) {
		this.weiboUid = weiboUid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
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

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
}
