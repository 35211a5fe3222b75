/*
 * Records one flower transfer: the giving and receiving user ids, the show id, the flower count,
 * and a separate pay status for each side. All fields are wrapper types and start as null. The
 * setters store values unchecked, so this class enforces no range on the count and no link between
 * the two statuses.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * Flowers a user presented to the owner of a show.
 */
public class UserFlowerExpend implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long fromUserId;
	private Long toUserId;
	private Long showId;
	private Integer flower;
	private Integer fromPayStatus;
	private Integer toPayStatus;

	public Long getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}

	public Long getToUserId() {
		return toUserId;
	}

	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
	}

	public Long getShowId() {
		return showId;
	}

	public void setShowId(Long showId) {
		this.showId = showId;
	}

	public Integer getFlower() {
		return flower;
	}

	public void setFlower(Integer flower) {
		this.flower = flower;
	}

	public Integer getFromPayStatus() {
		return fromPayStatus;
	}

	public void setFromPayStatus(Integer fromPayStatus) {
		this.fromPayStatus = fromPayStatus;
	}

	public Integer getToPayStatus() {
		return toPayStatus;
	}

	public void setToPayStatus(Integer toPayStatus) {
		this.toPayStatus = toPayStatus;
	}
}
