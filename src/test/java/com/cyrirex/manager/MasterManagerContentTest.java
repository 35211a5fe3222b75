/*
 * Checks the home-content lookups of the master manager and the new-home manager against rows the
 * tests write themselves. CacheContext.refreshFlag is set before each test and removed after it,
 * so the lookups read past the cached lists. rows() replaces a table's whole contents with the
 * given value lists. Each assertion reads one property from every bean in a result by reflection
 * and compares the list as a string, so both membership and order are checked.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Shop;
import com.cyrirex.domain.master.ShopFloor;
import com.cyrirex.domain.master.TBCategory;
import com.cyrirex.domain.master.newest.MobileCell;
import com.cyrirex.domain.master.newest.MobileCellDetail;
import com.cyrirex.domain.master.newest.MobileNewBanner;

/**
 * The app's home content: banners, categories with their content, king shops by floor (the
 * iPad's too), share items, software; the new home page's cells and banners. Each list is the
 * whole table, so the tests clear the tables first, and read past the cached lists.
 */
public class MasterManagerContentTest extends ContextTestBase {

	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	@Before
	public void readPastCaches() {
		// Removed again in cachesAgain, so later tests go back to the caches.
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void cachesAgain() {
		CacheContext.refreshFlag.remove();
	}

	/** The table holds these rows only; table is the name with its columns, as in an insert. */
	private void rows(String table, String... values) {
		// The table name is the first word of the column spec: "mobile_banner (id, pic, url, idx)"
		// deletes from mobile_banner. Every row is deleted, not only test ids. With no values, the
		// table is just emptied.
		tf8.update("DELETE FROM " + table.split(" ")[0]);
		for (String row : values) {
			// Each value string is raw SQL, so quoted text, NULL and NOW() expressions pass
			// through unchanged.
			tf8.update("INSERT INTO " + table + " VALUES (" + row + ")");
		}
	}

	/**
	 * Calls the public getter named "get" plus the property, such as getId for "Id"; a missing
	 * getter throws NoSuchMethodException.
	 */
	private static List<Object> ids(List<?> beans, String property) throws Exception {
		List<Object> ids = new ArrayList<Object>();
		for (Object bean : beans) {
			ids.add(bean.getClass().getMethod("get" + property).invoke(bean));
		}
		return ids;
	}

	@Test
	public void homeContent() throws Exception {
		rows("mobile_banner (id, pic, url, idx)", "12000001, 'b1.jpg', 'http://b1', 2", "12000002, 'b2.jpg', 'http://b2', 1");
		rows("ipad_banner (id, pic, url, idx)", "12000003, 'p1.jpg', 'http://p1', 0");
		rows("mobile_category (id, name, sort_order)", "12000011, 'Shoes', 2", "12000012, 'Bags', 1");
		rows("mobile_content (id, categoryid, title, pic, url)", "12000013, 12000012, 'tote', 't.jpg', 'http://t'", "12000014, 12000012, 'wallet', 'w.jpg', 'http://w'");
		rows("king_shop_floor (id, name, sort_order)", "12000021, 'Women', 1");
		// Floor id -1 marks the banner shop, which getBannerOfKingShop returns alone.
		rows("king_shop (id, floorid, seller_nick, mobile_page, pic, ipad_pic)", "12000022, -1, 'n12-banner-shop', NULL, 'k1.jpg', NULL",
				"12000023, 12000021, 'n12-shop-b', NULL, 'k2.jpg', 'p2.jpg'", "12000024, 12000021, 'n12-shop-a', NULL, 'k3.jpg', NULL");
		rows("share_item (id, item_id, deleted, modified)", "12000031, '12000301', 0, NOW() - INTERVAL 1 HOUR", "12000032, '12000302', 1, NOW()", "12000033, '12000303', 0, NOW()");
		// Cleared only by type rather than through rows(), so software rows of other types stay.
		tf8.update("DELETE FROM mobile_software WHERE type = 'n12-android'");
		tf8.update("INSERT INTO mobile_software (id, type, name, url, sort_order) VALUES (12000041, 'n12-android', 'Fanli', 'http://s1', 2), (12000042, 'n12-android', 'Tao', 'http://s2', 1)");
		MasterManager masterManager = bean("masterManager");

		List<Banner> banners = masterManager.getBannerList();
		// Banners follow idx ascending: idx 1 (12000002) before idx 2 (12000001).
		assertEquals("[12000002, 12000001]", ids(banners, "Id").toString());
		assertEquals("b2.jpg", banners.get(0).getPic());
		assertEquals("[12000003]", ids(masterManager.getIPadBannerList(), "Id").toString());

		List<TBCategory> categories = masterManager.getItemCategoryList("1");
		// Sort order 1 (Bags) comes before 2 (Shoes). Both content rows belong to Bags, and Shoes
		// has null content rather than an empty list.
		assertEquals("[Bags, Shoes]", ids(categories, "Name").toString());
		assertEquals("[tote, wallet]", ids(categories.get(0).getContent(), "Title").toString());
		assertNull(categories.get(1).getContent());

		assertEquals("[n12-banner-shop]", ids(masterManager.getBannerOfKingShop(), "SellerNick").toString());
		List<ShopFloor> floors = masterManager.getFloorOfKingShop();
		assertEquals("[Women]", ids(floors, "Name").toString());
		List<Shop> shops = floors.get(0).getKingShopList();
		// The expected order follows the shop ids, not the nicks.
		assertEquals("[n12-shop-b, n12-shop-a]", ids(shops, "SellerNick").toString());
		// A NULL mobile_page comes back as "queryKingShop".
		assertEquals("queryKingShop", shops.get(1).getMobilePage());
		// On the iPad only the shops with an iPad picture, showing it.
		List<Shop> padShops = masterManager.getFloorOfKingShop("pad").get(0).getKingShopList();
		// Only shop b has an iPad picture, so the iPad list holds it alone, with p2.jpg as its
		// picture.
		assertEquals("[p2.jpg]", ids(padShops, "Pic").toString());
		// All three nicks, including the banner shop, in alphabetical order.
		assertEquals("[n12-banner-shop, n12-shop-a, n12-shop-b]", masterManager.getAllKingShopSellerNick().toString());

		// The deleted item is left out, and the newer modified time comes first: 12000303 (now)
		// before 12000301 (an hour ago).
		assertEquals("[12000303, 12000301]", ids(masterManager.getShareItems(), "ItemId").toString());
		// sort_order 1 before 2.
		assertEquals("[Tao, Fanli]", ids(masterManager.getSoftwareListByType("n12-android"), "Name").toString());
	}

	/**
	 * Builds a banner for addMobileNewBanner whose active window runs between the two millisecond
	 * times.
	 */
	private static MobileNewBanner banner(String type, long groupId, long start, long end) {
		MobileNewBanner banner = new MobileNewBanner();
		banner.setType(type);
		banner.setGroupId(groupId);
		banner.setStartTime(new Date(start));
		banner.setEndTime(new Date(end));
		return banner;
	}

	@Test
	public void newHomePage() throws Exception {
		rows("mobile_cell (id, title, sort_order)", "12000051, 'Hot', 1", "12000052, 'New', 2");
		rows("mobile_cell_detail (id, cell_id, title, sort_order)", "12000053, 12000051, 'a', 1", "12000054, 12000052, 'b', 1", "12000055, 12000051, 'c', 2");
		rows("mobile_new_banner");
		NewHomeMasterManager manager = bean("newHomeMasterManager");

		List<MobileCell> cells = manager.getMobileCellList();
		assertEquals("[Hot, New]", ids(cells, "Title").toString());
		List<MobileCellDetail> hot = cells.get(0).getMobileCellDetailList();
		// Details are grouped under their cell in sort order: a (1) and c (2) under Hot, b alone
		// under New.
		assertEquals("[a, c]", ids(hot, "Title").toString());
		assertEquals("[b]", ids(cells.get(1).getMobileCellDetailList(), "Title").toString());

		long now = System.currentTimeMillis();
		// Only this banner is of type home and active now. The two banners of group 12000062 ended
		// a day ago or start tomorrow.
		MobileNewBanner home = banner("home", 12000061, now - DAY, now + DAY);
		manager.addMobileNewBanner(home);
		manager.addMobileNewBanner(banner("home", 12000062, now - 2 * DAY, now - DAY));
		manager.addMobileNewBanner(banner("home", 12000062, now + DAY, now + 2 * DAY));
		manager.addMobileNewBanner(banner("n12-focus", 12000061, now - DAY, now + DAY));
		// addMobileNewBanner is expected to set the generated id on the passed object.
		assertEquals("[" + home.getId() + "]", ids(manager.getMobileNewBannerList_home(), "Id").toString());
		assertEquals("[n12-focus]", ids(manager.getMobileNewBannerList_focus("n12-focus"), "Type").toString());
		assertTrue(manager.existMobileNewBannerByType("n12-focus"));

		MobileNewBanner group = new MobileNewBanner();
		group.setGroupId(12000061L);
		group.setTitle("n12-sale");
		// Only the group id and title are set. Both members of group 12000061, including the focus
		// banner, take the title.
		manager.updateMobileNewBannerByGroupId(group);
		assertEquals("n12-sale", manager.getMobileNewBannerById(home.getId()).getTitle());
		assertEquals("[n12-sale, n12-sale]", ids(manager.getMobileNewBannerByGroupId(12000061L), "Title").toString());
		manager.deleteMobileNewBannerForGroupId(12000061L);
		// Deleting group 12000061 leaves the past and future banners. The uncached list is
		// expected to return them both, whatever their time window.
		assertEquals(2, manager.getMobileNewBannerList_NoCache().size());
	}
}
