/*
 * Holds a seller's VIP commission rate for a period from startTime to endTime. It is a
 * serializable bean with plain getters and setters and no checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A VIP commission row of the business development (BD) reports.
 */
public class BDVipCommission implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String sellerNick;
	/**
	 * The class does not fix whether this Double is a fraction or a percent, and it may be null.
	 */
	private Double commissionRate;
	/**
	 * Nothing here checks that startTime comes before endTime or that periods for the same seller
	 * do not overlap.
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

	public Double getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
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
