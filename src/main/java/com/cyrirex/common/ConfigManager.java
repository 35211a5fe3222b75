package com.cyrirex.common;

/**
 * Site settings used while matching orders and showing items, filled in by the Spring context: the
 * Tmall rebate rate, the fanli type stamped on new rebates, and the phone top-up item ids (the
 * placeholder id clicks are recorded with, and the real item id it stands for).
 */
public class ConfigManager {

	/**
	 * The boxed settings stay null when the context leaves them out, and unboxing them then
	 * throws.
	 */
	private Float tianmaoRate;

	private Integer fanliType;

	/**
	 * Primitive ids are 0 when not set.
	 */
	private long chongzhi_Init_ItemId;

	private long chongZhi_real_ItemId;

	public Float getTianmaoRate() {
		return tianmaoRate;
	}

	public void setTianmaoRate(Float tianmaoRate) {
		this.tianmaoRate = tianmaoRate;
	}

	public Integer getFanliType() {
		return fanliType;
	}

	public void setFanliType(Integer fanliType) {
		this.fanliType = fanliType;
	}

	public long getChongzhi_Init_ItemId() {
		return chongzhi_Init_ItemId;
	}

	public void setChongzhi_Init_ItemId(long chongzhi_Init_ItemId) {
		this.chongzhi_Init_ItemId = chongzhi_Init_ItemId;
	}

	public long getChongZhi_real_ItemId() {
		return chongZhi_real_ItemId;
	}

	public void setChongZhi_real_ItemId(long chongZhi_real_ItemId) {
		this.chongZhi_real_ItemId = chongZhi_real_ItemId;
	}
}
