/*
 * Tests the logging managers against two databases, the main one and a separate log database. Each
 * test first deletes the rows of its own ids so it can run again. It then writes through a manager
 * and reads the rows back with plain SQL. The tests cover trace and advert-view logs, the per-day
 * page click counter, home-page item views, cookie traces, search logs, tablet click logs, the
 * monitor's time window over six site log tables, and a white-list lookup.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.AdvViewLog;
import com.cyrirex.domain.CookieTrace;
import com.cyrirex.domain.IpadItemClickLog;
import com.cyrirex.domain.TraceLog;
import com.cyrirex.domain.log.IndexItemPv;
import com.cyrirex.domain.log.InsiteSearchItemClickLog;
import com.cyrirex.domain.log.InsiteSearchLog;
import com.cyrirex.domain.log.PageClickLog;

/**
 * The tracking logs (operations, advert views, page click counters, home-page item views,
 * cookie traces, on-site searches, tablet clicks), the traffic monitor over the site logs, and the
 * Haihu white list.
 */
public class TrackingLogAndMonitorTest extends ContextTestBase {

	/**
	 * Template on the main data source: trace, advert-view and tablet click logs, the monitor's
	 * tables and the white list live here.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	/**
	 * Template on the log data source: page clicks, item views, cookie traces and search logs live
	 * here.
	 */
	private final JdbcTemplate log = new JdbcTemplate(ContextTestBase.<DataSource> bean("logDataSource"));

	/**
	 * Builds a click on page "u4-home", the page the test deletes beforehand; its click count
	 * stays unset unless the caller sets one.
	 */
	private PageClickLog click(String position, Date day) {
		PageClickLog click = new PageClickLog();
		click.setPage("u4-home");
		click.setPosition(position);
		click.setLogDate(day);
		return click;
	}

	@Test
	public void trackingLogsKept() throws Exception {
		tf8.update("DELETE FROM user_trace_log WHERE user_id = 10000501");
		tf8.update("DELETE FROM adv_view_log WHERE user_id = 10000501");
		log.update("DELETE FROM page_click_log WHERE page = 'u4-home'");
		log.update("DELETE FROM index_item_pv WHERE item_id = 10000511");
		LogManager logManager = bean("logManager");
		TraceLog trace = new TraceLog();
		trace.setUserId(10000501L);
		trace.setAction("bind-alipay");
		logManager.save(trace);
		AdvViewLog view = new AdvViewLog();
		view.setUserId(10000501L);
		view.setAdvId(10000521L);
		logManager.save(view);
		assertEquals("bind-alipay", tf8.queryForObject("SELECT action FROM user_trace_log WHERE user_id = 10000501", String.class));
		assertEquals(10000521L, tf8.queryForLong("SELECT adv_id FROM adv_view_log WHERE user_id = 10000501"));

		Date today = new Date();
		Date yesterday = new Date(today.getTime() - 24L * 3600 * 1000);
		// Worked example: the two banner clicks of today, with no count set, end as one row of 2,
		// and yesterday's banner click is a row of 1. The nav click with count 5, saved twice,
		// sums to 10. Saving therefore adds onto the row of the same page, position and day.
		logManager.saveOrUpdatePageClickLog(click("banner", today));
		logManager.saveOrUpdatePageClickLog(click("banner", today));
		logManager.saveOrUpdatePageClickLog(click("banner", yesterday));
		PageClickLog many = click("nav", today);
		many.setClickCount(5);
		logManager.saveOrUpdatePageClickLog(many);
		logManager.saveOrUpdatePageClickLog(many);
		List<Map<String, Object>> rows = log.queryForList("SELECT position, click_count FROM page_click_log WHERE page = 'u4-home' ORDER BY log_date, position");
		// The query orders by log date, then position, so yesterday's banner row comes first.
		assertEquals("[{position=banner, click_count=1}, {position=banner, click_count=2}, {position=nav, click_count=10}]", rows.toString());

		IndexItemPv pv = new IndexItemPv();
		pv.setItemId(10000511L);
		pv.setPv(42);
		logManager.addIndexItemPvLog(pv);
		// The view count is found under today's date, although the test never sets a date on it.
		assertEquals(42, log.queryForInt("SELECT pv FROM index_item_pv WHERE item_id = 10000511 AND log_date = CURDATE()"));
	}

	@Test
	public void cookieTracesSearchesAndTabletClicks() throws Exception {
		log.update("DELETE FROM cookie_trace WHERE cookie_id = 'u4-cookie'");
		log.update("DELETE FROM insite_search_log WHERE user_id = 10000502");
		log.update("DELETE FROM insite_search_item_click_log WHERE user_id = 10000502");
		tf8.update("DELETE FROM ipad_item_click_log WHERE item_id = 10000512");
		CookieTraceManager cookieTraceManager = bean("cookieTraceManager");
		CookieTrace trace = new CookieTrace();
		trace.setCookieId("u4-cookie");
		trace.setUrl("/item/10000512");
		Long first = cookieTraceManager.addCookieTrace(trace);
		// The same trace object added twice gives two rows, and the second returned id is the
		// larger.
		Long second = cookieTraceManager.addCookieTrace(trace);
		assertTrue(second > first);
		// The nick is set on every row of the cookie id, so both traces get it.
		cookieTraceManager.updateNickByCookieId("u4-cookie", "nick-u4");
		assertEquals(2, log.queryForInt("SELECT COUNT(*) FROM cookie_trace WHERE cookie_id = 'u4-cookie' AND nick = 'nick-u4'"));

		InsiteSearchLogManager searchLogManager = bean("insiteSearchLogManager");
		InsiteSearchLog search = new InsiteSearchLog();
		search.setKeyword("lamp");
		search.setUserId(10000502L);
		search.setResultCount(7);
		searchLogManager.saveSearchLog(search);
		InsiteSearchItemClickLog pick = new InsiteSearchItemClickLog();
		pick.setKeyword("lamp");
		pick.setItemId(10000512L);
		pick.setPosition(3);
		pick.setUserId(10000502L);
		searchLogManager.saveItemClickLog(pick);
		assertEquals(7, log.queryForInt("SELECT result_count FROM insite_search_log WHERE user_id = 10000502 AND keyword = 'lamp'"));
		assertEquals(3, log.queryForInt("SELECT position FROM insite_search_item_click_log WHERE user_id = 10000502 AND item_id = 10000512"));

		IpadItemClickLogManager ipadManager = bean("ipadItemClickLogManager");
		// One fixed time is used for saving, lookup and delete, so all three refer to the same
		// click time and day.
		Date day = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2014-03-17 10:00");
		for (long userId : new long[] { 10000503L, 10000504L }) {
			IpadItemClickLog click = new IpadItemClickLog();
			click.setItemId(10000512L);
			click.setUserId(userId);
			click.setClickTime(day);
			ipadManager.saveIpadItemClickLog(click);
		}
		// The clicking user ids come back joined by commas in a single string, in the order they
		// were saved.
		assertEquals(Arrays.asList("10000503,10000504"), ipadManager.getUserIdsListByItemIdAndClickTime(10000512L, day));
		// Deleting by the click date removes both clicks of that day.
		ipadManager.deleteByClickDate(day);
		assertTrue(ipadManager.getUserIdsListByItemIdAndClickTime(10000512L, day).isEmpty());
	}

	@Test
	public void monitorShowsTheLogsOfTheLastMinutesNewestFirst() throws Exception {
		String[] tables = { "home_click_log", "advertising_log", "search_log", "item_click_log", "api_log", "page_log" };
		for (String table : tables) {
			tf8.update("DELETE FROM " + table);
			// Each table gets three rows, logged 2, 8 and 11 minutes ago.
			tf8.update("INSERT INTO " + table + " (log_time, user_id) VALUES (NOW() - INTERVAL 2 MINUTE, 10000505), "
					+ "(NOW() - INTERVAL 8 MINUTE, 10000506), (NOW() - INTERVAL 11 MINUTE, 10000507)");
		}
		MonitorManager monitor = bean("monitorManager");
		// Each monitor call takes a number of minutes. With 10, the row from 11 minutes ago falls
		// outside the window.
		List<List<Map<String, Object>>> results = Arrays.asList(monitor.getLatestHomeClickLog(10), monitor.getAdvLog(10),
				monitor.getSearchLog(10), monitor.getItemClickLog(10), monitor.getAPILog(10), monitor.getPageLog(10));
		for (List<Map<String, Object>> rows : results) {
			assertEquals(2, rows.size());
			// Rows come newest first under the key "userId": the 2-minute row, then the 8-minute
			// row.
			assertEquals(10000505L, ((Number) rows.get(0).get("userId")).longValue());
			assertEquals(10000506L, ((Number) rows.get(1).get("userId")).longValue());
		}
		// A 5-minute window keeps only the 2-minute row; a 60-minute window keeps all three.
		assertEquals(1, monitor.getPageLog(5).size());
		assertEquals(3, monitor.getSearchLog(60).size());
	}

	@Test
	public void haihuWhiteList() throws Exception {
		tf8.update("DELETE FROM haihu_user_white_list WHERE user_id IN (10000508, 10000509)");
		// Only 10000508 is inserted, so 10000509 is expected to be absent.
		tf8.update("INSERT INTO haihu_user_white_list (user_id) VALUES (10000508)");
		HaihuUserWhiteListManager manager = bean("haihuUserWhiteListManager");
		assertTrue(manager.existWithUserId(10000508L));
		assertFalse(manager.existWithUserId(10000509L));
	}
}
