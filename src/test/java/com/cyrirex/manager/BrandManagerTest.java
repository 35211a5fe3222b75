package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.time.DateUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.domain.BrandAdvCat;
import com.cyrirex.domain.BrandBody;
import com.cyrirex.domain.BrandBodyDetail;
import com.cyrirex.domain.BrandBodyNew;
import com.cyrirex.domain.BrandHeader;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.stub.StandInHttpServer;

/**
 * The brand flash sale: blocks with their items fetched from the item pages and the brand
 * rates, headers by slot, advert categories with their shops, deleting blocks and entries.
 */
public class BrandManagerTest extends ContextTestBase {

	private static final long ITEM_WITH_PAGE = 6000001L;
	private static final long ITEM_WITHOUT_PAGE = 6000002L;

	private BrandManager brandManager;
	private JdbcTemplate jdbc;

	@Before
	public void setUp() throws Exception {
		// Beans are looked up by name in the context that ContextTestBase holds.
		brandManager = bean("brandManager");
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Every brand table is emptied in full, so sizes such as one block on the page count only
		// rows this test adds.
		for (String table : new String[] { "brand_header", "brand_body", "brand_body_detail", "brand_body_new",
				"brand_adv_cat", "brand_adv_shop" }) {
			jdbc.update("DELETE FROM " + table);
		}
		// The served page has a title carrying a site suffix and a price element, encoded as GBK;
		// the asserts expect the title "Brand coat" with the suffix cut off and the price 199.
		StandInHttpServer.start().put("item.taobao.com", "/item.htm?id=" + ITEM_WITH_PAGE,
				"<html><title>Brand coat-淘宝网</title><em class=\"tb-rmb-num\">199.00</em></html>", "GBK");
		// Set before every test and reset in tearDown, so the flag does not carry into other test
		// classes.
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void tearDown() {
		CacheContext.refreshFlag.set(false);
	}

	@Test
	public void flashSalePageFillsItemsAndBrandRates() throws Exception {
		BrandBody body = new BrandBody();
		body.setName("Brand A");
		long bodyId = brandManager.addBrandBody(body);
		brandManager.addBrandBodyDetail(detail(bodyId, ITEM_WITH_PAGE, 12.5f, 2));
		brandManager.addBrandBodyDetail(detail(bodyId, ITEM_WITHOUT_PAGE, 8f, 1));

		List<BrandBody> page = brandManager.getAllBrandBody();
		assertEquals(1, page.size());
		List<BrandBodyDetail> details = page.get(0).getBrandBodyDetailList();
		// Details come back sorted by idx, not by insert order: the page-less item was added
		// second but has idx 1, so it is first.
		assertEquals(ITEM_WITHOUT_PAGE, details.get(0).getItemId().longValue());
		// An item whose page cannot be fetched leaves the detail's item null instead of failing
		// the whole page.
		assertNull(details.get(0).getItem());
		assertEquals("Brand coat", details.get(1).getItem().getTitle());
		assertEquals(199f, details.get(1).getItem().getRealPrice(), 0.001f);
		// The brand rate for an item is the rate on its detail, 12.5 here; an item in no detail
		// gives null.
		assertEquals(12.5f, brandManager.getBrandRateByItemId(ITEM_WITH_PAGE).getRate(), 0.001f);
		assertNull(brandManager.getBrandRateByItemId(6000003L));
	}

	@Test
	public void headersShowInTheirSlotUntilEndTimeWhileOn() throws Exception {
		Date tomorrow = DateUtils.addDays(new Date(), 1);
		BrandHeader current = header("current", tomorrow);
		BrandHeader ended = header("ended", DateUtils.addDays(new Date(), -1));
		BrandHeader off = header("off", tomorrow);
		// The third header is switched off after it is added, so only the status filter keeps it
		// out of the lists below.
		brandManager.setBrandHeaderStatusNO(off.getId());

		// Slot 6 shows only headers that are on and end after now: "ended" ended yesterday and
		// "off" is switched off.
		assertEquals(Arrays.asList(current.getId()), ids(brandManager.getBrandHeaderByEndTimeAndIdx(6)));
		ended.setEndTime(tomorrow);
		// Moving the end time to tomorrow brings "ended" back, listed after "current", which was
		// added first.
		brandManager.updateBrandHeaderEndTime(ended);
		assertEquals(Arrays.asList(current.getId(), ended.getId()), ids(brandManager.getBrandHeaderByEndTimeAndIdx(6)));
		// The list read past the cache also leaves out the switched-off header.
		assertEquals(Arrays.asList(current.getId(), ended.getId()), ids(brandManager.getAllBrandHeaderNoCache()));
		// Every header from the helper goes in slot 6, so slot 7 is empty.
		assertTrue(brandManager.getBrandHeaderByEndTimeAndIdx(7).isEmpty());
	}

	@Test
	public void advertCategoriesCarryTheirShopsByName() throws Exception {
		HashMap<String, Object> cat = new HashMap<String, Object>();
		cat.put("categoryName", "shoes");
		Long catId = brandManager.addBrandAdvCat(cat);
		HashMap<String, Object> hidden = new HashMap<String, Object>();
		hidden.put("categoryName", "bags");
		// Status 0 hides "bags" from the page list; "shoes" carries no status and is shown.
		hidden.put("status", 0);
		brandManager.addBrandAdvCat(hidden);
		for (String shop : new String[] { "shop1", "shop2" }) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Shops are tied to a category by its name, not by its id.
			map.put("categoryName", "shoes");
			map.put("shopName", shop);
			brandManager.addBrandAdvShop(map);
		}

		List<BrandAdvCat> cats = brandManager.getAllBrandAdvCat();
		assertEquals(1, cats.size());
		assertEquals(catId, cats.get(0).getId());
		// Shops keep their insert order, so the second one is shop2.
		assertEquals("shop2", cats.get(0).getBrandAdvShopList().get(1).getShopName());
		HashMap<String, Object> byName = new HashMap<String, Object>();
		// The condition matches part of a name: "ag" finds only "bags", and it finds it even
		// though that category is hidden.
		byName.put("categoryName", "ag");
		assertEquals(1, brandManager.countBrandAdvCatByCondition(byName));
		assertEquals("bags", brandManager.getBrandAdvCatByCondition(byName).get(0).getCategoryName());
	}

	@Test
	public void deletingOnlyTakesBlocksAndEntriesOffThePage() throws Exception {
		BrandBody body = new BrandBody();
		long bodyId = brandManager.addBrandBody(body);
		brandManager.addBrandBodyDetail(detail(bodyId, ITEM_WITH_PAGE, 12.5f, 1));
		assertNotNull(brandManager.getBrandRateByItemId(ITEM_WITH_PAGE));
		// Deleting a block sets its status to 0 and keeps the row, which getBrandBodyById still
		// returns.
		brandManager.delBrandBodyById(bodyId);
		assertTrue(brandManager.getAllBrandBody().isEmpty());
		assertEquals(0, brandManager.getBrandBodyById(bodyId).getStatus().intValue());
		// After the delete, the block's details no longer supply a brand rate for the item.
		assertNull(brandManager.getBrandRateByItemId(ITEM_WITH_PAGE));

		BrandBodyNew entry = new BrandBodyNew();
		entry.setItemId(ITEM_WITH_PAGE);
		entry.setRate(20f);
		brandManager.addBrandBodyNew(entry);
		BrandBodyNew shown = brandManager.getAllBrandBodyNew().get(0);
		assertEquals("Brand coat", shown.getItem().getTitle());
		ICTf8RateConfigManager rates = bean("iCTf8RateConfigManager");
		// The item's fanli rate is the current common rate divided by 10000; for example, a common
		// rate of 500 gives 0.05.
		assertEquals(rates.getCurrentCommonTf8Rate() / 10000f, brandManager.getBrandBodyNewById(shown.getId()).getItem()
				.getFanliRate(), 0.0001f);
		// A BrandBodyNew entry is deleted the same way: status 0, gone from the list, still found
		// by id.
		brandManager.delBrandBodyNewById(shown.getId());
		assertTrue(brandManager.getAllBrandBodyNewNoCache().isEmpty());
		assertEquals(0, brandManager.getBrandBodyNewById(shown.getId()).getStatus().intValue());
	}

	/**
	 * brandId ties the detail to its block, and idx sets its place in the block's list.
	 */
	private static BrandBodyDetail detail(long bodyId, long itemId, float rate, int idx) {
		BrandBodyDetail detail = new BrandBodyDetail();
		detail.setBrandId(bodyId);
		detail.setItemId(itemId);
		detail.setRate(rate);
		detail.setIdx(idx);
		return detail;
	}

	/**
	 * Every header goes in slot 6; the asserts read getId from the passed object after
	 * addBrandHeader, so the add must set the new id on it.
	 */
	private BrandHeader header(String title, Date endTime) throws ManagerException {
		BrandHeader header = new BrandHeader();
		header.setTitle(title);
		header.setIdx(6);
		header.setEndTime(endTime);
		brandManager.addBrandHeader(header);
		return header;
	}

	/**
	 * Keeps the list order, so the equality asserts check order as well as membership.
	 */
	private static List<Long> ids(List<BrandHeader> headers) {
		List<Long> ids = new ArrayList<Long>();
		for (BrandHeader header : headers) {
			ids.add(header.getId());
		}
		return ids;
	}
}
