/*
 * Serializable bean for one click on an on-site search result. It records the keyword, the clicked
 * item and its position in the results, who clicked, from which address, and when. Unlike the
 * AbstractLog classes, it has no column mapping and only stores values.
 */
package com.cyrirex.domain.log;

import java.io.Serializable;
import java.util.Date;

/**
 * One click on an item of the on-site search results.
 */
public class InsiteSearchItemClickLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String keyword;
	private Long itemId;
	/**
	 * An Integer here, whereas the AbstractLog click classes keep position as a String.
	 */
	private Integer position;
	private Long userId;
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

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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
