/*
 * Answers whether a user id is on the seckill blacklist by asking the DAO set through the setter,
 * with the boolean result cached through the CacheData annotation at interval 600.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.mobile.MobileSeckillBlackListDAO;
import com.cyrirex.manager.MobileSeckillBlackListManager;

public class MobileSeckillBlackListManagerImpl implements MobileSeckillBlackListManager {

    private MobileSeckillBlackListDAO mobileSeckillBlackListDAO;

    public void setMobileSeckillBlackListDAO(MobileSeckillBlackListDAO mobileSeckillBlackListDAO) {
        this.mobileSeckillBlackListDAO = mobileSeckillBlackListDAO;
    }

    @CacheData(interval = 600)
    public boolean checkMobileSeckillBlackList(long userId) {
        return mobileSeckillBlackListDAO.checkMobileSeckillBlackList(userId);
    }

}
