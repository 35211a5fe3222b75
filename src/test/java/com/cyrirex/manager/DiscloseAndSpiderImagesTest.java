/*
 * Checks DiscloseManager and ItemSpiderImagesManager against two data sources. Disclosure rows are
 * written with start and end times relative to NOW(), with the cache refresh flag set while the
 * current set is read. The latest disclosure is picked by highest id. Spider image rows are
 * written out of order to check that they come back sorted.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashSet;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;

/**
 * The items disclosed now (none gives the set {-1}) and an item's latest disclosure; the
 * images the spider found for an item, in their order.
 */
public class DiscloseAndSpiderImagesTest extends ContextTestBase {

	@Test
	public void disclosedItemsAndSpiderImages() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		JdbcTemplate misc = new JdbcTemplate(ContextTestBase.<DataSource> bean("miscDataSource"));
		DiscloseManager discloseManager = bean("discloseManager");
		tf8.update("DELETE FROM sale_disclose_info");
		// The flag is set only around the reads of the current set, and the finally block resets
		// it even when an assert fails.
		CacheContext.refreshFlag.set(true);
		try {
			assertEquals(Collections.singleton(-1L), discloseManager.getCurrentDiscloseItemIds());
			// Item 3000801 has one expired window and one open window, 3000802 has an open window,
			// and 3000803 starts in an hour. Only the first two are current.
			tf8.update("INSERT INTO sale_disclose_info (item_id, start_time, end_time) VALUES"
					+ " (3000801, NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY), (3000801, NOW() - INTERVAL 1 HOUR, NOW() + INTERVAL 1 DAY),"
					+ " (3000802, NOW() - INTERVAL 1 HOUR, NOW() + INTERVAL 1 DAY), (3000803, NOW() + INTERVAL 1 HOUR, NOW() + INTERVAL 1 DAY)");
			assertEquals(new HashSet<Long>(java.util.Arrays.asList(3000801L, 3000802L)), discloseManager.getCurrentDiscloseItemIds());
		} finally {
			CacheContext.refreshFlag.set(false);
		}
		// The latest disclosure is the one with the highest id, here the open window of 3000801.
		long latest = tf8.queryForLong("SELECT MAX(id) FROM sale_disclose_info WHERE item_id = 3000801");
		assertEquals(Long.valueOf(latest), discloseManager.getSaleDiscloseInfoByItemId(3000801L).getId());

		// The misc table keeps item ids as strings.
		misc.update("DELETE FROM item_spider_images WHERE item_id = '3000801'");
		misc.update("INSERT INTO item_spider_images (item_id, image_url, sort_order) VALUES"
				+ " ('3000801', 'http://img.example/2.jpg', 2), ('3000801', 'http://img.example/1.jpg', 1)");
		ItemSpiderImagesManager images = bean("itemSpiderImagesManager");
		// Images come back sorted by sort_order, not by insert order.
		assertEquals("http://img.example/1.jpg", images.getItemImagesFromSpider("3000801").get(0).getImageUrl());
		assertEquals(2, images.getItemImagesFromSpider("3000801").size());
		// An unknown item gives an empty list, while a blank id gives null.
		assertEquals(0, images.getItemImagesFromSpider("3000899").size());
		assertNull(images.getItemImagesFromSpider(" "));
	}
}
