/*
 * Hands promotion-activity and page-group reads and writes to PromoActDAO. It also finds an
 * activity's first item page by combining both DAOs. That lookup goes from activity id to
 * promotion activity, then to its page groups in the order the DAO returns them, then to the first
 * group whose isItemPageType is true, and finally to ActivityDAO's first item for that activity
 * and group. It returns null at any step that finds nothing.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.ActivityDAO;
import com.cyrirex.dao.PromoActDAO;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.PromoAct;
import com.cyrirex.domain.activity.PromoActPageGroup;
import com.cyrirex.manager.PromoActManager;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class PromoActManagerImpl implements PromoActManager {
	
	private PromoActDAO promoActDAO;
	
	private ActivityDAO activityDAO;

    public void setPromoActDAO(PromoActDAO promoActDAO) {
        this.promoActDAO = promoActDAO;
    }

    public void setActivityDAO(ActivityDAO activityDAO) {
        this.activityDAO = activityDAO;
    }

	/**
	 * Looks up by the promotion's own id, while getPromoActByActId looks up by the activity id it
	 * belongs to.
	 */
	public PromoAct getPromoActById(long id) {
		return promoActDAO.getPromoActById(id);
	}
	
	@Override
	public PromoAct getPromoActByActId(Long actId) {
		return promoActDAO.getPromoActByActId(actId);
	}
	
	public Long addPromoAct(PromoAct promoAct) {
		return promoActDAO.addPromoAct(promoAct);
	}
	
	public void updatePromoAct(PromoAct promoAct) {
		promoActDAO.updatePromoAct(promoAct);
	}
	
	@Override
    public List<PromoActPageGroup> queryPromoActPageGroupList(long promoActId) {
	    return promoActDAO.queryPromoActPageGroupList(promoActId);
    }
	
	public void addPromoActPageGroup(PromoActPageGroup promoActPageGroup) {
		promoActDAO.addPromoActPageGroup(promoActPageGroup);
	}
	
	public int updatePromoActPageGroup(PromoActPageGroup promoActPageGroup) {
		return promoActDAO.updatePromoActPageGroup(promoActPageGroup);
	}
	
	public void deletePromoActPageGroupById(long id) {
		promoActDAO.deletePromoActPageGroupById(id);
	}

    @Override
    public ActivityPageItem getFirstActivityPageItem(long actId) {
        PromoAct promoAct = getPromoActByActId(actId);
        if (promoAct == null) {
            return null;
        }

        List<PromoActPageGroup> pageGroupList = queryPromoActPageGroupList(promoAct.getId());
        if (CollectionUtils.isEmpty(pageGroupList)) {
            return null;
        }

        PromoActPageGroup firstItemPageGroup = null;
        // The order of the DAO's list decides which item-type group counts as first.
        for (PromoActPageGroup promoActPageGroup : pageGroupList) {
            if (promoActPageGroup.isItemPageType()) {
                firstItemPageGroup = promoActPageGroup;
                break;
            }
        }

        if (firstItemPageGroup == null) {
            return null;
        }

        // Passes the activity id given by the caller, not the promotion's id, together with the
        // chosen group's id.
        return activityDAO.getFirstActivityPageItem(actId, firstItemPageGroup.getId());
    }

    public PromoActPageGroup queryPromoActPageGroup(long groupId) {
        return promoActDAO.queryPromoActPageGroup(groupId);
    }
	
}
