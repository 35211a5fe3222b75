/*
 * Declares storage for PromoAct activities and for the PromoActPageGroup units listed under a page
 * id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.PromoAct;
import com.cyrirex.domain.activity.PromoActPageGroup;

import java.util.List;

public interface PromoActDAO {

    /** 广告管理：活动管理 **/
    PromoAct getPromoActById(long id);

    PromoAct getPromoActByActId(Long id); //通过act_id查找；

    /**
     * Returns a boxed Long, while updatePromoAct returns nothing.
     */
    Long addPromoAct(PromoAct promoAct);

    void updatePromoAct(PromoAct promoAct);

    /** 广告管理：活动单元管理 **/
    void addPromoActPageGroup(PromoActPageGroup pageGroup);

    /**
     * Returns an int result, unlike addPromoActPageGroup, which returns void.
     */
    int updatePromoActPageGroup(PromoActPageGroup pageGroup);

    List<PromoActPageGroup> queryPromoActPageGroupList(long pageId) ;

    public void deletePromoActPageGroupById(long id);

    PromoActPageGroup queryPromoActPageGroup(long pageGroupId) ;
}
