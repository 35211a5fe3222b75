/*
 * Holds an entry's id, owning category id, title, picture and link, all passed through the setters
 * unchanged.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * An entry shown under an item category of the mobile app.
 */
public class Content implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Refers to a category only by its id, and nothing here loads or checks that category; null
	 * means unset.
	 */
	private Long categoryid;
	private String title;
	private String pic;
	private String url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Long categoryid) {
		this.categoryid = categoryid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
