/*
 * Shared fixture for the rebate tests. Before each test it builds a template on the main data
 * source, takes the trade manager from the context, and deletes rows in the test id range from
 * every table the tests touch, across the mms, core and tf8 schemas. Helpers insert users and
 * clicks, build Trade objects, and read back the rebate row of a trade.
 */
package com.cyrirex.manager;

import java.util.Date;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.Trade;

/**
 * Rows of the rebate tests: users 1003412, 1013412, ... (their last four digits match trade ids
 * ending in 1234), items and trades in 1000000-1999999; every test starts without them.
 */
public abstract class TradeTestSupport extends ContextTestBase {

	/**
	 * Appended after a column name. The one range bounds user, item and trade ids alike.
	 */
	protected static final String IN_RANGE = " BETWEEN 1000000 AND 1999999";

	protected JdbcTemplate jdbc;

	protected TradeManager tradeManager;

	@Before
	public void clean() {
		jdbc = new JdbcTemplate((DataSource) bean("dataSource"));
		tradeManager = bean("tradeManager");
		for (String table : new String[] { "mms.mms_fanli", "core.fanli_201503", "tf8.fanli_amount_change",
				"tf8.mms_fanli_refund_detail", "tf8.fanli_compensate", "tf8.order_track", "tf8.mms_items" }) {
			// mms_items is keyed by the item id; every other table in this list is keyed by
			// trade_id.
			String column = table.endsWith("mms_items") ? "tb_item_id" : "trade_id";
			jdbc.update("DELETE FROM " + table + " WHERE " + column + IN_RANGE);
		}
		for (String table : new String[] { "tf8.mms_users", "core.user_item_12", "tf8.msg_fanli",
				"tf8.rc_refund_summary", "core.fanli_total", "tf8.sale_market_route_log" }) {
			// mms_users is keyed by id; the other tables in this list are keyed by user_id.
			jdbc.update("DELETE FROM " + table + " WHERE " + (table.endsWith("users") ? "id" : "user_id") + IN_RANGE);
		}
	}

	protected void user(long id, String taobaoNick) {
		// Gives each user the nick "u" + id and the Alipay account id + "@pay".
		jdbc.update("INSERT INTO tf8.mms_users (id, nick, taobao_nick, alipay) VALUES (?, ?, ?, ?)", id, "u" + id,
				taobaoNick, id + "@pay");
	}

	/** A click an hour ago; users ending in 12 keep their clicks in core.user_item_12. */
	protected void click(String code, long userId, long itemId, int tkRate, int tfbRate, int rateFrom, String nick) {
		jdbc.update("INSERT INTO core.user_item_12 (code, user_id, item_id, tk_rate, tfb_rate, rate_from, nick, page,"
				+ " visit_time) VALUES (?, ?, ?, ?, ?, ?, ?, 'p', NOW() - INTERVAL 1 HOUR)", code, userId, itemId, tkRate,
				tfbRate, rateFrom, nick);
	}

	/** A reported trade of one item from seller "s1", ordered 30 minutes ago and paid now. */
	protected static Trade trade(long tradeId, long itemId, String outerCode, float fee, float commission) {
		Trade t = new Trade();
		t.setTradeId(tradeId);
		// A trade is its own parent, so each trade is a single-order report.
		t.setParentTradeId(tradeId);
		t.setItemId(itemId);
		t.setItemNum(1L);
		t.setSeller("s1");
		t.setTradeCreateTime(new Date(System.currentTimeMillis() - 1800000L));
		t.setPaymentTime(new Date());
		t.setRealPayFee(fee);
		t.setPaymentPrice(fee);
		// The rate is the commission's share of the fee, for example 5 / 100 = 0.05.
		t.setRate(commission / fee);
		t.setCommission(commission);
		t.setOuterCode(outerCode);
		return t;
	}

	protected Map<String, Object> fanli(long tradeId) {
		// queryForMap needs exactly one row, so this fails when a trade has no rebate row or has
		// several.
		return jdbc.queryForMap("SELECT user_id, status, amount, point, visible, outer_code, match_type, batch_no"
				+ " FROM mms.mms_fanli WHERE trade_id = ?", tradeId);
	}

	protected double amount(long tradeId) {
		return ((Number) fanli(tradeId).get("amount")).doubleValue();
	}

	protected int count(String sql, Object... args) {
		// COUNT(*) always returns one row, so the unboxing to int does not meet a null.
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}
