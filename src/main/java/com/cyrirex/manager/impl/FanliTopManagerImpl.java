/*
 * Looks up a user's rebate-top record of a given type and prepares it before returning it.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.FanliTopDAO;
import com.cyrirex.domain.activity.FanliTop;
import com.cyrirex.manager.FanliTopManager;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.util.ObjectUtils;

public class FanliTopManagerImpl implements FanliTopManager {

    private FanliTopDAO fanliTopDAO;

    public void setFanliTopDAO(FanliTopDAO fanliTopDAO) {
        this.fanliTopDAO = fanliTopDAO;
    }

    @Override
    public FanliTop getUserFanliTop(long userId, Integer type) {
        List<FanliTop> fanliTopList = fanliTopDAO.getUserFanliTopByUserId(userId);
        if (CollectionUtils.isNotEmpty(fanliTopList)) {
            for(FanliTop fanliTop : fanliTopList){
                if (ObjectUtils.nullSafeEquals(type, fanliTop.getType())){
                    //计算可抽取红包金额
                    fanliTop.calculateHongbaoPoint();
                    //组装一个FanliOrder
                    fanliTop.getFanliOrder();
                    return fanliTop;
                }
            }
        }
        return null;
    }
}
