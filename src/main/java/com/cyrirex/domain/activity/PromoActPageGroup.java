package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A page group of a regular promotion; its page type says whether it lists items, holds the PK
 * vote or stands for a brand group (pinpait).
 */
public class PromoActPageGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Page type of a group that lists items. */
	public static final String PAGE_TYPE_ITEM = "item";
	/** Page type of the PK vote group. */
	public static final String PAGE_TYPE_PK = "pk";
	/** Page type of the brand group, shown on every page of the promotion. */
	public static final String PAGE_TYPE_PINPAIT = "pinpait";

	private long id;
	private long promoActId;
	/**
	 * Meant to hold one of the PAGE_TYPE_ constants; any other value, or null, makes both
	 * isItemPageType and isPkPageType false.
	 */
	private String pageType;
	private boolean show;

	/**
	 * Whether this group lists items.
	 */
	public boolean isItemPageType() {
		// The constant comes first, so a null pageType gives false instead of throwing.
		return PAGE_TYPE_ITEM.equals(pageType);
	}

	/**
	 * Whether this group is the PK vote.
	 */
	public boolean isPkPageType() {
		return PAGE_TYPE_PK.equals(pageType);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPromoActId() {
		return promoActId;
	}

	public void setPromoActId(long promoActId) {
		this.promoActId = promoActId;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	/**
	 * Whether the group is shown on the page.
	 */
	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
