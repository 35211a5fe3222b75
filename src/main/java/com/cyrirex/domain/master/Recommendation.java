package com.cyrirex.domain.master;

import java.io.Serializable;
import java.util.Date;

/**
 * Feedback or a recommendation sent from the app with the site's response, and the paging of its
 * list.
 */
public class Recommendation implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String clientId;
	private Long userId;
	private String content;
	/**
	 * The paging fields feed only getStart here and default to 0.
	 */
	private int pageSize;
	private String response;
	private Date created;
	private int pageNo;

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

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * The first row of page pageNo (counted from 1) of the list; 0 when no page is set.
	 */
	public int getStart() {
		// For example, pageNo 3 with pageSize 20 gives 40. A pageSize of 0 gives 0 for every page,
		// and a large product overflows int.
		return pageNo > 0 ? (pageNo - 1) * pageSize : 0;
	}
}
