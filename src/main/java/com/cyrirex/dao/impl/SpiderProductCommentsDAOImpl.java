package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SpiderProductCommentsDAO;

/**
 * 商品评论轴相关数据库操作
 */
@Deprecated
public class SpiderProductCommentsDAOImpl extends BaseDao implements SpiderProductCommentsDAO {

}
