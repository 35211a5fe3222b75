/*
 * Serializable bean for one zone of a seller's shop page, identified by the seller's nick and the
 * zone name, with an image and a target. The version is a String, so code that picks the draft or
 * the published copy must compare it with the strings "0" and "1", not with numbers.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A zone of a seller's ModelA shop home page, as draft (version 0) or published (1).
 */
public class IndexResource implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String nick;
	private String zone;
	private String version;
	private String image;
	private String target;
	/**
	 * A String, not a number, so it holds ids of any form unparsed, and a null here is not
	 * checked.
	 */
	private String targetId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
