package com.cyrirex.domain.mall.b2c;

import java.io.Serializable;

/**
 * A B2C mall: its commission rate (percent of item pay) and the share of it passed on as rebate.
 */
public class B2cMall implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive, so a mall that has not been stored has id 0 rather than null.
	 */
	private long id;
	private String name;
	private String description;
	/**
	 * A percent of item pay: with mallRate 5, an item paid 200 yields 200 * 5 / 100 = 10
	 * commission.
	 */
	private float mallRate;
	private float tfbRate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public float getMallRate() {
		return mallRate;
	}

	public void setMallRate(float mallRate) {
		this.mallRate = mallRate;
	}

	public float getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(float tfbRate) {
		this.tfbRate = tfbRate;
	}
}
