package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SpiderCollectProductLogDAO;

/**
 * 店铺搜索商品时日志DAO
 */
@Deprecated
public class SpiderCollectProductLogDAOImpl extends BaseDao implements SpiderCollectProductLogDAO {

}
