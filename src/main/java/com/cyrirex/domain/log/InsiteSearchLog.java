/*
 * Serializable bean for one on-site keyword search, with an id key. It holds the keyword, the
 * searcher, the result count, the client address and the creation time, and only stores and
 * returns these values.
 */
package com.cyrirex.domain.log;

import java.io.Serializable;
import java.util.Date;

/**
 * One keyword search made on the site, with the number of results it gave.
 */
public class InsiteSearchLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String keyword;
	private Long userId;
	/**
	 * A boxed Integer, so null (not set) is distinct from a search that returned 0 results.
	 */
	private Integer resultCount;
	private String ip;
	private Date createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getResultCount() {
		return resultCount;
	}

	public void setResultCount(Integer resultCount) {
		this.resultCount = resultCount;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
