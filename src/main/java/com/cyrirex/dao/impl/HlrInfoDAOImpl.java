package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HlrInfoDAO;

/**
 * 返利记录DAO实现类
 */
@Deprecated
public class HlrInfoDAOImpl extends BaseDao implements HlrInfoDAO {
}
