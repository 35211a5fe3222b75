/*
 * Tests the master manager's HTTP-backed item and shop helpers. StandInHttpServer returns canned
 * replies registered by host and path, with a charset. The tests check what the manager makes of
 * each reply and, where it matters, what it posted. A last test records a series of rates for an
 * item and checks the stored current, highest and lowest values. Caches are read past the same way
 * as in the content tests.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.domain.Item;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.stub.StandInHttpServer;

/**
 * Taobao helpers of the app over HTTP (the stand-in server answers for Taobao): an item's
 * detail through the mobile API, shop search with the sellers the site knows, an item's detail
 * images; and the Taoke rates seen for an item.
 */
public class MasterManagerTaobaoTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	@Before
	public void readPastCaches() {
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void cachesAgain() {
		CacheContext.refreshFlag.remove();
	}

	@Test
	public void itemDetailThroughTheMobileApi() throws Exception {
		StandInHttpServer web = StandInHttpServer.start();
		web.put("api.m.taobao.com", "/rest/api2.do", "{\"api\":\"mtop.wdetail.getItemDetail\",\"data\":{\"itemInfoModel\":"
				+ "{\"itemId\":\"12000301\"},\"seller\":{\"nick\":\"n12-shop-a\"},\"deliveryFeeType\":\"1\"}}", "UTF-8");
		MasterManager masterManager = bean("masterManager");
		// The expected text adds a title field after the seller, which the canned reply does not
		// contain.
		String detail = masterManager.getSellerByItemID("12000301");
		assertTrue(detail, detail.contains("\"seller\":{\"nick\":\"n12-shop-a\"},\"title\":\"未知\",\"deliveryFeeType\":\"1\""));
		boolean asked = false;
		// Every post to the path is URL-decoded, and one carrying both the API name and the item
		// id is enough to set the flag.
		for (StandInHttpServer.Posted post : web.posted("api.m.taobao.com", "/rest/api2.do")) {
			String form = URLDecoder.decode(post.bodyText("UTF-8"), "UTF-8");
			asked |= form.contains("api=mtop.wdetail.getItemDetail") && form.contains("data={'item_num_id':12000301}");
		}
		assertTrue(asked);
	}

	@Test
	public void shopSearchPagedAsAsked() throws Exception {
		// Twice the given page size is asked for, and the pages are counted with it: 45 shops
		// at 20 a page make 3 pages.
		String data = URLEncoder.encode("{\"sort\":\"coefp\",\"pageSize\":\"20\",\"currentPage\":\"1\",\"type\":\"all\",\"q\":\"n12kw\"}", "UTF-8");
		// The reply is registered under the full request path. If the manager changes the
		// parameter order or encoding, it gets no reply.
		StandInHttpServer.start().put("api.m.taobao.com", "/rest/api2.do?api=com.taobao.search.api.getShopList"
				+ "&ttid=201200%40taobao_iphone_2.0.0&authType=md5&data=" + data, "{\"ret\":[\"SUCCESS\"],\"data\":{\"num\":\"45\","
				+ "\"itemsArray\":[{\"nick\":\"n12-shop-a\",\"title\":\"A\"},{\"nick\":\"n12-shop-b\"},{\"nick\":\"\"}]}}", "UTF-8");
		tf8.update("DELETE FROM mms_sellers WHERE seller_nick LIKE 'n12-%'");
		// Seller a has site user 12000311; seller b has user 0.
		tf8.update("INSERT INTO mms_sellers (seller_nick, user_id) VALUES ('n12-shop-a', 12000311), ('n12-shop-b', 0)");
		MasterManager masterManager = bean("masterManager");

		Map<String, Object> found = masterManager.getSellerNickByKeyword("n12kw", "10", "1");
		// 45 shops at 20 a page round up to 3, returned as a string.
		assertEquals("3", found.get("totalpage"));
		@SuppressWarnings("unchecked")
		List<String> nicks = (List<String>) found.get("nickList");
		// The reply's empty nick is dropped.
		assertEquals("[n12-shop-a, n12-shop-b]", nicks.toString());
		// Only sellers with a user of the site are given.
		List<Map<String, String>> sellers = masterManager.getSellerInfoBySellerNick(nicks);
		// Seller b is left out because its user id is 0.
		assertEquals(1, sellers.size());
		assertEquals("n12-shop-a 12000311", sellers.get(0).get("sellerNick") + " " + sellers.get(0).get("userId"));
	}

	@Test
	public void detailImagesOfAnItem() throws Exception {
		tf8.update("DELETE FROM taobao_detail_image WHERE item_id = '12000321'");
		StandInHttpServer web = StandInHttpServer.start();
		// The item page is served in GBK with descUrl inside a script variable; the manager is
		// expected to follow that URL.
		web.put("item.taobao.com", "/item.htm?id=12000321", "<html><script>\n var g_config = {\n \"descUrl\":\"http://item.taobao.com/desc/12000321.htm\",\n"
				+ " \"title\":\"毛衣\"};\n</script></html>", "GBK");
		web.put("item.taobao.com", "/desc/12000321.htm", "<p><img src=\"http://img.n12/a.jpg\" width=\"750\"/>"
				+ "<img src=\"http://img.n12/b.jpg\" width=\"300\"/><img src=\"http://img.n12/c.jpg\" style=\"float:left\"/>"
				+ "<img src=\"http://img.n12/d.gif\"/><img src=\"http://img.n12/e.jpg\"/></p>", "UTF-8");
		MasterManager masterManager = bean("masterManager");
		// Of the five images, b (width 300), c (float style) and d (a GIF) are left out, leaving a
		// (width 750) and e.
		assertEquals("[http://img.n12/a.jpg, http://img.n12/e.jpg]", masterManager.getTaobaoImageListFromSpider("12000321").toString());
		Map<String, Object> stored = masterManager.getTaobaoImageListFromDB("12000321");
		// The crawl also stores the list, joined by "(%)", with status 0.
		assertEquals("http://img.n12/a.jpg(%)http://img.n12/e.jpg", stored.get("imageList"));
		assertEquals(0, ((Number) stored.get("status")).intValue());
	}

	@Test
	public void highestAndLowestRateSeen() {
		tf8.update("DELETE FROM item_rates WHERE item_id = 12000341");
		MasterManager masterManager = bean("masterManager");
		Item item = new Item();
		item.setId(12000341L);
		// Rates 550, 700, 300 and 600 are recorded in turn.
		for (float rate : new float[] { 550f, 700f, 300f, 600f }) {
			item.setTkRate(rate);
			masterManager.recordItemRate(item);
		}
		Map<String, Object> row = tf8.queryForMap("SELECT tk_rate, tfb_rate, tk_rate_max, tk_rate_min FROM item_rates WHERE item_id = 12000341");
		// The current rate stays the first, 550, not the last, 600; the highest is 700 and the
		// lowest 300.
		assertEquals("550 700 300", row.get("tk_rate") + " " + row.get("tk_rate_max") + " " + row.get("tk_rate_min"));
		// The tfb rate is stored from the config manager's current common rate.
		assertEquals(ContextTestBase.<ICTf8RateConfigManager> bean("iCTf8RateConfigManager").getCurrentCommonTf8Rate(),
				row.get("tfb_rate"));
	}
}
