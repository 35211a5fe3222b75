/*
 * Holds one message-box entry. createMyMessageInfoWithTitle builds a complete entry in one call,
 * and UCUserMessageInfoManagerImpl.addMyMessageInfo validates and stores it.
 */
package com.cyrirex.user.domain.message;

import java.io.Serializable;
import java.util.Date;

/**
 * A message shown to a member in the site's message box.
 */
public class UserMessageInfo implements Serializable {

	/**
	 * Fixed serial version. Changing it breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = 1L;

	/** The type of messages of the user's own message box. */
	public static final String TYPE_MY = "MY";

	private Long userId;
	private String type;
	private String title;
	private String content;
	private String linkUrl;
	private String picUrl;
	/**
	 * Set by the factory, or by the manager when null. The manager leaves any existing time
	 * unchanged.
	 */
	private Date createTime;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * A message for the user's own message box ("my messages").
	 */
	public static UserMessageInfo createMyMessageInfoWithTitle(long userId, String title, String content,
			String linkUrl, String picUrl) {
		UserMessageInfo info = new UserMessageInfo();
		// Boxing means a built message never has a null userId. However, ids of 0 or less pass
		// here and are only rejected by the manager.
		info.setUserId(Long.valueOf(userId));
		// The manager also defaults a null type to TYPE_MY, so factory-built and setter-built
		// messages end up with the same type.
		info.setType(TYPE_MY);
		info.setTitle(title);
		info.setContent(content);
		info.setLinkUrl(linkUrl);
		info.setPicUrl(picUrl);
		// Stamped when the message is built, not when it is inserted.
		info.setCreateTime(new Date());
		return info;
	}
}
