/*
 * Stores JD union orders and settlements, each keyed by its JD trade id. A new order or settlement
 * gets a site trade id from siteTradeId, which reuses the id already held by the order or its
 * settlement before drawing from the sequence, so both rows end up with the same id. A changed row
 * keeps its stored id. Orders also get their estimated commission summed from their lines before
 * being written.
 */
package com.cyrirex.fanli.manager.impl;

import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.fanli.dao.JdTradeDAO;
import com.cyrirex.fanli.dao.JdTradeSettlementDAO;
import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeItem;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;
import com.cyrirex.fanli.manager.FCJdManager;

import java.math.BigDecimal;
import java.util.List;

/**
 * Stores JD orders and settlements. Each JD order gets one site trade id (from the "tfbTradeId"
 * sequence shared with the other malls), used by its settlement as well.
 */
public class FCJdManagerImpl implements FCJdManager {

	private static final String TRADE_ID_SEQUENCE = "tfbTradeId";

	private JdTradeDAO jdTradeDAO;

	private JdTradeSettlementDAO jdTradeSettlementDAO;

	private SequenceDAO sequenceDAO;

	public void setJdTradeDAO(JdTradeDAO jdTradeDAO) {
		this.jdTradeDAO = jdTradeDAO;
	}

	public void setJdTradeSettlementDAO(JdTradeSettlementDAO jdTradeSettlementDAO) {
		this.jdTradeSettlementDAO = jdTradeSettlementDAO;
	}

	public void setSequenceDAO(SequenceDAO sequenceDAO) {
		this.sequenceDAO = sequenceDAO;
	}

	/**
	 * The estimated commission of the order is the sum of its lines' estimated commissions; an
	 * order reported without lines keeps the commission stored before (0 for a new one).
	 */
	public JdTrade addOrUpdateJdTrade(JdTrade jdTrade) {
		// A null order or trade id throws IllegalArgumentException here, before any DAO call.
		checkTradeId(jdTrade == null ? null : jdTrade.getTradeId());
		// Null when the report has no lines, which the branches below read as keeping what is
		// stored.
		Float commission = estimatedCommission(jdTrade.getJdTradeItems());
		JdTrade stored = jdTradeDAO.getJdTradeByTradeId(jdTrade.getTradeId());
		if (stored == null) {
			jdTrade.setCommission(commission == null ? Float.valueOf(0F) : commission);
			// The order lookup just missed, so this reuses a settlement's id if one exists, or
			// draws a new one.
			jdTrade.setTfbTradeId(siteTradeId(jdTrade.getTradeId()));
			jdTradeDAO.addJdTrade(jdTrade);
		} else {
			// No lines were reported, so the stored commission is kept, falling back to 0 if that
			// is null too.
			if (commission == null) {
				commission = stored.getCommission();
			}
			jdTrade.setCommission(commission == null ? Float.valueOf(0F) : commission);
			jdTrade.setTfbTradeId(stored.getTfbTradeId());
			jdTradeDAO.updateJdTrade(jdTrade);
		}
		return jdTrade;
	}

	public JdTradeSettlement addOrUpdateJdTradeSettlement(JdTradeSettlement jdTradeSettlement) {
		checkTradeId(jdTradeSettlement == null ? null : jdTradeSettlement.getTradeId());
		JdTradeSettlement stored = jdTradeSettlementDAO.getJdTradeSettlementByTradeId(jdTradeSettlement.getTradeId());
		if (stored == null) {
			// A settlement stored before its order draws the id here, and the order later reuses
			// it from this row.
			jdTradeSettlement.setTfbTradeId(siteTradeId(jdTradeSettlement.getTradeId()));
			jdTradeSettlementDAO.addJdTradeSettlement(jdTradeSettlement);
		} else {
			jdTradeSettlement.setTfbTradeId(stored.getTfbTradeId());
			jdTradeSettlementDAO.updateJdTradeSettlement(jdTradeSettlement);
		}
		return jdTradeSettlement;
	}

	/**
	 * The site trade id the JD order already has, or a new one.
	 */
	private Long siteTradeId(Long jdTradeId) {
		JdTrade trade = jdTradeDAO.getJdTradeByTradeId(jdTradeId);
		if (trade != null && trade.getTfbTradeId() != null) {
			return trade.getTfbTradeId();
		}
		JdTradeSettlement settlement = jdTradeSettlementDAO.getJdTradeSettlementByTradeId(jdTradeId);
		if (settlement != null && settlement.getTfbTradeId() != null) {
			return settlement.getTfbTradeId();
		}
		// Neither row holds an id, so a fresh value comes from the shared sequence.
		return Long.valueOf(sequenceDAO.next(TRADE_ID_SEQUENCE));
	}

	private static Float estimatedCommission(List<JdTradeItem> items) {
		if (items == null || items.isEmpty()) {
			return null;
		}
		BigDecimal total = BigDecimal.ZERO;
		for (JdTradeItem item : items) {
			if (item != null && item.getYgcosFee() != null) {
				// Building from the fee's printed form means a fee printing as 1.1 adds exactly
				// 1.1.
				total = total.add(new BigDecimal(String.valueOf(item.getYgcosFee())));
			}
		}
		// Rounds half up to two places, e.g. lines of 1.005 and 2.1 total 3.105 and give 3.11.
		return Float.valueOf(total.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
	}

	private static void checkTradeId(Long tradeId) {
		if (tradeId == null) {
			throw new IllegalArgumentException("a JD order needs its trade id");
		}
	}
}
