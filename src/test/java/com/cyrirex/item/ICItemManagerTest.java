/*
 * Reads items through ICItemManager.queryItemByIdFromCache after writing rate rows to two
 * databases: tb_item and mms_items through dataSource, and tk_rate through coreDataSource. Every
 * test uses ids 3000100-3000199, which clean empties and refills with four items priced 100 before
 * each test. load switches the cache refresh flag on around each read. The tests check the rate
 * source code, the Taoke and fanli rates and the rebate text.
 */
package com.cyrirex.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.model.ItemComponent;

/**
 * The rebate worked out for an item: an active high-rebate entry gives rate and share, else the
 * Taoke rate row with the common share; a rate of 1 is unknown, none means no rebate.
 */
public class ICItemManagerTest extends ContextTestBase {

	private JdbcTemplate tf8;

	private JdbcTemplate core;

	@Before
	public void clean() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		core = new JdbcTemplate(ContextTestBase.<DataSource> bean("coreDataSource"));
		tf8.update("DELETE FROM tb_item WHERE id BETWEEN 3000100 AND 3000199");
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 3000100 AND 3000199");
		core.update("DELETE FROM tk_rate WHERE item_id BETWEEN 3000100 AND 3000199");
		// Only 3000101-3000104 get an item row, and 3000199 stays absent for the null case.
		for (long id = 3000101; id <= 3000104; id++) {
			tf8.update("INSERT INTO tb_item (id, title, nick, price, real_price, mobile_price) VALUES (?, 'item', 'shop', 100, 100, 90)", id);
		}
	}

	private Item load(long itemId) {
		// The flag is cleared in finally so that it is not left on when the query throws.
		CacheContext.refreshFlag.set(true);
		try {
			return ICItemManagerTest.<ICItemManager> bean("iCItemManager").queryItemByIdFromCache(itemId, false);
		} finally {
			CacheContext.refreshFlag.set(false);
		}
	}

	@Test
	public void rebateFromTaokeRateAndCommonShare() {
		// A stored rate of 550 reads back as 0.055, so tk_rate values are scaled by 10000.
		core.update("INSERT INTO tk_rate (item_id, nick, rate, source, updated) VALUES (3000101, 'shop', 550, 'aitaobao', NOW())");
		int share = ICItemManagerTest.<ICTf8RateConfigManager> bean("iCTf8RateConfigManager").getCurrentCommonTf8Rate();
		Item item = load(3000101);
		assertEquals(0.055f, item.getTkRate(), 1e-6);
		assertEquals(share / 10000f, item.getFanliRate(), 1e-6);
		assertEquals(1, item.getRateFrom());
		ItemComponent view = ICItemManagerTest.<ICItemManager> bean("iCItemManager").Item2ItemComponent(item);
		// The rebate text is price × Taoke rate × share, with two decimals. With a share of 5000
		// it would be 100 × 0.055 × 0.5 = "2.75".
		assertEquals(String.format("%.2f", 100 * 0.055f * share / 10000f), view.getFanli());
	}

	@Test
	public void activeHighRebateEntryWins() {
		core.update("INSERT INTO tk_rate (item_id, rate, source, updated) VALUES (3000102, 550, 'order', NOW())");
		// Entry rate 10 gives a Taoke rate of 0.10, and tfb_rate 8000 gives a fanli rate of 0.8,
		// so the rebate is 100 × 0.10 × 0.8 = 8.00. The window spans now, so the entry wins over
		// the order row of 550.
		tf8.update("INSERT INTO mms_items (tb_item_id, rate, tfb_rate, realprice, start_time, end_time) VALUES (3000102, 10, 8000, 100, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		// This entry ended yesterday, so item 3000103 falls back to its order row, as the
		// assertions below check.
		tf8.update("INSERT INTO mms_items (tb_item_id, rate, tfb_rate, realprice, start_time, end_time) VALUES (3000103, 20, 9000, 100, NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY)");
		core.update("INSERT INTO tk_rate (item_id, rate, source, updated) VALUES (3000103, 550, 'order', NOW())");
		Item item = load(3000102);
		assertEquals(0.10f, item.getTkRate(), 1e-6);
		assertEquals(0.8f, item.getFanliRate(), 1e-6);
		assertEquals(5, item.getRateFrom());
		assertEquals("8.00", ICItemManagerTest.<ICItemManager> bean("iCItemManager").Item2ItemComponent(item).getFanli());
		// An ended entry is not used: the order rate applies.
		Item ended = load(3000103);
		assertNull(ended.getItemTF8());
		assertEquals(12, ended.getRateFrom());
		assertEquals(0.055f, ended.getTkRate(), 1e-6);
	}

	@Test
	public void unknownAndMissingRateGiveNoRebate() {
		core.update("INSERT INTO tk_rate (item_id, rate, source, updated) VALUES (3000104, 1, 'aitaobao', NOW())");
		Item unknown = load(3000104);
		assertEquals(6, unknown.getRateFrom());
		assertEquals(0f, unknown.getTkRate(), 0);
		assertTrue(unknown.isHasTkReport());
		// clean removed every tk_rate row in the range, so 3000101 has no rate row in this test.
		Item none = load(3000101);
		assertEquals(10, none.getRateFrom());
		assertFalse(none.isHasTkReport());
		// 3000199 has no item row, so the read gives null.
		assertNull(load(3000199));
	}
}
