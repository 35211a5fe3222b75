package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HlrAlipayMobileDAO;

/**
 * 蚂蚁页面版DAO实现类
 */
@Deprecated
public class HlrAlipayMobileDAOImpl extends BaseDao implements HlrAlipayMobileDAO {
}
