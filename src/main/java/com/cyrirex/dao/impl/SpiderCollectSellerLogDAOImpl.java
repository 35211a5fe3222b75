package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SpiderCollectSellerLogDAO;

/**
 * 搜索店铺时日志相关
 */
@Deprecated
public class SpiderCollectSellerLogDAOImpl extends BaseDao implements SpiderCollectSellerLogDAO {

}
