/*
 * Serializable banner of the new mobile home page: a group id, a type string naming its place, a
 * title, a picture, a link, and a start and end Date. The class checks nothing itself, so callers
 * must work out from startTime and endTime whether a banner is live.
 */
package com.cyrirex.domain.master.newest;

import java.io.Serializable;
import java.util.Date;

/**
 * A banner of the new mobile home page, shown in the place named by its type until its end time.
 */
public class MobileNewBanner implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long groupId;
	private String type;
	private Date endTime;
	private String title;
	private String pic;
	private String url;
	private Date startTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * The Date is stored by reference, so changing that Date object after this call also changes
	 * the banner's end time.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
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

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}
