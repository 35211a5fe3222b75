/*
 * Deprecated and empty, so any behaviour comes only from the BaseDao superclass.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileMallDetailDAO;

@Deprecated
public class MobileMallDetailDAOImpl extends BaseDao implements MobileMallDetailDAO {

}
