package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.Cache;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;

/**
 * Taoke rates found by the spider go into tk_rate with one detail row a day, and the cached
 * item takes the new rate; a second rate the same day changes nothing; no rate marks the cached
 * item as without Taoke report; items with a member entry are left alone.
 */
public class TkRateSyncTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final JdbcTemplate core = new JdbcTemplate(ContextTestBase.<DataSource> bean("coreDataSource"));

	private final ICItemManager iCItemManager = bean("iCItemManager");

	/**
	 * With reload the item is loaded afresh into the cache; without it only the cache is read.
	 * Both flags go back to false in finally, so later lookups run with the defaults even when the
	 * query throws.
	 */
	private Item cached(long itemId, boolean reload) {
		CacheContext.refreshFlag.set(reload);
		CacheContext.onlyReadCache.set(!reload);
		try {
			return iCItemManager.queryItemByIdFromCache(itemId, false);
		} finally {
			CacheContext.refreshFlag.set(false);
			CacheContext.onlyReadCache.set(false);
		}
	}

	private void submit(long itemId, float rate) {
		Item found = new Item();
		found.setId(itemId);
		found.setNick("rate-shop");
		found.setOriginRate(rate);
		ContextTestBase.<TkRateSyncManager> bean("tkRateSyncManager").addRateInfoForSync(found);
	}

	/** Waits until the sync has refreshed the cached item (its rate source is no longer 2). */
	private void awaitRefreshed(long itemId) throws InterruptedException {
		// Polls at most 50 × 100 ms = 5 s and returns quietly on timeout; the asserts after it
		// then report the failure.
		for (int i = 0; i < 50 && cached(itemId, false).getRateFrom() == 2; i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void rateSyncedIntoTableAndCache() throws Exception {
		tf8.update("DELETE FROM tb_item WHERE id BETWEEN 3000700 AND 3000799");
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 3000700 AND 3000799");
		core.update("DELETE FROM tk_rate WHERE item_id BETWEEN 3000700 AND 3000799");
		// The detail row of 3000701 is expected in tk_item_rate_detail_01. Only that row is
		// cleared, so the count below starts at zero.
		core.update("DELETE FROM tk_item_rate_detail_01 WHERE item_id = 3000701");
		for (long id = 3000701; id <= 3000703; id++) {
			tf8.update("INSERT INTO tb_item (id, title, nick, price, real_price) VALUES (?, 'rated', 'rate-shop', 200, 200)", id);
			core.update("INSERT INTO tk_rate (item_id, rate, source, updated) VALUES (?, 550, 'aitaobao', NOW() - INTERVAL 3 DAY)", id);
		}
		// An entry active from yesterday to tomorrow makes 3000703 a member item, which the sync
		// must leave alone.
		tf8.update("INSERT INTO mms_items (tb_item_id, rate, tfb_rate, start_time, end_time) VALUES (3000703, 10, 8000, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		for (long id = 3000701; id <= 3000703; id++) {
			// The test relies on the cache handing back its stored instance. Setting 2 here marks
			// the cached item as not yet synced, and awaitRefreshed watches for that value to
			// change.
			cached(id, true).setRateFrom(2);
		}

		submit(3000701L, 650F);
		awaitRefreshed(3000701L);
		assertEquals(650L, core.queryForLong("SELECT rate FROM tk_rate WHERE item_id = 3000701"));
		assertEquals("aitaobao", core.queryForObject("SELECT source FROM tk_rate WHERE item_id = 3000701", String.class));
		assertEquals(1, core.queryForInt("SELECT COUNT(*) FROM tk_item_rate_detail_01 WHERE item_id = 3000701"));
		Item item = cached(3000701L, false);
		assertEquals(1, item.getRateFrom());
		// tk_rate holds the rate at 10000 scale: 650 / 10000 = 0.065.
		assertEquals(0.065f, item.getTkRate(), 1e-6);
		// The rebate text is price × rate × the item's fanli rate to two places, e.g. 200 × 0.065
		// = 13.00 before the fanli rate.
		assertEquals(String.format("%.2f", 200 * 0.065f * item.getFanliRate()), iCItemManager.Item2ItemComponent(item).getFanli());

		// The day's detail row wins: a second rate the same day is not taken. A member item keeps
		// its cached rate. No rate: nothing stored, the cached item has no rebate.
		item.setRateFrom(2);
		submit(3000701L, 700F);
		submit(3000703L, 0F);
		submit(3000702L, 0F);
		awaitRefreshed(3000702L);
		// awaitRefreshed waited only for 3000702. The submissions for 3000701 and 3000703 change
		// nothing visible, so this pause gives them time to be handled before the asserts.
		Thread.sleep(200);
		assertEquals(650L, core.queryForLong("SELECT rate FROM tk_rate WHERE item_id = 3000701"));
		assertEquals(1, core.queryForInt("SELECT COUNT(*) FROM tk_item_rate_detail_01 WHERE item_id = 3000701"));
		assertEquals(2, cached(3000701L, false).getRateFrom());
		assertEquals(550L, core.queryForLong("SELECT rate FROM tk_rate WHERE item_id = 3000702"));
		Item none = cached(3000702L, false);
		assertEquals(10, none.getRateFrom());
		assertEquals(0f, none.getTkRate(), 0);
		assertFalse(none.isHasTkReport());
		Item member = cached(3000703L, false);
		assertEquals(2, member.getRateFrom());
		assertTrue(member.getItemTF8() != null);
	}

	@Test
	public void itemOfTheOldCacheTakesTheRateAtTheStoredScale() throws Exception {
		core.update("DELETE FROM tk_rate WHERE item_id = 3000711");
		core.update("DELETE FROM tk_item_rate_detail_11 WHERE item_id = 3000711");
		com.cyrirex.domain.Item old = new com.cyrirex.domain.Item();
		old.setId(3000711L);
		// The old item holds the rate at stored scale. After the sync, originalTkRate holds 520
		// and tkRate holds 520 / 10000 = 0.052.
		old.setTkRate(300F);
		Cache cache = ContextTestBase.<CacheManager> bean("cacheManager").getDefaultCache();
		cache.put("queryItemById_Cache", "3000711", old);

		submit(3000711L, 520F);
		// This loop ends early only if the sync changes this very instance; otherwise it runs the
		// full 5 s. The entry is read back from the cache afterwards.
		for (int i = 0; i < 50 && old.getRateFrom() != 1; i++) {
			Thread.sleep(100);
		}
		old = (com.cyrirex.domain.Item) cache.get("queryItemById_Cache", "3000711");
		assertEquals(520F, old.getOriginalTkRate(), 0);
		assertEquals(0.052f, old.getTkRate(), 1e-6);
	}
}
