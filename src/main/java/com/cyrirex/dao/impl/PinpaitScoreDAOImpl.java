/*
 * Stores and reads per-pinpait score rows through named statements. A score is looked up by
 * pinpait id, updated by copying six of its fields into a map keyed by that id, listed per show
 * type, or fetched as a top list for a category and day with a size. deleteAllScore runs its
 * statement with no parameter.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.pinpaitnew.PinpaitScore;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PinpaitScoreDAO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinpaitScoreDAOImpl extends BaseDao implements PinpaitScoreDAO {

    @Override
    public long addPinpaitScore(PinpaitScore pinpaitScore) {
        // The insert result is cast to Long and unboxed, so a null result throws
        // NullPointerException.
        return (Long) this.insert("addPinpaitScore", pinpaitScore);
    }

    @Override
    public PinpaitScore getPinpaitScoreByPinpaitId(long pinpaitId) {
        List<PinpaitScore> list = queryForList("getPinpaitScoreByPinpaitId", pinpaitId);
        // When several rows match, only the first is returned. A null or empty list gives null.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public void updatePinpaitScoreByPinpaitId(PinpaitScore pinpaitScore) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sort", pinpaitScore.getSort());
        param.put("status", pinpaitScore.getStatus());
        param.put("showType", pinpaitScore.getShowType());
        param.put("startTime", pinpaitScore.getStartTime());
        param.put("endTime", pinpaitScore.getEndTime());
        // pinpaitId picks the row. sort, status, showType, startTime and endTime are all sent on
        // every call, whether or not they changed.
        param.put("pinpaitId", pinpaitScore.getPinpaitId());
        this.update("updatePinpaitScoreByPinpaitId", param);
    }

    @Override
    public void deleteAllScore() {
        this.getSqlMapClientTemplate().delete("deleteAllScore");
    }

    @Override
    public List<PinpaitScore> getAllPinpaitScores(int showType) {
        return (List<PinpaitScore>) queryForList("getAllPinpaitScoreByShowType", showType);
    }

	@Override
	public List<PinpaitScore> getTopPinpaitScore(long bmCategory,Date day, int size) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("bmCategory", bmCategory);
        param.put("day", day);
        param.put("size", size);
        // bmCategory, day and size travel together in one map to getTopPinpaitScore.
        return (List<PinpaitScore>) queryForList("getTopPinpaitScore", param);
	}

}
