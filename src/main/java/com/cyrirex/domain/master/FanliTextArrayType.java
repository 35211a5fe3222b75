package com.cyrirex.domain.master;

/**
 * Places in the app that show rebate text, each with the text shown when the rebate is unknown.
 */
public enum FanliTextArrayType {

	ITEM_DETAIL("该商品暂无返利信息，下单后以实际返利为准"),
	SEARCH_GOODS("返利以实际为准"),
	SHOU_CANG("返利待确认"),
	USER_ITEM("返利以实际为准"),
	LIST_PAGE("返利以实际为准"),
	TMALL_SUBSIDY("天猫商品享额外补贴");

	/**
	 * Several constants share the same text, so the text cannot tell the constant apart.
	 */
	private final String fanliUnknowText;

	private FanliTextArrayType(String fanliUnknowText) {
		this.fanliUnknowText = fanliUnknowText;
	}

	public String getFanliUnknowText() {
		return fanliUnknowText;
	}
}
