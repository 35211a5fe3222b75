/*
 * Passes brand-score creation, lookup, update, bulk deletion and ranked queries straight to the
 * DAO, adding no logic of its own. The single lookup by brand id and the full list by show type
 * carry CacheData with interval 300. The add, update and delete methods have no such annotation.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.pinpaitnew.PinpaitScore;
import com.cyrirex.dao.PinpaitScoreDAO;
import com.cyrirex.manager.PinpaitScoreManager;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 品牌评分
 * 
 */
public class PinpaitScoreManagerImpl implements PinpaitScoreManager {
    /**
     * Set by Spring field injection, since there is no setter or constructor, so the bean has to
     * come from a Spring container before any method can reach the DAO.
     */
    @Autowired
    private PinpaitScoreDAO pinpaitScoreDAO;

    public long addPinpaitScore(PinpaitScore pinpaitScore) {
        return pinpaitScoreDAO.addPinpaitScore(pinpaitScore);
    }

    @CacheData(interval = 300)
    public PinpaitScore getPinpaitScoreByPinpaitId(long pinpaitId) {
        return pinpaitScoreDAO.getPinpaitScoreByPinpaitId(pinpaitId);
    }

    public void updatePinpaitScoreByPinpaitId(PinpaitScore pinpaitScore) {
        pinpaitScoreDAO.updatePinpaitScoreByPinpaitId(pinpaitScore);
    }

    public void deleteAllScore() {
        pinpaitScoreDAO.deleteAllScore();
    }

    @CacheData(interval = 300)
    @Override
    public List<PinpaitScore> getAllPinpaitScores(int showType) {
        return pinpaitScoreDAO.getAllPinpaitScores(showType);
    }

    @Override
    public List<PinpaitScore> getTopPinpaitScore(long bmCategory, Date day, int size) {
        return pinpaitScoreDAO.getTopPinpaitScore(bmCategory, day, size);
    }

}
