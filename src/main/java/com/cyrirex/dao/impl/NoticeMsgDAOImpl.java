/*
 * Deprecated, empty implementation of NoticeMsgDAO that adds nothing to BaseDao.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.NoticeMsgDAO;

@Deprecated
public class NoticeMsgDAOImpl extends BaseDao implements NoticeMsgDAO {
}
