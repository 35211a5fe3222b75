package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ItemStatDAO;

/**
 * 访客定时器统计
 */
@Deprecated
public class ItemStatDAOImpl extends BaseDao implements ItemStatDAO {

}
