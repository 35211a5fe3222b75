package com.cyrirex.dao;

import com.cyrirex.domain.Free;
import com.cyrirex.domain.FreeActivity;

import java.util.List;

/**
 * Free fanli activity and claim records.
 */
public interface FreeDAO {

	/**
	 * 获取领取返利活动详情
	 * @return
	 */
	FreeActivity getFreeActivity();

	Free getFreeByUserId(Long userId);

	/**
	 * Returns an int, unlike most lookups here that return objects.
	 */
	int addFree(Free free);

	Free getFreeByTradeId(Long tradeId);

	int updateFreeStatusById(Free free);

	/**
	 * 投放渠道如果在白名单中，则可以领取返利
	 *   用于活动查询
	 * @param codeChannel
	 * @return
	 */
	FreeActivity getFreeActByCode(String codeChannel);

	/**
	 *   用于验证领取条件可用性
	 * @param userId
	 * @param codeChannel
	 * @return
	 */
	Free getFreeByUserIdAndActivityCode(Long userId, String codeChannel);

	/**
	 * Unlike getFreeByUserId, this can return several claims for one user.
	 */
	List<Free> getFreeListByUserId(Long userId);

}
