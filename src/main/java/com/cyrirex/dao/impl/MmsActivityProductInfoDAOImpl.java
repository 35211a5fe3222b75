/*
 * Fetches one activity-product record by item id through BaseDao's queryForObject, routed to
 * DbRoute.AllDbRoute.DB_MISC and cast to MmsActivityProductInfo.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MmsActivityProductInfoDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.MmsActivityProductInfo;

/**
 *活动商品dao
 */
public class MmsActivityProductInfoDAOImpl extends BaseDao implements MmsActivityProductInfoDAO {

	@Override
	public MmsActivityProductInfo getMmsActivityProductInfoByItemId(long tbItemId) {
		return (MmsActivityProductInfo) super.queryForObject("getMmsActivityProductInfoByItemId", tbItemId, DbRoute.AllDbRoute.DB_MISC);
	}

}
