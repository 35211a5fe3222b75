package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.mall.Mall;

/**
 * The malls of the CPS channels.
 */
public interface FCMallDAO {

	/**
	 * channel takes a MallChannel value; the mall is found by both keys together.
	 */
	Mall getMallByAdsIdAndChannel(Long adsId, int channel);
}
