package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.domain.mall.Mall;

/**
 * The malls of the CPS channels.
 */
public interface FCMallManager {

	/**
	 * The channel's mall with that ads id; null if either argument is null.
	 */
	Mall getMallByAdsIdAndChannel(Long adsId, MallChannel channel);
}
