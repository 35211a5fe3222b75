/*
 * Deprecated JDTradeDAO implementation that declares no members of its own.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.JDTradeDAO;

@Deprecated
public class JDTradeDAOImpl implements JDTradeDAO {
}
