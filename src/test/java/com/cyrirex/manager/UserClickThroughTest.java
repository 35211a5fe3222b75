/*
 * Tests how UserManager records a member's visit to an item. A visit gets a 12-character code that
 * ends in the member's last two digits and is stored in that shard's core.user_item table, with
 * rates taken from the item or from defaults. The tests also cover refused members and oversized
 * pages, title codes, the paging of recent visits, and daily counts of clicks on an item. Before
 * each test, rows of members 10000000–10999999 are removed from shards 47, 48 and 49 and from
 * user_title.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserTitle;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

/**
 * A member's click-through to an item is stored in the member's click table under an outer
 * code; the member's visited items of the last 15 days are paged with their items; clicks on an
 * item are counted per day over all members.
 */
public class UserClickThroughTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final JdbcTemplate core = new JdbcTemplate(ContextTestBase.<DataSource> bean("coreDataSource"));

	private final UserManager userManager = bean("userManager");

	@Before
	public void clean() {
		// Members 10000147, 10000148 and 10000149 end in 47, 48 and 49, so their visits land in
		// these three tables.
		for (String shard : new String[] { "47", "48", "49" }) {
			core.update("DELETE FROM user_item_" + shard + " WHERE user_id BETWEEN 10000000 AND 10999999");
		}
		core.update("DELETE FROM user_title WHERE user_id BETWEEN 10000000 AND 10999999");
	}

	private Map<String, Object> click(String code) {
		// Reads by code from shard 47, the table of member 10000147.
		return core.queryForMap("SELECT * FROM user_item_47 WHERE code = ?", code);
	}

	@Test
	public void visitStoredUnderAnOuterCodeOfTheMember() throws Exception {
		// With no item given, tk_rate is 0 and tfb_rate is the current common rate.
		String code = userManager.addUserVisit(10000147L, 10000501L, 2, null, null, "search");
		assertEquals(12, code.length());
		assertTrue(code.endsWith("47"));
		Map<String, Object> row = click(code);
		assertEquals(10000501L, ((Number) row.get("item_id")).longValue());
		assertEquals(2, ((Number) row.get("client_type")).intValue());
		int commonShare = ContextTestBase.<ICTf8RateConfigManager> bean("iCTf8RateConfigManager").getCurrentCommonTf8Rate();
		assertEquals(commonShare, ((Number) row.get("tfb_rate")).intValue());
		assertEquals(0, ((Number) row.get("tk_rate")).intValue());

		Item item = new Item();
		// Traced below: tkRate 550 is stored as 550, fanliRate 0.7 as tfb_rate 7000, and a price
		// of 19.9 reads back as "19.90".
		item.setTkRate(550F);
		item.setFanliRate(0.7F);
		item.setRealPrice(19.9F);
		item.setNick("seller-u1");
		item.setRateFrom(1);
		row = click(userManager.addUserVisit(10000147L, 10000502L, 1, item, null, "detail"));
		assertEquals(550, ((Number) row.get("tk_rate")).intValue());
		assertEquals(7000, ((Number) row.get("tfb_rate")).intValue());
		assertEquals("19.90", row.get("price").toString());
		assertEquals("seller-u1", row.get("nick"));
		item.setRateFrom(6);
		// Rate source 6 stores tk_rate -1. The lookup by member and item returns the code of this
		// latest visit of the same item.
		row = click(userManager.addUserVisit(10000147L, 10000502L, 1, item, null, "detail"));
		assertEquals("rate source 6 stores no Taoke rate", -1, ((Number) row.get("tk_rate")).intValue());
		assertEquals(row.get("code"), userManager.getUserItemByUserIdAndItemId(10000147L, 10000502L).getCode());

		// A visit under the caller's (master) code keeps the first 90 characters of its page.
		StringBuilder page = new StringBuilder();
		while (page.length() < 120) {
			page.append("page/");
		}
		// The code is the one given by the caller and is stored as given. The page of 120
		// characters (24 × "page/") is cut to 90.
		userManager.saveUserItemForMaster(10000147L, "98a3e3h", item, new Date(), 3, page.toString());
		assertEquals(page.substring(0, 90), click("98a3e3h").get("page"));
	}

	@Test
	public void noCodeForAnUnknownMemberAndAFailedVisitIsRetriedOnceThenRefused() throws Exception {
		// A negative member id gives "NULLCODE", and titles for ids 0 and -5 give "WNULLCODE" and
		// "W2NULLCODE", without writing any title row.
		assertEquals("NULLCODE", userManager.saveUserItem(-1L, 10000501L, 1, null, null, "search"));
		assertEquals("WNULLCODE", userManager.addUserTitle(0L));
		assertEquals("W2NULLCODE", userManager.addUserTitle(-5L, "search", 2));
		assertEquals(0, core.queryForInt("SELECT COUNT(*) FROM user_title WHERE user_id <= 0 AND page = 'search'"));

		StringBuilder page = new StringBuilder();
		// 34 × "too-long/" makes 306 characters.
		while (page.length() < 300) {
			page.append("too-long/");
		}
		// The failed save ends in DB_ERROR and leaves no row in shard 47.
		try {
			userManager.saveUserItem(10000147L, 10000501L, 1, null, null, page.toString());
			fail("the page does not fit, on the second code either");
		} catch (ManagerException e) {
			assertEquals(ErrorCode.DB_ERROR, e.getErrorCode());
		}
		assertEquals(0, core.queryForInt("SELECT COUNT(*) FROM user_item_47 WHERE user_id = 10000147"));
	}

	@Test
	public void titleCodesOfTheMember() throws Exception {
		// Both title codes end in 48, the member's shard.
		String first = userManager.addUserTitle(10000148L, "search", 2);
		String second = userManager.addUserTitle(10000148L, "home");
		assertTrue(first.endsWith("48") && second.endsWith("48"));
		// Sorted by page ascending, "home" comes before "search". The overload without a client
		// type stores 0.
		List<UserTitle> titles = userManager.getUserTitleListByUserIdAndTime(10000148L, "page", "ASC", 0, 10);
		assertEquals(2, titles.size());
		assertEquals(second, titles.get(0).getCode());
		assertEquals(0, titles.get(0).getClientType().intValue());
		assertEquals(first, titles.get(1).getCode());
		assertEquals(2, titles.get(1).getClientType().intValue());
	}

	@Test
	public void visitedItemsOfTheLast15DaysPagedWithTheirItems() throws Exception {
		tf8.update("DELETE FROM tb_item WHERE id IN (10000601, 10000602, 10000000002)");
		tf8.update("INSERT INTO tb_item (id, title, nick, price) VALUES (10000601, 'lamp', 'seller-u1', 30), (10000602, 'desk', 'seller-u1', 80), "
				+ "(10000000002, 'phone top-up', 'seller-u1', 100)");
		// The 'old' visit is 16 days back and falls outside the window, so 3 of the 4 rows count.
		// Visit c2 points at item 10000000001, which has no tb_item row.
		core.update("INSERT INTO user_item_49 (code, user_id, item_id, visit_time) VALUES ('old', 10000149, 10000601, NOW() - INTERVAL 16 DAY), "
				+ "('c1', 10000149, 10000601, NOW() - INTERVAL 3 DAY), ('c2', 10000149, 10000000001, NOW() - INTERVAL 2 DAY), "
				+ "('c3', 10000149, 10000602, NOW() - INTERVAL 1 DAY)");
		UserItemManager userItemManager = bean("userItemManager");

		// Page 1 with size 2 holds the newest visits first, c3 and then c2; page 2 holds c1.
		PageBean<UserItem> first = userItemManager.findUserItemByUserIdAndSetItem(10000149L, 1, 2);
		assertEquals(3, first.getTotalRows());
		assertEquals(2, first.getList().size());
		assertEquals("c3", first.getList().get(0).getCode());
		assertEquals("desk", first.getList().get(0).getItem().getTitle());
		assertEquals("the top-up placeholder shows the real top-up item", "10000000002", first.getList().get(1).getItem_id());
		assertEquals("phone top-up", first.getList().get(1).getItem().getTitle());

		PageBean<UserItem> second = userItemManager.findUserItemByUserIdAndSetItem(10000149L, 2, 2);
		assertEquals(1, second.getList().size());
		assertEquals("lamp", second.getList().get(0).getItem().getTitle());
	}

	@Test
	public void clicksOnAnItemCountedPerDayOverAllMembers() throws Exception {
		// d1 at midnight and d2 at 23:00 count. d3, one second before midnight, belongs to
		// yesterday, and d4 is another item. d5 in shard 48 counts too, for a total of 3.
		core.update("INSERT INTO user_item_47 (code, user_id, item_id, visit_time) VALUES ('d1', 10000147, 10000701, CURDATE()), "
				+ "('d2', 10000147, 10000701, CURDATE() + INTERVAL 23 HOUR), ('d3', 10000147, 10000701, CURDATE() - INTERVAL 1 SECOND), "
				+ "('d4', 10000147, 10000702, CURDATE() + INTERVAL 1 HOUR)");
		core.update("INSERT INTO user_item_48 (code, user_id, item_id, visit_time) VALUES ('d5', 10000148, 10000701, CURDATE() + INTERVAL 12 HOUR)");
		UserItemManager userItemManager = bean("userItemManager");
		assertEquals(3, userItemManager.countRecentDayUserItem(10000701L, new Date()));
		// Member 10000148 never visited item 10000702, so there is no visit to return.
		assertNull(userManager.getUserItemByUserIdAndItemId(10000148L, 10000702L));
	}
}
