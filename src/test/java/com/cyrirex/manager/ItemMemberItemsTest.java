/*
 * Drives ItemManager, and in one test ItemCoreManager and the category managers, against the
 * database. Each test seeds tb_item, mms_items or category rows through a JdbcTemplate, then
 * checks what the managers return. clean() runs before every test: it deletes ids 3000200 to
 * 3000299 from both item tables and sets CacheContext.refreshFlag, which reset() clears
 * afterwards. entry() is the shared fixture for the paging tests. Every row it writes has category
 * 4, subcategory SUB, price 50, rate 10 and tfb_rate 8000, and the rows differ only in start day,
 * promotion code and end.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.domain.CategoryItem;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.query.MmsItemQueryParam;

/**
 * Member items saved, updated and looked up; paged category pages of active entries with
 * each item's rates; promotion categories and sign-up categories.
 */
public class ItemMemberItemsTest extends ContextTestBase {

	/**
	 * Subcategory of every entry() row; the count and page queries filter on it, and
	 * promotionAndSignUpCategories reuses the same number as a parent category code.
	 */
	private static final long SUB = 3000201L;

	private JdbcTemplate tf8;

	private ItemManager itemManager;

	@Before
	public void clean() {
		// The explicit type argument gives bean() its return type, which Java before 8 cannot
		// infer when the call is a constructor argument.
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		itemManager = bean("itemManager");
		// Every item id the tests insert lies in this range, so clearing it first keeps leftover
		// rows from a rerun out of the counts and away from the inserts.
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 3000200 AND 3000299");
		tf8.update("DELETE FROM tb_item WHERE id BETWEEN 3000200 AND 3000299");
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void reset() {
		CacheContext.refreshFlag.set(false);
	}

	/** An entry of category 4, subcategory SUB, started days ago, for a stored item. */
	private void entry(long itemId, int startedDaysAgo, int promCode, String endsIn) {
		tf8.update("INSERT INTO tb_item (id, title, nick, price, real_price) VALUES (?, 'member', 'shop', 50, 50)", itemId);
		// Rate 10 and tfb_rate 8000 come back as getTkRate 0.10 and getFanliRate 0.8. Start is NOW
		// minus startedDaysAgo days, so a bigger number means an older entry. endsIn is pasted
		// into the SQL as an interval: "1 DAY" for a running entry, "-1 HOUR" for one already
		// ended.
		tf8.update("INSERT INTO mms_items (tb_item_id, category_id, sub_category_id, prom_category_code, realprice, rate, tfb_rate,"
				+ " start_time, end_time, created) VALUES (?, 4, ?, ?, 50, 10, 8000, NOW() - INTERVAL ? DAY, NOW() + INTERVAL "
				+ endsIn + ", NOW())", itemId, SUB, promCode, startedDaysAgo);
	}

	@Test
	public void saveUpdateAndLookUp() throws Exception {
		ItemTF8 item = new ItemTF8();
		item.setTbItemId(3000210L);
		item.setTitle("saved");
		item.setCategoryId(4L);
		// Started a minute ago and ending in an hour, so the entry is active as soon as it is
		// saved.
		item.setStart(new Date(System.currentTimeMillis() - 60000L));
		item.setEnd(new Date(System.currentTimeMillis() + 3600000L));
		item.setRealprice(19.9f);
		item.setRate(5.5f);
		long id = itemManager.saveItem(item);
		assertTrue(id > 0);
		assertEquals(id, itemManager.getItemTF8ByItemId(3000210L).getId());

		// updateItem finds the row by the generated id, so the id has to be set on the object
		// first.
		item.setId(id);
		item.setTitle("updated");
		// An end one second in the past ends the entry.
		item.setEnd(new Date(System.currentTimeMillis() - 1000L));
		itemManager.updateItem(item);
		ItemTF8 stored = itemManager.getItemByIdNo(String.valueOf(id));
		assertEquals("updated", stored.getTitle());
		assertEquals(19.9f, stored.getRealprice(), 0.001);
		// Ended: no longer the active entry, still in the item's history.
		assertNull(itemManager.getItemTF8ByItemId(3000210L));
		// The string overload returns every entry of the item, ended or not.
		assertEquals(1, itemManager.getItemTF8ByItemID("3000210").size());
	}

	@Test
	public void pagedCategoryPageNewestFirstWithRates() throws Exception {
		entry(3000221L, 3, 1, "1 DAY");
		entry(3000222L, 2, 1, "1 DAY");
		entry(3000223L, 1, 2, "1 DAY");
		// Started today but ended an hour ago, so it is left out and the count is 3, not 4.
		entry(3000224L, 0, 1, "-1 HOUR");
		assertEquals(3, itemManager.countMemberItemsBySubCategoryId(SUB));
		// Arguments are promotion code (null for any), subcategory, page number, page size and a
		// flag. Results come newest start first: 3000223 (1 day ago), then 3000222 (2 days ago).
		List<Item> first = itemManager.getPagedMemberItemsBySubCategoryId(null, SUB, 1, 2, false);
		assertEquals(2, first.size());
		assertEquals(3000223L, first.get(0).getId());
		assertEquals(3000222L, first.get(1).getId());
		assertEquals(0.10f, first.get(0).getTkRate(), 1e-6);
		assertEquals(0.8f, first.get(0).getFanliRate(), 1e-6);
		List<Item> second = itemManager.getPagedMemberItemsBySubCategoryId(null, SUB, 2, 2, false);
		assertEquals(1, second.size());
		assertEquals(3000221L, second.get(0).getId());
		// A page past the end shows the last page.
		assertEquals(3000221L, itemManager.getPagedMemberItemsBySubCategoryId(null, SUB, 3, 2, false).get(0).getId());
		// Promotion category 1 is a bit: entries having it, of any code.
		List<Item> prom = itemManager.getPagedMemberItemsBySubCategoryId(1, SUB, 1, 10, false);
		// Of the running entries, 3000221 and 3000222 carry code 1 and 3000223 carries code 2;
		// 3000224 has code 1 but has ended.
		assertEquals(2, prom.size());
		assertEquals(3000222L, prom.get(0).getId());
	}

	@Test
	public void bargainPageOfAPromotion() throws Exception {
		entry(3000231L, 1, 4194304, "1 DAY");
		entry(3000232L, 2, 4194304, "1 DAY");
		entry(3000233L, 3, 4194304, "1 DAY");
		// Two of the three entries drop to price 5, while 3000232 stays at 50.
		tf8.update("UPDATE mms_items SET realprice = 5 WHERE tb_item_id IN (3000231, 3000233)");
		// Category 1 is the under-9 bargain page of the promotion.
		MmsItemQueryParam query = new MmsItemQueryParam();
		query.setPromCategoryCode(4194304);
		query.setMmsCategoryCode(1L);
		query.setPageNo(1);
		query.setPageSize(10);
		CategoryItem page = ContextTestBase.<ItemCoreManager> bean("itemCoreManager").getItemListByCategoryParamWithPager(query, false);
		// The bargain page counts only the two entries at price 5, while the count by promotion on
		// the next line sees all three.
		assertEquals(2, page.getPageBean().getTotalRows());
		assertEquals(3, itemManager.countMemberItemsByPromCategoryId(4194304));
		HashSet<Long> ids = new HashSet<Long>();
		for (Item item : page.getPageBean().getList()) {
			ids.add(item.getId());
			assertEquals(0.1f, item.getTkRate(), 1e-6);
		}
		// Compared as sets, since page order is not checked here.
		assertEquals(new HashSet<Long>(Arrays.asList(3000231L, 3000233L)), ids);
	}

	@Test
	public void promotionAndSignUpCategories() {
		// Rows from an earlier run are removed first so the names stay unique.
		tf8.update("DELETE FROM prom_category WHERE name LIKE '%3000'");
		tf8.update("INSERT INTO prom_category (value, name) VALUES (1048576, 'choice3000'), (2097152, 'freeship3000')");
		tf8.update("DELETE FROM mms_category WHERE category_code BETWEEN 3000200 AND 3000299");
		// 3000202 and 3000203 are children of 3000201; 3000204 hangs under 3000202, so only two
		// rows come back as direct children of 3000201.
		tf8.update("INSERT INTO mms_category (category_code, parent_category_code, name, sort_order)"
				+ " VALUES (3000202, 3000201, 'b', 2), (3000203, 3000201, 'a', 1), (3000204, 3000202, 'c', 1)");
		PromCategoryManager promCategoryManager = bean("promCategoryManager");
		promCategoryManager.flush();
		// The two names resolve to 1048576 and 2097152, which add to 3145728; because each is a
		// single bit, the sum equals their OR.
		assertEquals(Integer.valueOf(3145728), promCategoryManager.calCodeByStr("choice3000,freeship3000"));
		assertEquals("freeship3000", promCategoryManager.findByValue(2097152).getName());
		CategoryManager categoryManager = bean("categoryManager");
		assertEquals(2, categoryManager.getCategoriesByParentCode(3000201L).size());
	}
}
