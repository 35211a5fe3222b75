package com.cyrirex.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.stub.StandInHttpServer;

/**
 * Rows of the mall rebate tests: members, orders and rebates with ids 13000000-13999999, cleared
 * before each test; the stand-in web server the Duomai reports and the WeChat push reach.
 */
public abstract class MallRebateTestBase extends ContextTestBase {

	protected static final String WEB_HOST = System.getProperty("stub.http.host", "127.0.0.1");

	/**
	 * A new template over the "dataSource" bean on each call; core() does the same over
	 * "coreDataSource", which holds user_mall and user_b2c_item.
	 */
	protected static JdbcTemplate db() {
		return new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	}

	protected static JdbcTemplate core() {
		return new JdbcTemplate(ContextTestBase.<DataSource> bean("coreDataSource"));
	}

	@Before
	public void clearMallRows() throws Exception {
		// Answers every push with a success body, so pushes made during a test succeed and are
		// recorded for pushes().
		StandInHttpServer.start().put(WEB_HOST, "/weixin/push/mall", "{\"success\":true}", "UTF-8");
		String range = " BETWEEN 13000000 AND 13999999";
		// Rows with no user, such as user id 0, are reached through the trade id text range
		// instead.
		db().update("DELETE FROM mall_fanli WHERE user_id" + range + " OR trade_id BETWEEN '13000000' AND '13999999'");
		db().update("DELETE FROM msg_fanli WHERE user_id" + range);
		db().update("DELETE FROM mms_users WHERE id" + range);
		db().update("DELETE FROM mall WHERE ads_id" + range);
		db().update("DELETE FROM jd_fanli_black_user WHERE user_id" + range);
		// These order numbers are text, so the bounds are quoted and compared as strings.
		for (String table : new String[] { "dm_trade", "dm_item", "dm_trade_settlement" }) {
			db().update("DELETE FROM " + table + " WHERE order_sn BETWEEN '13000000' AND '13999999'");
		}
		db().update("DELETE FROM yqf_trade WHERE unique_id LIKE 'm13%'");
		db().update("DELETE FROM yqf_item WHERE unique_id LIKE 'm13%'");
		for (String table : new String[] { "jd_trade", "jd_trade_settlement", "jd_trade_item" }) {
			db().update("DELETE FROM " + table + " WHERE trade_id" + range);
		}
		db().update("DELETE FROM shangzhuang_trade WHERE order_id" + range);
		db().update("DELETE FROM shangzhuang_trade_item WHERE order_id" + range);
		db().update("DELETE FROM item_b2c WHERE item_id BETWEEN '13000000' AND '13999999'");
		// These two tables live behind the core data source, so they are cleared through core().
		core().update("DELETE FROM user_mall WHERE user_id" + range);
		core().update("DELETE FROM user_b2c_item WHERE user_id" + range);
	}

	/** A member with a Taobao nick and an Alipay account, and a click to a mall under the outer code. */
	protected static void member(long userId, String outerCode) {
		// Derives every field from the id: 13000050 gets nick n13000050 and Taobao nick
		// tb13000050.
		db().update("INSERT INTO mms_users (id, nick, taobao_nick, alipay) VALUES (?, ?, ?, ?)", userId, "n" + userId,
				"tb" + userId, userId + "@pay.example");
		// Client type 2 and the page are fixed; only the outer code and user vary.
		core().update("INSERT INTO user_mall (code, user_id, client_type, page) VALUES (?, ?, 2, 'mall-page')", outerCode,
				userId);
	}

	protected static void mall(long adsId, int channel, String name) {
		db().update("INSERT INTO mall (ads_id, channel, mall_name) VALUES (?, ?, ?)", adsId, channel, name);
	}

	/** The rebate rows of the order, oldest first. */
	protected static List<Map<String, Object>> rebates(String tradeId) {
		return db().queryForList("SELECT * FROM mall_fanli WHERE trade_id = ? ORDER BY fanli_id", tradeId);
	}

	protected static Map<String, Object> rebate(String tradeId) {
		// Spring's queryForMap throws unless exactly one row matches, so use rebates() for orders
		// with several rebates.
		return db().queryForMap("SELECT * FROM mall_fanli WHERE trade_id = ?", tradeId);
	}

	protected static int newRebateMessages(long userId) {
		List<Integer> counts = db().queryForList("SELECT create_num FROM msg_fanli WHERE user_id = ?", Integer.class, userId);
		// A user with no message row counts as 0; only the first row's create_num is read.
		return counts.isEmpty() ? 0 : counts.get(0).intValue();
	}

	/** The WeChat pushes of new mall rebates received for the order (their URIs). */
	protected static List<String> pushes(String tradeId) throws Exception {
		List<String> uris = new ArrayList<String>();
		for (StandInHttpServer.Posted push : StandInHttpServer.start().posted(WEB_HOST, "/weixin/push/mall")) {
			// Both ampersands are required, so trade 1300001 never matches a URI for 13000011.
			// This also means a trade id sent as the first or last parameter is not found.
			if (push.uri.contains("&tradeId=" + tradeId + "&")) {
				uris.add(push.uri);
			}
		}
		return uris;
	}
}
