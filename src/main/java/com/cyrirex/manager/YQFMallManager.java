package com.cyrirex.manager;

import com.cyrirex.domain.mall.YQFTrade;

/** YQF mall orders and their rebates. */
public interface YQFMallManager {

	int saveYQFTrade(YQFTrade trade);
	/**
	 * fromStatus and toStatus are boxed Longs, so null can be passed.
	 */
	int updateMallFanliByYQfTradeAndStatus(YQFTrade trade, Long fromStatus, Long toStatus);

}
