/*
 * Deprecated JDTradeItemDAO implementation that declares no members of its own.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.JDTradeItemDAO;

@Deprecated
public class JDTradeItemDAOImpl implements JDTradeItemDAO {
}
