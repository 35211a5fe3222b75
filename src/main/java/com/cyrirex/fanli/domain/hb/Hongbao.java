package com.cyrirex.fanli.domain.hb;

import java.io.Serializable;

/**
 * A red packet definition: its amount in yuan.
 */
public class Hongbao implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Float, the same type as HongbaoUserRecord.hbAmount.
	 */
	private Float amount;

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}
}
