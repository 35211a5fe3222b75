/*
 * Deprecated and empty: it declares no members of its own beyond BaseDao's.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserLevelTotalDAO;

	@Deprecated
public class UserLevelTotalDAOImpl extends BaseDao implements UserLevelTotalDAO {

}
