/*
 * Holds one placement of a praise element into a numbered scene of an activity as a serializable
 * bean.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * Places a praise element in one PK scene of an activity.
 */
public class PraisePkMapped implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long praiseId;
	private long actId;
	private int sceneNum;

	/**
	 * The no-argument constructor leaves every field at 0.
	 */
	public PraisePkMapped() {
	}

	/**
	 * Fills every field but id, which keeps its default 0 until setId is called.
	 */
	public PraisePkMapped(long praiseId, long actId, int sceneNum) {
		this.praiseId = praiseId;
		this.actId = actId;
		this.sceneNum = sceneNum;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(long praiseId) {
		this.praiseId = praiseId;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}

	public int getSceneNum() {
		return sceneNum;
	}

	public void setSceneNum(int sceneNum) {
		this.sceneNum = sceneNum;
	}
}
