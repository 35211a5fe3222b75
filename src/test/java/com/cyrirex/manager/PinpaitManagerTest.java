/*
 * Checks the brand group-buy manager against rows written straight into the database through
 * JdbcTemplate. setUp clears the test id range. The test then inserts group-buys, a header,
 * discounts and items whose start and end times are relative to NOW(), and reads them back through
 * the pinpaitManager bean. The helpers build the insert statements, and itemIds reduces results to
 * item ids so that whole orderings can be compared at once.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.domain.pinpait.PinpaitItem;
import com.cyrirex.domain.pinpait.PinpaitYouhui;

/**
 * The brand group-buy page: valid group-buys of a category, header, shown discounts, and the
 * items on sale, not yet on sale (presale) and over.
 */
public class PinpaitManagerTest extends ContextTestBase {

	private static final long CAT = 6000200L;

	private JdbcTemplate jdbc;

	@Before
	public void setUp() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// The pinpait table keys on id while the three child tables key on pinpait_id, so the
		// column is chosen per table. Every row this test writes lies in 6000000-6999999 and is
		// removed here before the next run.
		for (String table : new String[] { "pinpait", "pinpait_header", "pinpait_youhui", "pinpait_item" }) {
			jdbc.update("DELETE FROM " + table + " WHERE " + (table.equals("pinpait") ? "id" : "pinpait_id")
					+ " BETWEEN 6000000 AND 6999999");
		}
		// Set before each test and cleared in tearDown, so the flag does not outlive a test.
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void tearDown() {
		CacheContext.refreshFlag.set(false);
	}

	@Test
	public void groupBuyPageShowsValidBrandsAndItemsOnSale() {
		// 6000101 and 6000103 are running (they started yesterday and end in two days), with
		// cat_order 1 and 9; 6000102 ended yesterday.
		pinpait(6000101L, 1, "-1 DAY", "+2 DAY");
		pinpait(6000102L, 5, "-3 DAY", "-1 DAY");
		pinpait(6000103L, 9, "-1 DAY", "+2 DAY");
		jdbc.update("INSERT INTO pinpait_header (pinpait_id, image_url) VALUES (6000101, 'banner.jpg')");
		// The status 0 row must not show, and the other two are inserted out of idx order so that
		// the sort is exercised.
		jdbc.update("INSERT INTO pinpait_youhui (pinpait_id, idx, content, status) VALUES (6000101, 2, 'second', 1),"
				+ " (6000101, 1, 'first', 1), (6000101, 0, 'hidden', 0)");
		// Two items are on sale (11, 12), one is not yet on sale (13), one is over (14) and one is
		// disabled by status 0 (15). Item 16 is a presale item under 6000105, a group-buy with no
		// other items.
		item(6000101L, 6000011L, 1, 1, "-1 DAY", "+1 DAY");
		item(6000101L, 6000012L, 9, 1, "-1 DAY", "+1 DAY");
		item(6000101L, 6000013L, 5, 1, "+1 DAY", "+2 DAY");
		item(6000101L, 6000014L, 7, 1, "-2 DAY", "-1 DAY");
		item(6000101L, 6000015L, 8, 0, "-1 DAY", "+1 DAY");
		item(6000105L, 6000016L, 1, 1, "+1 DAY", "+2 DAY");
		PinpaitManager pinpaitManager = bean("pinpaitManager");

		List<Long> brands = new ArrayList<Long>();
		for (Pinpait p : pinpaitManager.findPinpaitByCategoryId(CAT)) {
			brands.add(p.getId());
		}
		// The ended 6000102 is left out, and the higher cat_order 9 comes before 1.
		assertEquals(Arrays.asList(6000103L, 6000101L), brands);
		assertEquals(6000103L, pinpaitManager.getPaitantListByCatIdForWWW(CAT).get(0).getId().longValue());
		assertEquals("banner.jpg", pinpaitManager.getPaitantHeaderByPinpaitId(6000101L).getImageUrl());
		List<String> youhui = new ArrayList<String>();
		for (PinpaitYouhui y : pinpaitManager.getPaitantYouhuiByPinpaitId(6000101L)) {
			youhui.add(y.getContent());
		}
		assertEquals(Arrays.asList("first", "second"), youhui);

		PageBean<PinpaitItem> onSale = pinpaitManager.getOnlineActivePinPaitItemList(6000101L, 1, 10);
		assertEquals(2, onSale.getTotalRows());
		// Only the two items within their time window with status 1 appear, ordered by pos_order
		// from high to low: 9 before 1.
		assertEquals(Arrays.asList(6000012L, 6000011L), itemIds(onSale.getList()));
		assertEquals(itemIds(onSale.getList()), itemIds(pinpaitManager.getItemByPinpaitId(6000101L)));
		// Adds the over item (pos 7) and the presale item (pos 5) to the on-sale ones, all in one
		// descending pos_order run of 9, 7, 5, 1; the status 0 item stays out.
		assertEquals(Arrays.asList(6000012L, 6000014L, 6000013L, 6000011L),
				itemIds(pinpaitManager.getOnlineActivePinPaitItemListWithPreAndOut(6000101L)));
		assertEquals(itemIds(pinpaitManager.getOnlineActivePinPaitItemListWithPreAndOut(6000101L)),
				itemIds(pinpaitManager.getPaitantItemByPinpaitId(6000101L)));
		// On-sale and presale items without the over one, by pos_order 9, 5, 1.
		assertEquals(Arrays.asList(6000012L, 6000013L, 6000011L),
				itemIds(pinpaitManager.getPinpaitItemPageByPinpaitId(6000101L, 10, 1).getList()));
		// 6000105 has only a presale item, while 6000101 has items on sale.
		Set<Long> allPresale = pinpaitManager.getPinpaitIdWithPinpaitItemsAllPresale();
		assertTrue(allPresale.contains(6000105L));
		assertFalse(allPresale.contains(6000101L));
	}

	/**
	 * Inserts a status 1 group-buy in category CAT. start and end are MySQL interval texts such as
	 * "-1 DAY" appended to NOW(), so they are concatenated into the statement rather than bound.
	 */
	private void pinpait(long id, int catOrder, String start, String end) {
		jdbc.update("INSERT INTO pinpait (id, cat_id, cat_order, status, start_time, end_time) VALUES (?, ?, ?, 1,"
				+ " NOW() + INTERVAL " + start + ", NOW() + INTERVAL " + end + ")", id, CAT, catOrder);
	}

	/**
	 * Uses the same interval scheme as pinpait, with status passed in so that a disabled item can
	 * be written.
	 */
	private void item(long pinpaitId, long itemId, int posOrder, int status, String start, String end) {
		jdbc.update("INSERT INTO pinpait_item (pinpait_id, item_id, pos_order, status, start_time, end_time) VALUES"
				+ " (?, ?, ?, ?, NOW() + INTERVAL " + start + ", NOW() + INTERVAL " + end + ")", pinpaitId, itemId,
				posOrder, status);
	}

	private static List<Long> itemIds(List<PinpaitItem> items) {
		List<Long> ids = new ArrayList<Long>();
		for (PinpaitItem item : items) {
			ids.add(item.getItemId());
		}
		return ids;
	}
}
