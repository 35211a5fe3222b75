/*
 * Declares no members; the deprecated class only inherits from BaseDao.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MmsUserMobileDAO;

@Deprecated
public class MmsUserMobileDAOImpl extends BaseDao implements MmsUserMobileDAO {
	
}
