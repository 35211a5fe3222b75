/*
 * Finds the mall a CPS channel knows by its ads id, passing the ads id and the channel number, a
 * MallChannel value such as 2 for JD, to one named statement.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.FCMallDAO;
import com.cyrirex.fanli.domain.mall.Mall;

import java.util.HashMap;
import java.util.Map;

/**
 * iBatis implementation of FCMallDAO on the default database.
 */
public class FCMallDAOImpl extends BaseDao implements FCMallDAO {

	public Mall getMallByAdsIdAndChannel(Long adsId, int channel) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("adsId", adsId);
		params.put("channel", Integer.valueOf(channel));
		return (Mall) super.queryForObject("FCMallDAO.getMallByAdsIdAndChannel", params);
	}
}
