/*
 * These tests read list pages from TfbItemManager and store score lists with TfbItemScoreManager.
 * Setup clears the 14000000-range rows from mms_items, tfb_item_score and mms_category. For three
 * score codes it also removes the switch key and both the _A and _B slot keys from the
 * item_score_new region in Redis. A saved list goes into the slot that is not live, and the switch
 * key then points to that slot. List pages are expected in score order, with codes below 100 read
 * from Redis and codes of 100 and up from the database.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.Cache;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.MmsItemQueryParam;

/**
 * Item list pages ordered by the score lists kept in Redis (A/B slots) or in the database.
 */
public class TfbItemListTest extends ContextTestBase {

	private JdbcTemplate tf8;

	private TfbItemScoreManager scores;

	@Before
	public void clear() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 14000000 AND 14999999");
		tf8.update("DELETE FROM tfb_item_score WHERE tb_item_id BETWEEN 14000000 AND 14999999");
		tf8.update("DELETE FROM mms_category WHERE category_code BETWEEN 14000000 AND 14999999");
		scores = bean("tfbItemScoreManager");
		Cache redis = ContextTestBase.<CacheManager> bean("cacheManager").getRedisCache();
		// Each code used below is cleared, so the switch starts unset in every test.
		for (String code : new String[] { "14000100_hot", "14000900_hot", "98" }) {
			redis.remove("item_score_new", "item_score_version_siwtch_" + code);
			redis.remove("item_score_new", "item_score_key_" + code + "_A");
			redis.remove("item_score_new", "item_score_key_" + code + "_B");
		}
	}

	private long entry(long tbItemId, long category, long mmsCategory, long mmsSubCategory, boolean index, int startDaysAgo) {
		// Every entry has realprice 20, rate 5 and promotion code 1, starts the given number of
		// days ago, and ends a day ahead.
		tf8.update("INSERT INTO mms_items (tb_item_id, title, category_id, prom_category_code, mms_category_code,"
				+ " mms_sub_category_code, show_at_index, realprice, rate, start_time, end_time)"
				+ " VALUES (?, 'item', ?, 1, ?, ?, ?, 20, 5, NOW() - INTERVAL ? DAY, NOW() + INTERVAL 1 DAY)",
				tbItemId, category, mmsCategory, mmsSubCategory, index ? 1 : 0, startDaysAgo);
		// MAX(id) returns the row just inserted, even if earlier rows exist for the same item.
		return tf8.queryForObject("SELECT MAX(id) FROM mms_items WHERE tb_item_id = ?", Long.class, tbItemId);
	}

	private static TfbItemScore score(long tbItemId, double sort) {
		// Only the item id and the sort value are set; the other fields stay null.
		return new TfbItemScore(null, tbItemId, null, sort, null, null);
	}

	private static List<Long> tbItemIds(List<ItemTF8> items) {
		List<Long> ids = new ArrayList<Long>();
		for (ItemTF8 item : items) {
			ids.add(item.getTbItemId());
		}
		return ids;
	}

	@Test
	public void categoryPageOrderedByRedisScores() {
		// The three entries in 14000100 start 1, 2 and 3 days ago; only 14000102 also has
		// subcategory 14000101.
		entry(14000101L, 4, 14000100, 0, false, 1);
		entry(14000102L, 4, 14000100, 14000101, false, 2);
		entry(14000103L, 4, 14000100, 0, false, 3);
		// Category 14000200 must not appear on the 14000100 page.
		entry(14000104L, 4, 14000200, 0, false, 1);
		// The scores 30, 20 and 10 give the order 14000102, 14000103, 14000101, which differs from
		// the start-day order.
		scores.saveItemScoreListNew("14000100_hot", Arrays.asList(score(14000102L, 30), score(14000103L, 20),
				score(14000101L, 10)));
		MmsItemQueryParam query = new MmsItemQueryParam();
		query.setMmsCategoryCode(14000100);
		TfbItemManager manager = bean("tfbItemManager");
		assertEquals(Arrays.asList(14000102L, 14000103L, 14000101L),
				tbItemIds(manager.getMmsItemsByMmsCategoryQueryParamWithPager(query)));

		// A subcategory page is ordered by its parent category's list.
		tf8.update("INSERT INTO mms_category (category_code, parent_category_code, name) VALUES (14000101, 14000100, 'sub')");
		MmsItemQueryParam sub = new MmsItemQueryParam();
		sub.setMmsSubCategoryCode(14000101);
		assertEquals(Arrays.asList(14000102L), tbItemIds(manager.getMmsItemsByMmsCategoryQueryParamWithPager(sub)));

		// Entries put on sale in a period.
		tf8.update("INSERT INTO mms_items (tb_item_id, prom_category_code, start_time, end_time) VALUES"
				+ " (14000105, 2, '1999-07-14 10:00:00', '1999-07-15'), (14000106, 1, '1999-07-14 11:00:00', '1999-07-15')");
		// Both old entries start on that day, but only 14000105 has promotion code 2.
		assertEquals(1, manager.getItemNumBetweenTimes(2, java.sql.Timestamp.valueOf("1999-07-14 00:00:00"),
				java.sql.Timestamp.valueOf("1999-07-15 00:00:00")));
	}

	@Test
	public void scoreSlotsSwitchAndDatabaseScores() throws Exception {
		// Nothing stored: slot A is read, and it is empty.
		assertNull(scores.getItemScoreListNew("14000900_hot"));
		Cache redis = ContextTestBase.<CacheManager> bean("cacheManager").getRedisCache();
		scores.saveItemScoreListNew("14000900_hot", Arrays.asList(score(1L, 1)));
		// The first save goes to slot B, and the switch then names B.
		assertEquals("B", redis.get("item_score_new", "item_score_version_siwtch_14000900_hot"));
		scores.saveItemScoreListNew("14000900_hot", Arrays.asList(score(2L, 1), score(3L, 1)));
		// The next save goes back to A.
		assertEquals("A", redis.get("item_score_new", "item_score_version_siwtch_14000900_hot"));
		assertEquals(2, scores.getItemScoreListNew("14000900_hot").size());
		// An empty list leaves the live slot as it is.
		scores.saveItemScoreListNew("14000900_hot", new ArrayList<TfbItemScore>());
		// The live slot A still holds 2 and 3.
		assertEquals(Long.valueOf(2L), scores.getItemScoreListNew("14000900_hot").get(0).getTbItemId());
		// Codes 5 to 99 are read from Redis by category code too.
		scores.saveItemScoreListNew("98", Arrays.asList(score(4L, 1)));
		// 98 falls in the 5-99 range, so it is read from Redis like the named codes.
		assertEquals(Long.valueOf(4L), scores.getTfbItemScoreListByMmsCategoryCode(98).get(0).getTbItemId());

		// Codes of 100 and up are read from the database, the entry's times copied in on the first save.
		long a = entry(14000201L, 4, 14000100, 0, false, 1);
		long b = entry(14000202L, 4, 14000100, 0, false, 2);
		// Only c is shown on the index page; it and 14000204 are never scored.
		long c = entry(14000203L, 4, 14000100, 0, true, 3);
		entry(14000204L, 4, 14000100, 0, false, 4);
		scores.updateItemScore(a, 14000100L, 5);
		// A second score for the same entry and category replaces the first, leaving one row with
		// sort 10.
		scores.updateItemScore(a, 14000100L, 10);
		scores.updateItemScore(b, 14000100L, 30);
		List<TfbItemScore> stored = scores.getTfbItemScoreListByMmsCategoryCode(14000100);
		assertEquals(2, stored.size());
		// Sorted by score, b (30) comes before a (10).
		assertEquals(Long.valueOf(14000202L), stored.get(0).getTbItemId());
		assertEquals(10d, stored.get(1).getSort(), 0);
		// Ending the entry ends its score: it leaves the list.
		scores.updateStartEndTime(b, new Date(0), new Date(1000));
		assertEquals(1, scores.getTfbItemScoreListByMmsCategoryCode(14000100).size());
		// b's end time is put back a day ahead so that it ranks on the brand page.
		scores.updateStartEndTime(b, new Date(0), new Date(System.currentTimeMillis() + 86400000L));

		// A brand page's newest ranking: an unscored entry shown on the index page ranks above the
		// scored ones, other unscored entries come last.
		MmsItemQueryParam query = new MmsItemQueryParam();
		query.setPromCategoryCode(1);
		query.setMmsCategoryCode(14000100);
		query.setSelectCategoryCode(14000100);
		// newSort selects the newest ranking described above.
		query.setNewSort(true);
		List<ItemTF8> page = ContextTestBase.<TfbItemManager> bean("tfbItemManager").getMmsItemsByMmsCategoryQueryParamWithPager(query);
		// c is unscored but on the index page, so it comes first; b and a follow by score, and the
		// unscored 14000204 comes last.
		assertEquals(Arrays.asList(14000203L, 14000202L, 14000201L, 14000204L), tbItemIds(page));
		// The page's id for c matches the one entry returned.
		assertEquals(Long.valueOf(c), page.get(0).getId());
	}
}
