/*
 * Deprecated JDTradeSettlementDAO implementation that declares no members of its own.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.JDTradeSettlementDAO;

@Deprecated
public class JDTradeSettlementDAOImpl implements JDTradeSettlementDAO {
}
