/*
 * Checks today's Juhuasuan membership as ItemManager stores it in ju_item_detail and as
 * JuhuasuanManager reads it back on refreshCurrentJuhuasuanItem(). The first test adds rows,
 * refreshes, and seeds the default cache for three ids. It then changes the rows, refreshes again
 * and reads the cache to see which entries were evicted. The second test seeds ju_cat_rate and
 * reads category rates with CacheContext.refreshFlag set.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.Cache;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.domain.Item;

/**
 * Today's Juhuasuan items and their details; a refresh of the membership evicts the cached
 * items of ids that joined or left, and keeps those of ids that stayed; category rates.
 */
public class JuhuasuanItemTest extends ContextTestBase {

	/**
	 * Cache region of item lookups; keys are the item id followed by "false" or "true", and both
	 * forms are seeded and checked.
	 */
	private static final String ITEM_CACHE = "queryItemById_Cache";

	@Test
	public void membershipDetailsAndEviction() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Clears the id range used here so the one-row-per-day count starts from zero.
		tf8.update("DELETE FROM ju_item_detail WHERE item_id BETWEEN 3000500 AND 3000599");
		ItemManager itemManager = bean("itemManager");
		JuhuasuanManager juhuasuanManager = bean("juhuasuanManager");
		Map<Long, String> joined = new HashMap<Long, String>();
		joined.put(3000501L, "women");
		joined.put(3000502L, "food");
		itemManager.addJuItemDetails(joined);
		// Added again the same day: the day's row stays as it was.
		itemManager.addJuItemDetail(3000501L, "other");
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM ju_item_detail WHERE item_id = 3000501"));
		assertEquals("women", itemManager.getJuItemDetailByItemIdAndDate(3000501L, new Date()).getCatName());
		// Rows carry the day they were added, so yesterday's date finds nothing.
		assertNull(itemManager.getJuItemDetailByItemIdAndDate(3000501L, new Date(System.currentTimeMillis() - 86400000L)));
		assertTrue(itemManager.getTodayJuItemIds().contains(3000502L));

		// isJuhuasuanItem reflects the new rows only after a refresh, so this call has to come
		// between the inserts and the checks.
		juhuasuanManager.refreshCurrentJuhuasuanItem();
		assertTrue(juhuasuanManager.isJuhuasuanItem(3000501L));
		assertTrue(juhuasuanManager.isJuhuasuanItem(3000502L));
		assertFalse(juhuasuanManager.isJuhuasuanItem(3000503L));

		Cache cache = ContextTestBase.<CacheManager> bean("cacheManager").getDefaultCache();
		for (long id = 3000501L; id <= 3000503L; id++) {
			cache.put(ITEM_CACHE, id + "false", new Item());
			cache.put(ITEM_CACHE, id + "true", new Item());
		}
		// 3000502 leaves, 3000503 joins, 3000501 stays.
		tf8.update("DELETE FROM ju_item_detail WHERE item_id = 3000502");
		itemManager.addJuItemDetail(3000503L, "shoes");
		// The second refresh is compared with the membership of the first: 3000501 stayed, 3000502
		// left, 3000503 joined.
		juhuasuanManager.refreshCurrentJuhuasuanItem();
		assertFalse(juhuasuanManager.isJuhuasuanItem(3000502L));
		assertTrue(juhuasuanManager.isJuhuasuanItem(3000503L));
		// Ids that stayed keep both cache entries; ids that left or joined lose both.
		assertNotNull(cache.get(ITEM_CACHE, "3000501false"));
		assertNotNull(cache.get(ITEM_CACHE, "3000501true"));
		assertNull(cache.get(ITEM_CACHE, "3000502false"));
		assertNull(cache.get(ITEM_CACHE, "3000502true"));
		assertNull(cache.get(ITEM_CACHE, "3000503false"));
		assertNull(cache.get(ITEM_CACHE, "3000503true"));
	}

	@Test
	public void categoryRateFallsBackToDefault() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// INSERT IGNORE keeps any default already there, so the expected fallback is read back
		// from the table rather than assumed to be 0.03.
		tf8.update("INSERT IGNORE INTO ju_cat_rate (cat_name, cat_tk_rate) VALUES ('default', 0.03)");
		tf8.update("REPLACE INTO ju_cat_rate (cat_name, cat_tk_rate) VALUES ('women3000', 0.08)");
		float fallback = tf8.queryForObject("SELECT cat_tk_rate FROM ju_cat_rate WHERE cat_name = 'default'", Float.class);
		ItemManager itemManager = bean("itemManager");
		// Set inside try/finally so the flag is cleared even when an assertion fails.
		CacheContext.refreshFlag.set(true);
		try {
			assertEquals(0.08f, itemManager.getJuCatRateByJuCatName("women3000"), 1e-6);
			assertEquals(fallback, itemManager.getJuCatRateByJuCatName("none3000"), 1e-6);
			// A null name falls back to the default just as an unknown name does.
			assertEquals(fallback, itemManager.getJuCatRateByJuCatName(null), 1e-6);
		} finally {
			CacheContext.refreshFlag.set(false);
		}
	}
}
