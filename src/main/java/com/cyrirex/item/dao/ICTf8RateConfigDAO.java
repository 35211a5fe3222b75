package com.cyrirex.item.dao;

import java.util.List;
import java.util.Map;

/**
 * The configured rebate shares: rows of "type" (common or gaofan), "rate" (scaled by 10000) and
 * "startTime" (when the share takes effect).
 */
public interface ICTf8RateConfigDAO {

	/**
	 * A rate of 500 stands for 5%.
	 */
	List<Map<String, Object>> getTf8RateConfigs();
}
