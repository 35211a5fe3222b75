/*
 * Deprecated and empty; everything it offers comes from BaseDao.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HlrAlipayLoginMobileDAO;

@Deprecated
public class HlrAlipayLoginMobileDAOImpl extends BaseDao implements HlrAlipayLoginMobileDAO {
}
