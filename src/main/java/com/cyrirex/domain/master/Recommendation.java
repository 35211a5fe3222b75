package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * Feedback or a recommendation sent from the app, and the paging of its list.
 */
public class Recommendation implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String clientId;
	private Long userId;
	private String content;
	private int pageSize;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
