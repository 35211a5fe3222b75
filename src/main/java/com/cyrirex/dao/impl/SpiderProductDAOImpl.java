package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SpiderProductDAO;

/**
 * 搜索的商品相关
 */
@Deprecated
public class SpiderProductDAOImpl extends BaseDao implements SpiderProductDAO {

}
