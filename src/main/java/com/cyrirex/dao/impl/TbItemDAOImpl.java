package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TbItemDAO;

/**
 * 淘宝店铺的商品的基本信息处理
 */
@Deprecated
public class TbItemDAOImpl extends BaseDao implements TbItemDAO {

}
