/*
 * Deprecated and empty: it declares no members beyond what BaseDao gives.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserHeadLogoDAO;

@Deprecated
public class UserHeadLogoDAOImpl extends BaseDao implements UserHeadLogoDAO  {

}
