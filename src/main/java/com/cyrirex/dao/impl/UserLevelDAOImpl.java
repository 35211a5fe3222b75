/*
 * Deprecated empty DAO that only inherits what BaseDao provides.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserLevelDAO;

@Deprecated
public class UserLevelDAOImpl extends BaseDao implements UserLevelDAO {

}
