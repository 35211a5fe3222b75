/*
 * Deprecated and empty; all behaviour is inherited from BaseDao.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HlrInfoSpiderClientDAO;

@Deprecated
public class HlrInfoSpiderClientDAOImpl extends BaseDao implements HlrInfoSpiderClientDAO {
}
