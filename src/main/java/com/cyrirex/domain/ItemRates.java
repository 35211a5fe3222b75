package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A crawled commission rate of an item (scaled by 10000), with the highest and lowest seen.
 */
public class ItemRates implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long itemId;
	/**
	 * A primitive int, so an unset rate reads as 0.
	 */
	private int tkRate;
	private Integer tfbRate;
	/**
	 * Null until its setter runs. Until then the getter returns tkRate, so callers never see the
	 * null.
	 */
	private Integer tkRateMax;
	private Integer tkRateMin;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public int getTkRate() {
		return tkRate;
	}

	public void setTkRate(int tkRate) {
		this.tkRate = tkRate;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}

	/**
	 * The highest rate seen; for a new record, which has seen only its own rate, that rate.
	 */
	public int getTkRateMax() {
		return tkRateMax == null ? tkRate : tkRateMax.intValue();
	}

	public void setTkRateMax(int tkRateMax) {
		// After any call, even with tkRate's own value, the getter stops following tkRate.
		this.tkRateMax = Integer.valueOf(tkRateMax);
	}

	/**
	 * The lowest rate seen; for a new record, which has seen only its own rate, that rate.
	 */
	public int getTkRateMin() {
		return tkRateMin == null ? tkRate : tkRateMin.intValue();
	}

	public void setTkRateMin(int tkRateMin) {
		this.tkRateMin = Integer.valueOf(tkRateMin);
	}
}
