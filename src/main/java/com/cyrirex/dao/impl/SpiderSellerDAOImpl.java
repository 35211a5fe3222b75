package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SpiderSellerDAO;

/**
 * 搜索店铺相关DAO
 */
@Deprecated
public class SpiderSellerDAOImpl extends BaseDao implements SpiderSellerDAO {

}
