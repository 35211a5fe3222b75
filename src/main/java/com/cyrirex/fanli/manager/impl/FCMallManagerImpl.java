/*
 * Finds a channel's mall by its ads id, passing the channel's value to the mall DAO; a null ads id
 * or channel returns null without a query.
 */
package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.dao.FCMallDAO;
import com.cyrirex.fanli.domain.mall.Mall;
import com.cyrirex.fanli.manager.FCMallManager;

/**
 * The malls of the CPS channels, read from the mall table.
 */
public class FCMallManagerImpl implements FCMallManager {

	private FCMallDAO fCMallDAO;

	public void setfCMallDAO(FCMallDAO fCMallDAO) {
		this.fCMallDAO = fCMallDAO;
	}

	public Mall getMallByAdsIdAndChannel(Long adsId, MallChannel channel) {
		if (adsId == null || channel == null) {
			return null;
		}
		return fCMallDAO.getMallByAdsIdAndChannel(adsId, channel.getValue());
	}
}
