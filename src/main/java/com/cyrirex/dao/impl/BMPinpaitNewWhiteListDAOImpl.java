/*
 * Inserts, fetches, updates and pages BMPinpaitNewWhiteList rows through BaseDao statements; only
 * the insert and the single-row fetch check their input.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BMPinpaitNewWhiteListDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.baoming.BMPinpaitNewWhiteList;

import java.util.List;
import java.util.Map;

public class BMPinpaitNewWhiteListDAOImpl extends BaseDao implements BMPinpaitNewWhiteListDAO {

    public void insertBMPinpaitNewWhiteList(BMPinpaitNewWhiteList bmPinpaitNewWhiteList) {
        if (bmPinpaitNewWhiteList != null) {
            this.insert("insertBMPinpaitNewWhiteList", bmPinpaitNewWhiteList);
        }
    }

    public BMPinpaitNewWhiteList getBMPinpaitNewWhiteList(long id) {
        // Ids of zero or below return null without querying.
        if (id > 0) return (BMPinpaitNewWhiteList) this.queryForObject("getBMPinpaitNewWhiteList", id);
        return null;
    }

    public void updateBMPinpaitNewWhiteList(BMPinpaitNewWhiteList bmPinpaitNewWhiteList) {
        this.update("updateBMPinpaitNewWhiteList", bmPinpaitNewWhiteList);
    }

    /**
     * The map goes to the statement unchanged, so its keys must match what the statement reads;
     * the count method takes the same kind of map, so a page and its total can share one map.
     */
    public List<BMPinpaitNewWhiteList> queryBMPinpaitNewWhiteListByParam(Map<String, Object> map) {
        return this.queryForList("queryBMPinpaitNewWhiteListByParam", map);
    }

    public int countBMPinpaitNewWhiteListByParam(Map<String, Object> map) {
        return this.queryForCount("countBMPinpaitNewWhiteListByParam", map);
    }
}
