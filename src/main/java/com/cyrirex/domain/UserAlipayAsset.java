package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A card of a user's assets (rebate, score, flowers, level) pushed to the bound Alipay account,
 * one row per type.
 */
public class UserAlipayAsset implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Status of a card whose content changed and has not been pushed to Alipay yet. */
	public static final int not_pushed = 0;

	private Long userId;
	private String type;
	private String content;
	/**
	 * An Integer, so a card may have no status. Comparing a null status with not_pushed by ==
	 * throws on unboxing; equals does not.
	 */
	private Integer status;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
