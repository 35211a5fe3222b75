/*
 * Exercises the SEO managers on one shop, 8000005 with nick s8-seo. It covers a shop category and
 * the shop listed under it, the shop's own item categories with items assigned to them, products
 * waiting for a page, and when addSeoShopItem adds a duplicate. Before each test, every row tagged
 * with the s8- prefix or an id in the 8xxxxxx range is deleted, so each test starts empty.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.seo.SeoProducts;
import com.cyrirex.domain.seo.SeoShop;
import com.cyrirex.domain.seo.SeoShopCategory;
import com.cyrirex.domain.seo.SeoShopItem;
import com.cyrirex.domain.seo.SeoShopItemCategory;

/**
 * SEO shop pages: shops by category, a shop's items by its own item category, products
 * waiting for a page.
 */
public class SeoShopManagerTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	private final SeoShopItemManager seoShopItemManager = bean("seoShopItemManager");

	@Before
	public void clean() {
		tf8.update("DELETE FROM seo_shop_category WHERE category_name LIKE 's8-%'");
		tf8.update("DELETE FROM seo_shop WHERE shop_id BETWEEN 8000000 AND 8999999");
		tf8.update("DELETE FROM seo_shop_item WHERE seller_nick LIKE 's8-%'");
		tf8.update("DELETE FROM seo_shop_item_category WHERE seller_nick LIKE 's8-%'");
		tf8.update("DELETE FROM seo_products WHERE item_id BETWEEN 8000000 AND 8999999");
	}

	/**
	 * Adds an item of the fixed shop; groundCid and shopItemCatId may be null, and
	 * sameItemNotInsertedTwice passes null for both.
	 */
	private void item(Long groundCid, long itemId, Long shopItemCatId) {
		SeoShopItem item = new SeoShopItem();
		item.setShopId(8000005L);
		item.setSellerNick("s8-seo");
		item.setGroundCid(groundCid);
		item.setItemId(itemId);
		item.setShopItemCatId(shopItemCatId);
		seoShopItemManager.addSeoShopItem(item);
	}

	/**
	 * Adds an item category of the fixed shop and returns the id the manager gives back.
	 */
	private Long itemCategory(long cid) {
		SeoShopItemCategory category = new SeoShopItemCategory();
		category.setShopId(8000005L);
		category.setSellerNick("s8-seo");
		category.setCid(cid);
		return ContextTestBase.<SeoShopItemCategoryManager> bean("seoShopItemCategoryManager").addSeoShopItemCategory(category);
	}

	@Test
	public void shopPagesByCategory() {
		SeoShopCategoryManager categoryManager = bean("seoShopCategoryManager");
		SeoShopCategory category = new SeoShopCategory();
		category.setCategoryName("s8-女装");
		category.setType(1);
		categoryManager.addSeoShopCategory(category);
		// The new category's id is read back by its name and type.
		Long shopCatId = categoryManager.getSeoShopCategoryByName("s8-女装", 1).getId();

		SeoShopManager seoShopManager = bean("seoShopManager");
		SeoShop shop = new SeoShop();
		shop.setShopId(8000005L);
		shop.setSellerNick("s8-seo");
		shop.setShopCatId(shopCatId);
		seoShopManager.addSeoShop(shop);
		assertEquals(1, seoShopManager.getSeoShopTotalByShopCatId(shopCatId));
		assertEquals("s8-seo", seoShopManager.getSeoShopByShopCatId(shopCatId, 0, 10).get(0).getSellerNick());

		Long dresses = itemCategory(8000011L);
		// Adding cid 8000011 again returns the same id, so no second category is created.
		assertEquals(dresses, itemCategory(8000011L));
		Long coats = itemCategory(8000012L);
		item(16L, 8000001L, dresses);
		item(16L, 8000002L, dresses);
		item(16L, 8000003L, coats);
		assertEquals(2, seoShopItemManager.countSeoShopItemByShopIdAndShopItemCatId(8000005L, dresses));
		// Although the count above is 2, this call with 1 and 10 returns only 8000002.
		List<SeoShopItem> page = seoShopItemManager.getSeoShopItemByShopIdAndShopItemCatId(8000005L, dresses, 1, 10);
		assertEquals(1, page.size());
		assertEquals(Long.valueOf(8000002L), page.get(0).getItemId());
		assertEquals(3, seoShopItemManager.countSeoShopItemByShopId(8000005L));

		SeoShopAddressManager addressManager = bean("seoShopAddressManager");
		// A product at status 0 is on the waiting list; updateProductStatusByItemId moves it to 1,
		// which takes it off.
		tf8.update("INSERT INTO seo_products (item_id, status) VALUES (8000001, 0)");
		assertTrue(waiting(addressManager.getSeoProductsListByStatus(), 8000001L));
		addressManager.updateProductStatusByItemId(8000001L);
		assertFalse(waiting(addressManager.getSeoProductsListByStatus(), 8000001L));
		assertEquals(Integer.valueOf(1), addressManager.getSeoProductsListByItemId(8000001L).get(0).getStatus());
	}

	/**
	 * True if any product in the list has the given item id; equals is used because the ids are
	 * Long objects.
	 */
	private static boolean waiting(List<SeoProducts> products, Long itemId) {
		for (SeoProducts product : products) {
			if (itemId.equals(product.getItemId())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void sameItemNotInsertedTwice() {
		// The same item added twice with groundCid 16 and twice with a null groundCid ends up as
		// one row for each, 2 in all.
		item(16L, 8000001L, null);
		item(16L, 8000001L, null);
		item(null, 8000001L, null);
		item(null, 8000001L, null);
		assertEquals(2, seoShopItemManager.countSeoShopItemBySellerNick("s8-seo"));
		// A different groundCid makes a new row, which leaves one row under 16 and three for the
		// seller.
		item(17L, 8000001L, null);
		assertEquals(1, seoShopItemManager.countSeoShopItemBySellerNickAndGroundCid("s8-seo", 16L));
		assertEquals(3, seoShopItemManager.getSeoShopItemBySellerNick("s8-seo", 0, 10).size());
	}
}
