/*
 * Seeds click URLs, item links and Taoke plans across the tf8 and core data sources and checks
 * which URL or rate ItemManager returns for each item. For the same item and campaign the latest
 * updated URL wins, and a plan's rate comes back only while the plan is open and within its time.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;

/**
 * Taoke click URLs by campaign and by applying account, the site's own links of an item, and
 * the rate of a seller's usable Taoke plan.
 */
public class ItemClickUrlTest extends ContextTestBase {

	@Test
	public void clickUrlsAndPlanRates() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Plan rates live in the core data source and the rest in tf8, so each table is cleared
		// through its own template.
		JdbcTemplate core = new JdbcTemplate(ContextTestBase.<DataSource> bean("coreDataSource"));
		tf8.update("DELETE FROM tk_item_click_url WHERE item_id BETWEEN 3000400 AND 3000499");
		tf8.update("DELETE FROM tk_plan_seller WHERE seller_nick LIKE 'plan3000%'");
		core.update("DELETE FROM tk_plan_item_rate WHERE item_id BETWEEN 3000400 AND 3000499");
		String insert = "INSERT INTO tk_item_click_url (item_id, campaign_id, click_url, apply_account, created, updated) VALUES (?, ?, ?, ?, NOW(), ?)";
		tf8.update(insert, 3000401L, "c1", "http://s.click.example/old", "MAIN", "2020-01-01");
		// Two MAIN rows for campaign c1 differ only in updated, and the later updated one is
		// returned.
		tf8.update(insert, 3000401L, "c1", "http://s.click.example/main", "MAIN", "2020-02-01");
		tf8.update(insert, 3000401L, "c2", "http://s.click.example/assist", "ASSIST", "2020-01-01");
		tf8.update(insert, 3000402L, "c1", "null", "MAIN", "2020-01-01");
		ItemManager itemManager = bean("itemManager");
		assertEquals("http://s.click.example/main", itemManager.getTkItemClickUrlByItemId(3000401L, "c1"));
		assertEquals("http://s.click.example/assist", itemManager.getTkItemClickUrlByItemId(3000401L, "c2"));
		// The text "null" stored for a URL is no URL.
		assertNull(itemManager.getTkItemClickUrlByItemId(3000402L, "c1"));
		// The boolean picks the applying account: false gives the MAIN row, true the ASSIST row,
		// which the small-account lookup also returns.
		assertEquals("http://s.click.example/main", itemManager.getTkItemClickUrlByItemId(3000401L, false));
		assertEquals("http://s.click.example/assist", itemManager.getTkItemClickUrlByItemId(3000401L, true));
		assertEquals("http://s.click.example/assist", itemManager.getSmallAccountTkItemClickUrlByItemId(3000401L));

		// Links of the item's sources: the latest started one that is not deleted, while active.
		tf8.update("DELETE FROM tf8_item_click_url WHERE item_id BETWEEN 3000400 AND 3000499");
		String link = "INSERT INTO tf8_item_click_url (item_id, source_type, source_id, click_url, rate, start_time, end_time, delete_flag)"
				+ " VALUES (?, 1, ?, ?, 5, NOW() - INTERVAL ? HOUR, NOW() + INTERVAL ? HOUR, ?)";
		// The deleted link started an hour ago, later than the active one at two hours, so
		// delete_flag 1 alone keeps it out.
		tf8.update(link, 3000403L, 1L, "http://s.click.example/deleted", 1, 24, 1);
		tf8.update(link, 3000403L, 2L, "http://s.click.example/active", 2, 24, 0);
		tf8.update(link, 3000403L, 3L, "http://s.click.example/ended", 48, -24, 0);
		tf8.update(link, 3000404L, 4L, "http://s.click.example/over", 48, -24, 0);
		assertEquals("http://s.click.example/active", itemManager.getItemClickUrlByItemId(3000403L));
		assertEquals("http://s.click.example/active", itemManager.getActiveTF8ItemClickUrlByItemId(3000403L));
		// 3000404 has only an ended link: the plain lookup still returns it, while the active
		// lookup gives null.
		assertEquals("http://s.click.example/over", itemManager.getItemClickUrlByItemId(3000404L));
		assertNull(itemManager.getActiveTF8ItemClickUrlByItemId(3000404L));

		// Plan a is status 1 and current, b is status 0, c is status 1 but ended a day ago; each
		// seller has its own campaign, 71 to 73.
		tf8.update("INSERT INTO tk_plan_seller (seller_nick, campaign_id, status, start_time, end_time) VALUES"
				+ " ('plan3000a', 71, 1, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " ('plan3000b', 72, 0, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " ('plan3000c', 73, 1, NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY)");
		core.update("INSERT INTO tk_plan_item_rate (item_id, campaign_id, rate, updated) VALUES"
				+ " (3000401, 71, 12.5, NOW()), (3000401, 72, 20, NOW()), (3000401, 73, 30, NOW())");
		// The rate comes from the row of the seller's campaign, 12.5 for campaign 71.
		assertEquals(12.5f, itemManager.getTkPlanItemRateByItemId(3000401L, "plan3000a").getRate(), 0.001);
		// A closed plan and an ended plan give no rate, though the seller still has the plan.
		assertNull(itemManager.getTkPlanItemRateByItemId(3000401L, "plan3000b"));
		assertNull(itemManager.getTkPlanItemRateByItemId(3000401L, "plan3000c"));
		// The seller lookup still returns the closed plan with campaign 72.
		assertEquals(Long.valueOf(72), itemManager.getTkPlanSellerBySellerNick("plan3000b").getCampaignId());
	}
}
