/*
 * Declares promotion activity access: read by id or act id, add and update, page group list, add,
 * update, delete and single read, and the first activity page item of an act.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.PromoAct;
import com.cyrirex.domain.activity.PromoActPageGroup;

import java.util.List;

/** Promotion activities and their page groups. */
public interface PromoActManager {

	PromoAct getPromoActById(long id);
	/**
	 * Takes a boxed Long actId, while getPromoActById takes a primitive long id.
	 */
	PromoAct getPromoActByActId(Long actId);
	Long addPromoAct(PromoAct promoAct);
	void updatePromoAct(PromoAct promoAct);
	List<PromoActPageGroup> queryPromoActPageGroupList(long promoActId);
	void addPromoActPageGroup(PromoActPageGroup promoActPageGroup);
	int updatePromoActPageGroup(PromoActPageGroup promoActPageGroup);
	void deletePromoActPageGroupById(long id);
	ActivityPageItem getFirstActivityPageItem(long actId);
	PromoActPageGroup queryPromoActPageGroup(long groupId);

}
