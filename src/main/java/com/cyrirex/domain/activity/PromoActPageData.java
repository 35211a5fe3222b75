package com.cyrirex.domain.activity;

import java.util.List;

/**
 * The data of a regular promotion page: its groups with items, plus the PK vote group and its
 * pair of PK entries.
 */
public class PromoActPageData extends ActivityPageData {

	private static final long serialVersionUID = 1L;

	private PromoAct promoAct;
	/**
	 * Kept apart from the groups added through addGroupData; null until setPkPageGroup is called.
	 */
	private PromoActPageGroup pkPageGroup;
	private PkPageItemDTO pkPageItemDTO;

	public PromoActPageData(Activity activity, PromoAct promoAct) {
		super(activity);
		this.promoAct = promoAct;
	}

	public void addGroupData(PromoActPageGroup pageGroup, List<? extends ActivityPageItem> pageItemList,
			String pageType) {
		// Uses the group's own id as the key passed to addGroup; pageGroup must be non-null, or
		// getId throws a NullPointerException.
		addGroup(pageGroup, pageGroup.getId(), pageItemList, pageType);
	}

	public PromoAct getPromoAct() {
		return promoAct;
	}

	public PromoActPageGroup getPkPageGroup() {
		return pkPageGroup;
	}

	public void setPkPageGroup(PromoActPageGroup pkPageGroup) {
		this.pkPageGroup = pkPageGroup;
	}

	public PkPageItemDTO getPkPageItemDTO() {
		return pkPageItemDTO;
	}

	public void setPkPageItemDTO(PkPageItemDTO pkPageItemDTO) {
		this.pkPageItemDTO = pkPageItemDTO;
	}
}
