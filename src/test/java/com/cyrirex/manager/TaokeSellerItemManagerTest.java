/*
 * These tests cover TaokeSellerItemManager against the database, using item IDs 14000000-14999999,
 * which setup clears from taoke_seller_item and mms_items before each test. Helpers build seller
 * items, store one through the manager under nick14 with a given status, insert a live member
 * entry of type SPIDER, and check whether an entry is on sale. One test follows an item through
 * being pushed, taken down, pushed again, listed, rejected and deleted. The other two check how a
 * new crawl is compared with a member entry and with a stored seller item.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.TaokeItemStatusType;
import com.cyrirex.domain.CacheObject;
import com.cyrirex.domain.TaokeSellerItem;

/**
 * Items Taoke sellers push to the crawler, their review status, and the spider-selected member
 * entries taken off sale when the crawled price or rate gets worse.
 */
public class TaokeSellerItemManagerTest extends ContextTestBase {

	private static final String SPIDER = "爬虫选品";

	private JdbcTemplate tf8;

	private TaokeSellerItemManager manager;

	@Before
	public void clear() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM taoke_seller_item WHERE item_id BETWEEN 14000000 AND 14999999");
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 14000000 AND 14999999");
		manager = bean("taokeSellerItemManager");
	}

	private static TaokeSellerItem item(long itemId, String nick, float price, float rate) {
		TaokeSellerItem item = new TaokeSellerItem();
		item.setItemId(itemId);
		item.setSellerNick(nick);
		item.setPrice(price);
		item.setRate(rate);
		return item;
	}

	/**
	 * The item's status is set before saving, so the row starts in that state instead of the one a
	 * fresh push gets.
	 */
	private void stored(long itemId, float price, float rate, TaokeItemStatusType status) {
		TaokeSellerItem item = item(itemId, "nick14", price, rate);
		item.setItemStatus(status.getValue());
		manager.saveOrUpdateTaokeSellerItem(Arrays.asList(item), null);
	}

	private void spiderEntry(long tbItemId, float realprice, float rate) {
		// The entry runs from a day ago to a day ahead, so onSale is true until the manager ends
		// it.
		tf8.update("INSERT INTO mms_items (tb_item_id, corporate_type, realprice, rate, start_time, end_time)"
				+ " VALUES (?, ?, ?, ?, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)", tbItemId, SPIDER, realprice, rate);
	}

	private boolean onSale(long tbItemId) {
		// An item counts as on sale while any of its rows has an end time still ahead, so taking
		// it off sale is expected to move end_time to now or earlier.
		return tf8.queryForObject("SELECT COUNT(*) FROM mms_items WHERE tb_item_id = ? AND end_time > NOW()", Integer.class, tbItemId) > 0;
	}

	@Test
	public void crawledItemsStoredAndListed() throws Exception {
		// Two items go to shop14a and one to shop14b, which the counts below rely on.
		manager.saveOrUpdateTaokeSellerItem(Arrays.asList(item(14000401L, "shop14a", 10f, 5f), item(14000402L, "shop14a", 20f, 5f),
				item(14000403L, "shop14b", 30f, 5f)), null);
		TaokeSellerItem first = manager.getTaokeSellerItemByItemId(14000401L);
		// Taking the item down by id and item id is expected to mark it HIDE_TYPE.
		manager.xiajia(first.getId(), 14000401L, "staff");
		assertEquals(Integer.valueOf(TaokeItemStatusType.HIDE_TYPE.getValue()), manager.getTaokeSellerItemById(first.getId()).getItemStatus());
		// Pushed again: back to not checked, with the new price.
		manager.saveOrUpdateTaokeSellerItem(Arrays.asList(item(14000401L, "shop14a", 9f, 5f)), null);
		TaokeSellerItem again = manager.getTaokeSellerItemByItemId(14000401L);
		assertEquals(Integer.valueOf(TaokeItemStatusType.NO_CHECK_TYPE.getValue()), again.getItemStatus());
		assertEquals(9f, again.getPrice(), 0);

		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("sellerNick", "shop14a");
		// The re-pushed 14000401 and 14000402 are both counted for shop14a.
		assertEquals(2, manager.countTaokeSellerItemsByCondition(condition));
		// Sorting by price descending on a page of size 1 returns 14000402 (20) before 14000401
		// (9).
		condition.put("sidx", "price");
		condition.put("sord", "desc");
		condition.put("startNum", 0);
		condition.put("pageSize", 1);
		assertEquals(14000402L, manager.getTaokeSellerItemByCondition(condition).get(0).getItemId());
		Map<String, Object> sellers = new HashMap<String, Object>();
		// The status filter matches because 14000403 has never been reviewed and is still
		// NO_CHECK_TYPE.
		sellers.put("itemStatus", TaokeItemStatusType.NO_CHECK_TYPE.getValue());
		sellers.put("sellerNick", "shop14b");
		assertEquals(1, manager.countSellerByCondition(sellers));
		assertEquals(14000403L, manager.getSellerItemByCondition(sellers).get(0).getItemId());
		// The map still holds pageSize 1, yet both of shop14a's items are expected back.
		assertEquals(2, manager.getSellerItemBySellerNick(condition).size());
		// With an empty CacheObject, the lookup has to find 14000403 among the stored items.
		assertTrue(manager.existsTaokeItem(new CacheObject<Map<Long, Boolean>>(), 14000403L));

		// Passes SALE_TYPE as the status, so shop14a then has an item on sale for the seven-day
		// query.
		manager.noPass(first.getId(), "staff", TaokeItemStatusType.SALE_TYPE.getValue());
		assertTrue(manager.getSellerNickBySaleItemInSevenDay(new Date(System.currentTimeMillis() - 7 * 86400000L)).contains("shop14a"));
		manager.deleteTaokeSellerItem(first);
		// After the delete, only 14000402 is left for shop14a.
		assertEquals(1, manager.countTaokeSellerItemsByCondition(condition));
	}

	@Test
	public void spiderEntryOffSaleWhenPriceOrRateWorse() {
		// A price up to 1 above the entry's and the same rate keep it on sale.
		spiderEntry(14000411L, 10f, 5f);
		// 10.9 is 0.9 above the entry's 10, which is under the margin of 1, and the rate is
		// unchanged, so it returns false.
		assertFalse(manager.compareAndOffSaleSpiderSelected(item(14000411L, "n", 10.9f, 5f), true));
		assertTrue(onSale(14000411L));
		// 11 is exactly 1 above, which is enough to take the entry off.
		assertTrue(manager.compareAndOffSaleSpiderSelected(item(14000411L, "n", 11f, 5f), true));
		assertFalse(onSale(14000411L));
		spiderEntry(14000412L, 10f, 5f);
		// A lower price does not save it: a rate of 4.9 against 5 takes it off.
		assertTrue(manager.compareAndOffSaleSpiderSelected(item(14000412L, "n", 8f, 4.9f), true));
		assertFalse(onSale(14000412L));
		// A failed filter takes it off at once.
		spiderEntry(14000413L, 10f, 5f);
		// The last argument false takes the entry off even with a better price and rate.
		assertTrue(manager.compareAndOffSaleSpiderSelected(item(14000413L, "n", 8f, 6f), false));
		assertFalse(onSale(14000413L));
	}

	@Test
	public void storedItemComparedWithNewCrawl() {
		// On sale but its spider entry has ended: hidden.
		stored(14000421L, 10f, 5f, TaokeItemStatusType.SALE_TYPE);
		// No member entry exists for 14000421, so the on-sale item is hidden and the call returns
		// true.
		assertTrue(manager.compareAndUpdateTaokeSellerItem(item(14000421L, "nick14", 10f, 5f)));
		assertEquals(Integer.valueOf(TaokeItemStatusType.HIDE_TYPE.getValue()), manager.getTaokeSellerItemByItemId(14000421L).getItemStatus());

		// On sale with a live entry, the price up by 2: hidden, new price kept.
		stored(14000422L, 10f, 5f, TaokeItemStatusType.SALE_TYPE);
		spiderEntry(14000422L, 10f, 5f);
		// 12 against the stored 10 is a rise of 2.
		assertTrue(manager.compareAndUpdateTaokeSellerItem(item(14000422L, "nick14", 12f, 5f)));
		TaokeSellerItem hidden = manager.getTaokeSellerItemByItemId(14000422L);
		assertEquals(Integer.valueOf(TaokeItemStatusType.HIDE_TYPE.getValue()), hidden.getItemStatus());
		assertEquals(12f, hidden.getPrice(), 0);

		// Rejected: a worse crawl keeps the old price and rate.
		stored(14000423L, 10f, 5f, TaokeItemStatusType.NO_PASS_TYPE);
		// It returns true although, as the next lines show, nothing stored changes.
		assertTrue(manager.compareAndUpdateTaokeSellerItem(item(14000423L, "nick14", 12f, 4f)));
		TaokeSellerItem rejected = manager.getTaokeSellerItemByItemId(14000423L);
		assertEquals(10f, rejected.getPrice(), 0);
		assertEquals(5f, rejected.getRate(), 0);

		// Hidden and cheaper by 2: back to not checked. A move under 1 changes nothing.
		assertTrue(manager.compareAndUpdateTaokeSellerItem(item(14000422L, "nick14", 10f, 5f)));
		// Stored price 12 against a crawl of 10 is a drop of 2.
		assertEquals(Integer.valueOf(TaokeItemStatusType.NO_CHECK_TYPE.getValue()), manager.getTaokeSellerItemByItemId(14000422L).getItemStatus());
		// A move of 0.5 still returns true, but the stored price stays 10.
		assertTrue(manager.compareAndUpdateTaokeSellerItem(item(14000422L, "nick14", 10.5f, 5f)));
		assertEquals(10f, manager.getTaokeSellerItemByItemId(14000422L).getPrice(), 0);
		// A crawl equal to the stored item returns false.
		assertFalse(manager.compareAndUpdateTaokeSellerItem(item(14000422L, "nick14", 10f, 5f)));
	}
}
