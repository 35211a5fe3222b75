/*
 * Deprecated class with no members of its own beyond BaseDao.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HlrInfoAccountDAO;

@Deprecated
public class HlrInfoAccountDAOImpl extends BaseDao implements HlrInfoAccountDAO {
}
