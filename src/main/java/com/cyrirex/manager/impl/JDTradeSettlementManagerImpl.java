/*
 * Deprecated, empty implementation of JDTradeSettlementManager that declares no members of its
 * own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.jd.JDTradeSettlementManager;

@Deprecated
public class JDTradeSettlementManagerImpl implements JDTradeSettlementManager {
}
