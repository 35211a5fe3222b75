/*
 * The tests drive TaokeApiManager against file fixtures written under a configured directory: a
 * list of rebate-authorised sellers, and a tab-separated rebate order report beside a calls log
 * whose line count stands for the number of calls made. The first test checks that items of
 * unauthorised sellers lose their rebate and that the report is cut to a time window and paged.
 * The second counts calls to show that authorisation lookups are batched, and toggles the
 * checkRebateAuthorize config row to show when no call is made at all.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.FileCopyUtils;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.local.AllMmsConfig;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.RebateAuthorize;
import com.taobao.api.domain.NTbkOrder;

/**
 * Taoke calls through the TOP stand-in: sellers' rebate authorisation and the rebate order report of
 * the bound account. Sellers r9-shop-*, trades 9000901-9000999.
 */
public class TaokeApiManagerTest extends ContextTestBase {

	private TaokeApiManager taokeApiManager;
	private File dir;
	private File calls;

	@Before
	public void files() throws Exception {
		taokeApiManager = bean("taokeApiManager");
		Properties config = new Properties();
		config.load(new ClassPathResource("config.properties").getInputStream());
		// A taobao.api.dir system property takes precedence over the same key in
		// config.properties.
		dir = new File(System.getProperty("taobao.api.dir", config.getProperty("taobao.api.dir")));
		// The log sits in a folder named by taoke.nick, and the order report is written into that
		// same folder.
		calls = new File(dir, config.getProperty("taoke.nick") + "/calls.log");
		// Only r9-shop-a and r9-shop-40 are listed, so every other nick is expected to come back
		// unauthorised.
		write(new File(dir, "rebate-auth.txt"), "r9-shop-a\nr9-shop-40\n");
		// With a start of 10:00:00 and a span of 600, the tests expect 9000901 and 9000902
		// (created inside), 9000903 (created earlier but earned at 10:05), and not 9000904
		// (created at exactly 10:10:00).
		write(new File(calls.getParentFile(), "rebate-orders.txt"), "tb_trade_id\tseller_nick\tpay_price\tcreate_time\tearning_time\n"
				+ "9000901\tr9-shop-a\t10.00\t2026-03-10 10:00:00\t\n"
				+ "9000902\tr9-shop-a\t20.00\t2026-03-10 10:09:59\t\n"
				+ "9000903\tr9-shop-b\t30.00\t2026-03-01 08:00:00\t2026-03-10 10:05:00\n"
				+ "9000904\tr9-shop-b\t40.00\t2026-03-10 10:10:00\t\n");
		// Starting each test without the log lets callCount begin at 0.
		calls.delete();
	}

	@Test
	public void clearsRebatesOfUnauthorisedSellersAndPagesTheRebateReport() throws Exception {
		Item authorised = item("r9-shop-a");
		Item unauthorised = item("r9-shop-b");
		Item noSeller = item("");
		// The item with an empty nick still comes back, so all three are expected.
		assertEquals(3, taokeApiManager.queryRebateAuthForItemList(Arrays.asList(authorised, unauthorised, noSeller)).size());
		assertEquals(5F, authorised.getFanliRate(), 0F);
		assertTrue(authorised.isHasTkReport());
		assertEquals(0F, unauthorised.getFanliRate(), 0F);
		assertFalse(unauthorised.isHasTkReport());
		// The unauthorised seller's item has rateFrom cleared to 0, while the item without a
		// seller keeps the 1 set by item().
		assertEquals(0, unauthorised.getRateFrom());
		assertEquals(1, noSeller.getRateFrom());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The arguments are the window start, the span, page number 1 and page size 2.
		List<NTbkOrder> page1 = taokeApiManager.loadRebateReport(format.parse("2026-03-10 10:00:00"), 600L, 1L, 2L);
		assertEquals(Arrays.asList(9000901L, 9000902L), Arrays.asList(page1.get(0).getTbTradeId(), page1.get(1).getTbTradeId()));
		assertEquals("20.00", page1.get(1).getPayPrice());
		assertEquals(format.parse("2026-03-10 10:09:59"), page1.get(1).getCreateTime());
		// The report has no title column, so the title stays null.
		assertNull(page1.get(1).getItemTitle());
		List<NTbkOrder> page2 = taokeApiManager.loadRebateReport(format.parse("2026-03-10 10:00:00"), 600L, 2L, 2L);
		// The third order of the window fills page 2 alone.
		assertEquals(1, page2.size());
		assertEquals(Long.valueOf(9000903L), page2.get(0).getTbTradeId());
	}

	@Test
	public void asksAtMostFortySellersACallAndAnswersFromTheSwitchOnlyWhenItIsOff() throws Exception {
		List<String> nicks = new ArrayList<String>();
		for (int i = 1; i <= 40; i++) {
			nicks.add("r9-shop-" + i);
		}
		Map<String, RebateAuthorize> auth = taokeApiManager.queryRebateAuth(nicks);
		assertEquals(40, auth.size());
		assertTrue(auth.get("r9-shop-40").isRebateAuthorize());
		assertFalse(auth.get("r9-shop-1").isRebateAuthorize());
		// Forty nicks fit in one call.
		assertEquals(1, callCount());
		nicks.add("r9-shop-a");
		auth = taokeApiManager.queryRebateAuth(nicks);
		// 41 nicks need two more calls (40 + 1), taking the total from 1 to 3.
		assertEquals(3, callCount());
		assertTrue(auth.get("r9-shop-a").isRebateAuthorize());

		JdbcTemplate jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		AllMmsConfig config = bean("allMmsConfig");
		jdbc.update("DELETE FROM tf8.mms_config WHERE name = 'checkRebateAuthorize'");
		try {
			config.reloadConfig();
			// With the row deleted, the answer is unauthorised even for a listed seller, and the
			// log gains no line.
			assertFalse(taokeApiManager.queryRebateAuthorize("r9-shop-a").isRebateAuthorize());
			assertEquals(3, callCount());
			jdbc.update("INSERT INTO tf8.mms_config (name, value) VALUES ('checkRebateAuthorize', 'Y')");
			config.reloadConfig();
			assertTrue(taokeApiManager.queryRebateAuthorize("r9-shop-a").isRebateAuthorize());
			assertFalse(taokeApiManager.queryRebateAuthorize("r9-shop-b").isRebateAuthorize());
		} finally {
			jdbc.update("DELETE FROM tf8.mms_config WHERE name = 'checkRebateAuthorize'");
			config.reloadConfig();
		}
	}

	private int callCount() throws Exception {
		// split drops trailing empty strings, so "a\nb\n" counts as 2 calls.
		return calls.isFile() ? new String(FileCopyUtils.copyToByteArray(calls), "UTF-8").split("\n").length : 0;
	}

	/**
	 * The preset rate 5, report flag true and rateFrom 1 make any change by the manager visible.
	 */
	private static Item item(String nick) {
		Item item = new Item();
		item.setNick(nick);
		item.setFanliRate(5F);
		item.setHasTkReport(true);
		item.setRateFrom(1);
		return item;
	}

	private static void write(File file, String text) throws Exception {
		// Creates the taoke.nick subfolder before the report is written into it.
		file.getParentFile().mkdirs();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		FileCopyUtils.copy(text, writer);
	}
}
