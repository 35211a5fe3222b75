/*
 * Tests SeckillManager with items whose shelf, start and end times put them in different states
 * relative to now. It checks the paged, per-category and per-day listings, taking an item off the
 * shelf, and the mms_items entry that modifySeckillItem keeps in line with a seckill. Before each
 * test, seckill_item and this test's range of mms_items are emptied. add stores an item and then
 * reads back its new id for later calls. Relative times come from in(), which cuts now down to
 * whole seconds.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.SeckillItem;
import com.cyrirex.domain.SeckillItem.SecKillStatus;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

/**
 * Seckill items through their shelf and sale times, by day and by state, and the member
 * entries (mms_items) kept in step with them.
 */
public class SeckillManagerTest extends ContextTestBase {

	/**
	 * One hour in milliseconds, the step used by in().
	 */
	private static final long HOUR = 3600000L;

	private JdbcTemplate tf8;

	private SeckillManager manager;

	@Before
	public void clear() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM seckill_item");
		// Only the 14xxxxxx item ids these tests use are removed, so other mms_items rows are left
		// alone.
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 14000000 AND 14999999");
		manager = bean("seckillManager");
	}

	/**
	 * Builds an item with a price of twice realPrice and a fixed rate of 5, and stores it through
	 * the manager. It then sets the largest stored id for that tb item id on the object, so
	 * getSeckillItemById, offShelfSeckillItem and deleteSeckillItemById can refer to the stored
	 * row.
	 */
	private SeckillItem add(long tbItemId, int type, String shop, float realPrice, Date onShelf, Date start, Date end) throws Exception {
		SeckillItem item = new SeckillItem();
		item.setTbItemId(tbItemId);
		item.setTitle("seckill " + tbItemId);
		item.setShopTitle(shop);
		// For realPrice 10 this stores a price of 20, which is the oldprice the member-entry test
		// expects.
		item.setPrice(realPrice * 2);
		item.setRealPrice(realPrice);
		item.setRate(5f);
		item.setCategoryId(type);
		item.setOnShelfTime(onShelf);
		item.setStartTime(start);
		item.setEndTime(end);
		manager.addSeckillItem(item);
		item.setId(tf8.queryForObject("SELECT MAX(id) FROM seckill_item WHERE tb_item_id = ?", Long.class, tbItemId));
		return item;
	}

	private static Date in(long hours) {
		// Drops the milliseconds from now before adding the hours, so 12:00:00.789 plus 1 becomes
		// 13:00:00.000. The end_time equality check in memberEntryKeptInStep relies on this.
		return new Date(System.currentTimeMillis() / 1000 * 1000 + hours * HOUR);
	}

	private static List<Long> ids(List<SeckillItem> items) {
		List<Long> ids = new ArrayList<Long>();
		for (SeckillItem item : items) {
			ids.add(item.getTbItemId());
		}
		return ids;
	}

	/**
	 * First page, of up to 10, of the category 5 items in one state, as tb item ids.
	 */
	private List<Long> page(SecKillStatus status) {
		return ids(manager.getSeckillItem(5, status, 1, 10).getList());
	}

	@Test
	public void itemsByStateAndDay() throws Exception {
		// Category 5 items at each phase relative to now: 501 not yet on the shelf, 502 on the
		// shelf before its sale, 503 selling, 504 finished. 505 has 502's times but is in category
		// 6, so it stays out of every category 5 result, and the total is 4.
		add(14000501L, 5, "shop14", 10f, in(1), in(2), in(3));
		add(14000502L, 5, "shop14", 10f, in(-1), in(1), in(2));
		SeckillItem selling = add(14000503L, 5, "other14", 10f, in(-2), in(-1), in(1));
		add(14000504L, 5, "shop14", 10f, in(-3), in(-2), in(-1));
		add(14000505L, 6, "shop14", 10f, in(-1), in(1), in(2));
		assertEquals(4, manager.getSeckillItem(5, SecKillStatus.ALL, 1, 10).getTotalRows());
		assertEquals(Arrays.asList(14000501L), page(SecKillStatus.READY_TO_SHELF));
		assertEquals(Arrays.asList(14000502L), page(SecKillStatus.ON_SHELF));
		assertEquals(Arrays.asList(14000503L), page(SecKillStatus.ON_KILL));
		assertEquals(Arrays.asList(14000504L), page(SecKillStatus.OFF_KILL));
		assertEquals(Arrays.asList(14000502L), ids(manager.getCurrentOnShelf(5, 1, 10).getList()));
		assertEquals(1, manager.countCurrentOnShelf(5));
		// The category's current items come back as 503 then 502: the one selling now before the
		// one still to start.
		assertEquals(Arrays.asList(14000503L, 14000502L), ids(manager.getSeckillItemsByCategoryId(5)));
		// Three category 5 items belong to shop14 (501, 502, 504), so page 2 of size 2 holds only
		// one.
		PageBean<SeckillItem> bySeller = manager.getSeckillItem(5, "shop14", 2, 2);
		assertEquals(3, bySeller.getTotalRows());
		assertEquals(1, bySeller.getList().size());
		assertEquals(Arrays.asList(14000503L), ids(manager.getSeckillItem(5, 14000503L, 1, 10).getList()));

		// Taken off the shelf: its sale ends now and it leaves the other states.
		manager.offShelfSeckillItem(selling.getId(), "sold out");
		assertEquals(Arrays.asList(14000503L), page(SecKillStatus.OFF_SHELF));
		assertEquals(0, manager.getSeckillItem(5, SecKillStatus.ON_KILL, 1, 10).getTotalRows());
		SeckillItem off = manager.getSeckillItemById(selling.getId());
		assertEquals("sold out", off.getOffShelfReason());
		// The end time is no later than the moment of this check.
		assertEquals(false, off.getEndTime().after(new Date()));
		manager.deleteSeckillItemById(selling.getId());
		// Deleting the off-shelf item takes the category total from 4 to 3.
		assertEquals(3, manager.getSeckillItem(5, SecKillStatus.ALL, 1, 10).getTotalRows());
	}

	@Test
	public void daysClampedAndSingleSeckillOrderedByPrice() throws Exception {
		// The shelf window runs from the 10th to the 25th, and the per-day lookups below pull
		// their day into it.
		Date first = Timestamp.valueOf("2030-01-10 00:00:00");
		Date last = Timestamp.valueOf("2030-01-25 00:00:00");
		add(14000511L, 5, "s", 10f, first, Timestamp.valueOf("2030-01-10 10:00:00"), Timestamp.valueOf("2030-01-10 11:00:00"));
		add(14000512L, 5, "s", 10f, first, Timestamp.valueOf("2030-01-15 10:00:00"), Timestamp.valueOf("2030-01-15 11:00:00"));
		// Category 6 items: two on the 19th priced 30 and 20, and 515 on the 20th, which the query
		// for the 20th leaves out.
		add(14000513L, 6, "s", 30f, first, Timestamp.valueOf("2030-01-19 09:00:00"), Timestamp.valueOf("2030-01-19 11:00:00"));
		add(14000514L, 6, "s", 20f, first, Timestamp.valueOf("2030-01-19 10:00:00"), Timestamp.valueOf("2030-01-19 11:00:00"));
		add(14000515L, 6, "s", 5f, first, Timestamp.valueOf("2030-01-20 10:00:00"), Timestamp.valueOf("2030-01-20 11:00:00"));
		// A day before the first is the first day.
		assertEquals(Arrays.asList(14000511L), ids(manager.getSeckillItemsByDate(Timestamp.valueOf("2030-01-01 12:00:00"), first, last)));
		// A time late on the 15th still picks the item that starts that day.
		assertEquals(Arrays.asList(14000512L), ids(manager.getAssignSeckillItems(Timestamp.valueOf("2030-01-15 23:00:00"), first, last)));
		// The 20th shows the 19th's single seckills, cheapest first.
		assertEquals(Arrays.asList(14000514L, 14000513L), ids(manager.getSingleSeckillItemsByDate(Timestamp.valueOf("2030-01-20 08:00:00"), first, last)));
	}

	@Test
	public void memberEntryKeptInStep() throws Exception {
		// An entry covering the seckill's time is updated to it.
		SeckillItem covered = add(14000521L, 5, "old shop", 10f, in(-2), in(-1), in(1));
		// A member entry whose window, two hours before now to two hours after, covers the
		// seckill's sale, which runs from one hour ago to one hour ahead.
		tf8.update("INSERT INTO mms_items (tb_item_id, corporate_type, category_id, realprice, tfb_rate, start_time, end_time)"
				+ " VALUES (14000521, 'other', 4, 50, 123, NOW() - INTERVAL 2 HOUR, NOW() + INTERVAL 2 HOUR)");
		covered.setRealPrice(8f);
		covered.setShopTitle("new shop");
		covered.setEndTime(in(3));
		// The covering entry is rewritten. Its corporate type is set to the seckill marker and its
		// category comes from the seckill. realprice, nick and end_time come from the modified
		// item. Its own tfb_rate of 123 is kept.
		manager.modifySeckillItem(covered);
		Map<String, Object> entry = tf8.queryForMap("SELECT * FROM mms_items WHERE tb_item_id = 14000521");
		assertEquals("秒杀", entry.get("corporate_type"));
		assertEquals(5L, ((Number) entry.get("category_id")).longValue());
		assertEquals(8f, ((Number) entry.get("realprice")).floatValue(), 0.001);
		assertEquals("new shop", entry.get("nick"));
		assertEquals(123, ((Number) entry.get("tfb_rate")).intValue());
		assertEquals(covered.getEndTime(), entry.get("end_time"));
		assertEquals(8f, manager.getSeckillItemById(covered.getId()).getRealPrice(), 0.001);

		// No entry: one is added with the common share and the shop of the stored seckill.
		SeckillItem bare = add(14000522L, 5, "first shop", 10f, in(-2), in(-1), in(1));
		// This shop change is made on the object only; the new entry below still carries the shop
		// given when the item was added.
		bare.setShopTitle("second shop");
		manager.modifySeckillItem(bare);
		entry = tf8.queryForMap("SELECT * FROM mms_items WHERE tb_item_id = 14000522");
		assertEquals("first shop", entry.get("nick"));
		assertEquals(ContextTestBase.<ICTf8RateConfigManager> bean("iCTf8RateConfigManager").getCurrentCommonTf8Rate().intValue(),
				((Number) entry.get("tfb_rate")).intValue());
		// oldprice is the seckill's price, 2 x 10 = 20 from add.
		assertEquals(20f, ((Number) entry.get("oldprice")).floatValue(), 0.001);
	}
}
