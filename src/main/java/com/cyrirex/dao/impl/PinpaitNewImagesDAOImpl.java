/*
 * Reads and writes pinpait image records through named mapped statements. Writes and list queries
 * check their input first: a null image or a non-positive id does nothing, and a list query
 * without pinpaitId returns null. The single-image lookup is keyed on pinpait id, type, location
 * and an optional style.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PinpaitNewImagesDAO;
import com.cyrirex.domain.pinpait.PinpaitNewImages;
import com.cyrirex.domain.pinpait.PinpaitNewImagesQueryParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinpaitNewImagesDAOImpl extends BaseDao implements PinpaitNewImagesDAO {

    @Override
    public void addPinpaitNewImages(PinpaitNewImages pinpaitNewImages) {
        // A null image is ignored rather than passed to insert.
        if (pinpaitNewImages != null) {
            insert("addPinpaitNewImages", pinpaitNewImages);
        }
    }

    @Override
    public PinpaitNewImages getPinpaitNewImages(long id) {
        return (PinpaitNewImages) this.getSqlMapClientTemplate().queryForObject("getPinpaitNewImages", id);
    }

    @Override
    public void updatePinpaitNewImages(PinpaitNewImages pinpaitNewImages) {
        // Ids of 0 or below are skipped without error. A null argument throws NullPointerException
        // at getId().
        if (pinpaitNewImages.getId() > 0) {
            update("updatePinpaitNewImages", pinpaitNewImages);
        }
    }

    @Override
    public List<PinpaitNewImages> queryPinpaitNewImagesList(PinpaitNewImagesQueryParam param) {
        // A pinpaitId is required. Without it the method returns null without reaching the
        // database.
        if (param != null && param.getPinpaitId() != null) {
            return this.getSqlMapClientTemplate().queryForList("queryPinpaitNewImagesList", param.toMap());
        } else {
            return null;
        }
    }

    @Override
    public PinpaitNewImages getPinpaitNewImagesByStyleLocSty(long pinpaitId, int type, int location, Integer style) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pinpaitId", pinpaitId);
        param.put("type", type);
        param.put("location", location);
        // style is an Integer and may be null. It is put in the map either way, so the statement
        // receives a null value for it.
        param.put("style", style);
        return (PinpaitNewImages) this.getSqlMapClientTemplate().queryForObject("getPinpaitNewImagesByStyleLocSty", param);
    }
}
