package com.cyrirex.model;

import java.io.Serializable;

/**
 * The rebate an order track would earn: the rate of the paid fee, the amount and the points.
 */
public class FanliRateDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Spelled faniRate, and its accessors follow that spelling; renaming the field changes the
	 * bean property name and the serialized form.
	 */
	private double faniRate;
	private double fanliAmount;
	private int fanliPoint;

	public double getFaniRate() {
		return faniRate;
	}

	public void setFaniRate(double faniRate) {
		this.faniRate = faniRate;
	}

	public double getFanliAmount() {
		return fanliAmount;
	}

	public void setFanliAmount(double fanliAmount) {
		this.fanliAmount = fanliAmount;
	}

	public int getFanliPoint() {
		return fanliPoint;
	}

	public void setFanliPoint(int fanliPoint) {
		this.fanliPoint = fanliPoint;
	}
}
