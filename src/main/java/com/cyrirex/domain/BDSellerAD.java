/*
 * Holds one seller advert row: the seller's nick, the position, the fee and the start and end of
 * its period. The getters and setters are plain and the class checks none of these values.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An advert row of a seller followed by the business development (BD) team.
 */
public class BDSellerAD implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String sellerNick;
	private String position;
	/**
	 * The fee is a boxed Double, so it may be null and holds a binary floating value.
	 */
	private Double fee;
	/**
	 * Nothing ties startTime to endTime: either may be null, or may come after the other.
	 */
	private Date startTime;
	private Date endTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Double getFee() {
		return fee;
	}

	public void setFee(Double fee) {
		this.fee = fee;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
