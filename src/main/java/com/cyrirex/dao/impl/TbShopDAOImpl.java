package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TbShopDAO;

/**
 * 淘宝店铺相关DAO
 */
@Deprecated
public class TbShopDAOImpl extends BaseDao implements TbShopDAO {


}
