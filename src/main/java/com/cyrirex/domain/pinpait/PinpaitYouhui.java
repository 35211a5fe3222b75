/*
 * Serializable discount line of a brand group-buy: its text, its place in the list and a status
 * code, linked to the parent through pinpaitId. The class sorts and filters nothing. Index and
 * status are nullable Integer values that callers must check before comparing or unboxing them.
 */
package com.cyrirex.domain.pinpait;

import java.io.Serializable;

/**
 * A discount (youhui) of a brand group-buy, ordered by index; pages show those with status 1.
 */
public class PinpaitYouhui implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Long pinpaitId;
	private Integer index;
	private String content;
	private Integer status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(Long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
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
