/*
 * A deprecated DAO with no members of its own; everything it offers is inherited from BaseDao.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.CoreSellerInfoDAO;

@Deprecated
public class CoreSellerInfoDAOImpl extends BaseDao implements CoreSellerInfoDAO {
}
