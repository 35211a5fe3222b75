/*
 * Checks the walk manager's coupon guide and coupon adverts against rows written by direct SQL.
 * Before each test the cache refresh flag is set, every o2- row and test item is deleted, and one
 * title with two categories and three keyword entries is inserted; after each test the flag is
 * cleared. Adverts are found by keyword name, either through the full title, category and keyword
 * path or through an entry's cids string, and only current adverts whose item exists are expected
 * back.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.domain.CouponAdv;
import com.cyrirex.domain.CouponCategory;
import com.cyrirex.domain.CouponTitle;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.WalkCategory;

/**
 * The coupon guide (titles, categories, keyword entries) and its adverts, found by the
 * keyword's path and shown with their items.
 */
public class WalkManagerTest extends ContextTestBase {

	/**
	 * The path of keyword o2-连衣裙 under category o2-裙子, with the segments joined by two spaces, '>'
	 * and two spaces; an advert under the o2-夏装 path is told apart from it by this string.
	 */
	private static final String PATH = "o2-女装  >  o2-裙子  >  o2-连衣裙";

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final WalkManager walkManager = bean("walkManager");

	/** The guide is cached; the test reads it as it is now. */
	@Before
	public void guide() {
		// Set before any read so that cache-backed calls such as getWalkCategoryByTitleCache see
		// this test's rows; done() sets it back to false.
		CacheContext.refreshFlag.set(true);
		// Children are deleted before their parents: entries, then categories, then titles.
		tf8.update("DELETE FROM coupon_category_detail WHERE key_name LIKE 'o2-%'");
		tf8.update("DELETE FROM coupon_category WHERE categoryname LIKE 'o2-%'");
		tf8.update("DELETE FROM coupon_title WHERE title LIKE 'o2-%'");
		tf8.update("DELETE FROM walk_category WHERE title LIKE 'o2-%'");
		tf8.update("DELETE FROM walk_category_detail WHERE name LIKE 'o2-%'");
		tf8.update("DELETE FROM coupon_adv WHERE key_name LIKE 'o2-%'");
		tf8.update("DELETE FROM tb_item WHERE id BETWEEN 11000000 AND 11999999");
		tf8.update("INSERT INTO coupon_title (title) VALUES ('o2-女装')");
		// The generated id is read back by title, which is unique after the deletes.
		long title = tf8.queryForLong("SELECT id FROM coupon_title WHERE title = 'o2-女装'");
		tf8.update("INSERT INTO coupon_category (title_id, categoryname, sort_order) VALUES (?, 'o2-裙子', 1), (?, 'o2-夏装', 2)",
				title, title);
		long skirts = tf8.queryForLong("SELECT id FROM coupon_category WHERE categoryname = 'o2-裙子'");
		// Two entries go under o2-裙子: o2-连衣裙 with NULL cids and o2-半身裙 with empty cids. A third
		// o2-连衣裙 with cids goes under o2-夏装, whose id is taken as skirts + 1 because both
		// categories were inserted in one statement.
		tf8.update("INSERT INTO coupon_category_detail (coupon_cat_id, key_name, cids) VALUES (?, 'o2-连衣裙', NULL), "
				+ "(?, 'o2-半身裙', ''), (?, 'o2-连衣裙', '16,50010850')", skirts, skirts, skirts + 1);
	}

	@After
	public void done() {
		CacheContext.refreshFlag.set(false);
	}

	@Test
	public void couponGuideTree() throws Exception {
		CouponTitle title = null;
		// Picks the o2-女装 title out of all titles; if there are several matches, the last one
		// wins.
		for (CouponTitle t : walkManager.getAllCouponTitle()) {
			title = "o2-女装".equals(t.getTitle()) ? t : title;
		}
		List<CouponCategory> categories = title.getCouponCategoryList();
		assertEquals(2, categories.size());
		// Categories come in sort_order, and each carries its title's name.
		assertEquals("o2-裙子", categories.get(0).getCategoryname());
		assertEquals("o2-女装", categories.get(0).getTitle());
		assertEquals(2, categories.get(0).getCouponCategoryDetailList().size());
		assertEquals("16,50010850", categories.get(1).getCouponCategoryDetailList().get(0).getCids());

		// Inserted in reverse sort order, so o2-a coming first shows the list is sorted by
		// sort_order.
		tf8.update("INSERT INTO walk_category (title, name, sort_order) VALUES ('o2-walk', 'o2-b', 2), ('o2-walk', 'o2-a', 1)");
		tf8.update("INSERT INTO walk_category_detail (cat_id, name) SELECT id, 'o2-d' FROM walk_category WHERE name = 'o2-a'");
		List<WalkCategory> walk = walkManager.getWalkCategoryByTitleCache("o2-walk");
		assertEquals("o2-a", walk.get(0).getName());
		assertEquals(1, walk.get(0).getWalkCatDetailList().size());
		assertEquals(0, walk.get(1).getWalkCatDetailList().size());
		// An unknown title yields null rather than an empty list.
		assertNull(walkManager.getWalkCategoryByTitleCache("o2-none"));
	}

	@Test
	public void couponAdvertsByKeywordPath() throws Exception {
		// There is no item 11000003, so its advert drops out of the results.
		tf8.update("INSERT INTO tb_item (id, title, price) VALUES (11000001, 'o2-i1', 10), (11000002, 'o2-i2', 20), "
				+ "(11000004, 'o2-i4', 40), (11000005, 'o2-i5', 50)");
		// Shown now, the latest started first; 11000003 has no item and the fourth is past the first three.
		advert(PATH, 11000001L, "o2-s1", "NOW() - INTERVAL 1 HOUR", null);
		advert(PATH, 11000003L, "o2-s2", "NOW() - INTERVAL 2 HOUR", null);
		// It ends tomorrow, so it is still current.
		advert(PATH, 11000002L, "o2-s1", "NOW() - INTERVAL 3 HOUR", "NOW() + INTERVAL 1 DAY");
		advert(PATH, 11000004L, "o2-s1", "NOW() - INTERVAL 4 HOUR", null);
		// It ended yesterday, so it is never shown as current.
		advert(PATH, 11000005L, "o2-s1", "NOW() - INTERVAL 2 DAY", "NOW() - INTERVAL 1 DAY");
		// The same keyword under o2-夏装, found only through that entry's cids.
		advert("o2-女装  >  o2-夏装  >  o2-连衣裙", 11000005L, "o2-s3", "NOW() - INTERVAL 1 HOUR", null);

		List<CouponAdv> adverts = walkManager.getCouponAdvByKeyName("o2-连衣裙", null);
		// Two, not three: the advert without an item counts among the first three and is then
		// dropped.
		assertEquals(2, adverts.size());
		assertEquals("o2-i1", adverts.get(0).getItem().getTitle());
		assertEquals(Long.valueOf(11000002L), adverts.get(1).getItemId());
		List<CouponAdv> summer = walkManager.getCouponAdvByKeyName("o2-连衣裙", "16,50010850");
		assertEquals(1, summer.size());
		assertEquals("o2-s3", summer.get(0).getSellerNick());
		// Cids that match no entry give null, and so does a keyword that has no adverts.
		assertNull(walkManager.getCouponAdvByKeyName("o2-连衣裙", "99"));
		assertNull(walkManager.getCouponAdvByKeyName("o2-半身裙", null));

		// Seller o2-s1 has four adverts under the 裙子 path, the ended one included. Page 2 of size
		// 3 holds one of them, 11000001, the latest started, so this search puts the latest start
		// last.
		PageBean<CouponAdv> page = walkManager.getSearchCouponAdvList("o2-裙子", "o2-s1", null, 2, 3);
		assertEquals(4, page.getTotalRows());
		assertEquals(1, page.getList().size());
		assertEquals(Long.valueOf(11000001L), page.getList().get(0).getItemId());
	}

	/**
	 * Start and end are SQL expressions spliced into the statement, so times are relative to the
	 * database clock; a null end becomes the text null, which SQL reads as NULL.
	 */
	private void advert(String keyName, Long itemId, String sellerNick, String start, String end) {
		tf8.update("INSERT INTO coupon_adv (key_name, item_id, seller_nick, start_time, end_time) VALUES (?, ?, ?, "
				+ start + ", " + end + ")", keyName, itemId, sellerNick);
	}
}
