/*
 * Manages seckill qualifications by passing queries and updates through to the DAO set by the
 * setter. Only addSecKillQualifications adds logic of its own: it inserts a record only when the
 * input is complete and no record yet exists for the same kill time, item and user.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.mobile.MobileSecKillQualificationsDAO;
import com.cyrirex.domain.MobileSecKillQualifications;
import com.cyrirex.manager.MobileSecKillQualificationsManager;

import java.util.Date;
import java.util.List;

public class MobileSecKillQualificationsManagerImpl implements MobileSecKillQualificationsManager {

    private MobileSecKillQualificationsDAO mobileSecKillQualificationsDAO;

    public void setMobileSecKillQualificationsDAO(MobileSecKillQualificationsDAO mobileSecKillQualificationsDAO) {
        this.mobileSecKillQualificationsDAO = mobileSecKillQualificationsDAO;
    }

    public List<MobileSecKillQualifications> getMobileSecKillQualifications(Date killTime, long itemId) {
        return mobileSecKillQualificationsDAO.getMobileSecKillQualifications(killTime, itemId);
    }

    public MobileSecKillQualifications getOneSecKillQualification(Date killTime, long itemId, long userId) {
        return mobileSecKillQualificationsDAO.getOneSecKillQualification(killTime, itemId, userId);
    }

    /**
     * A null object, a null kill time, or a zero item or user id is ignored silently, with no
     * insert and no error.
     */
    public void addSecKillQualifications(MobileSecKillQualifications mobileSecKillQualifications) {
        if (mobileSecKillQualifications != null && mobileSecKillQualifications.getKillTime() != null
                && 0 != mobileSecKillQualifications.getItemId() && 0 != mobileSecKillQualifications.getUserId()) {
            // The lookup uses the same kill time, item and user the insert would store, so a
            // repeat call for an existing qualification is dropped without error.
            MobileSecKillQualifications one = mobileSecKillQualificationsDAO.getOneSecKillQualification(
                    mobileSecKillQualifications.getKillTime(), mobileSecKillQualifications.getItemId(),
                    mobileSecKillQualifications.getUserId());
            if (one == null) {
                mobileSecKillQualificationsDAO.addSecKillQualifications(mobileSecKillQualifications);
            }
        }
    }

    /**
     * Links a qualification row, found by its id, to a trade id.
     */
    public void updateSecKillQualificationsTradeId(long id, long tradeId) {
        mobileSecKillQualificationsDAO.updateSecKillQualificationsTradeId(id, tradeId);
    }

    public MobileSecKillQualifications getLastQualificationsByKillTimeAndItemId(Date killTime, long itemId) {
        return mobileSecKillQualificationsDAO.getLastQualificationsByKillTimeAndItemId(killTime, itemId);
    }

    @Override
    public List<MobileSecKillQualifications> getQualificationsByUserIdAndItemIdForAdmin(long userId, long itemId) {
        return mobileSecKillQualificationsDAO.getQualificationsByUserIdAndItemIdForAdmin(userId, itemId);
    }

    @Override
    public boolean checkQualificationsByUserId(long userId) {
        return mobileSecKillQualificationsDAO.checkQualificationsByUserId(userId);
    }
    
}
