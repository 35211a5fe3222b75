/*
 * Deprecated DAO with no own members; only BaseDao's are available.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HlrTaobaoLoginMobileDAO;

@Deprecated
public class HlrTaobaoLoginMobileDAOImpl extends BaseDao implements HlrTaobaoLoginMobileDAO {
}
