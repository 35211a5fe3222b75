/*
 * Two tests cover crawler helpers. The first serves pages from a local HTTP server, fetches and
 * posts through TaskManagerImpl's static helpers, and then parses the fetched HTML. htmlparser
 * collects every table, and the TaskManager bean turns the rows of a chosen table into shop
 * sign-ups, Taoke commissions or plan commissions. The second test clears rows 14000000-14999999
 * and all of banner_shop. It then checks how the bean stores Juhuasuan items, API items, banner
 * shops and Alimama spider tasks, and which repeats it leaves out.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.htmlparser.Parser;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.BannerShop;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.JuItemsAPI;
import com.cyrirex.domain.Tr;
import com.cyrirex.domain.VipCommssion;
import com.cyrirex.domain.VipCommssionShopInfo;
import com.cyrirex.domain.task.TaskSpiderAlimamaItem;
import com.cyrirex.manager.impl.TaskManagerImpl;
import com.cyrirex.stub.StandInHttpServer;

/**
 * Crawler helpers: pages fetched and forms posted over HTTP (to the stand-in web server),
 * Taoke VIP tables parsed into shop sign-ups and commission rows, and the crawler's storage
 * (Juhuasuan items and Alimama spider tasks once a day, banner shops until processed).
 */
public class TaskManagerTest extends ContextTestBase {

	/**
	 * The page has three tables. The sign-up table has a header and two rows; the second row has
	 * empty dates and its shop link nested inside a span. The shop/plan/rate table has the rates
	 * "2.55 %" and a bare "%". The plan table has one row at 1.15%.
	 */
	private static final String SHOPS = "<html><body><p>VIP</p><table>"
			+ "<tr><th>join</th><th>plan</th><th>shop</th><th>reason</th><th>status</th><th>approved</th></tr>"
			+ "<tr><td>2030-01-05</td><td><a href=\"http://plan.example/1\">Plan A</a></td>"
			+ "<td><a href=\"http://shop14.example/\">Shop 14</a></td><td></td><td>审核通过</td><td>2030-01-06</td></tr>"
			+ "<tr><td></td><td>Plan B</td><td><span><a href=\"http://deep.example/\">Deep</a></span></td><td>too new</td><td>拒绝</td><td></td></tr>"
			+ "</table><table><tr><th>shop</th><th>plan</th><th>rate</th></tr>"
			+ "<tr><td><div><p>no link</p><p><a href=\"http://shop14.example/a\">a</a></p></div></td><td>x</td><td>2.55 %</td></tr>"
			+ "<tr><td><div>none</div></td><td>y</td><td>%</td></tr></table>"
			+ "<table><tr><th>plan</th><th>type</th><th>approve</th><th>rate</th><th>status</th></tr>"
			+ "<tr><td>General</td><td>open</td><td>no</td><td>1.15%</td><td>on</td></tr></table></body></html>";

	@Test
	public void pagesFetchedAndTablesParsedIntoCommissionRows() throws Exception {
		StandInHttpServer web = StandInHttpServer.start();
		String host = System.getProperty("stub.http.host", "127.0.0.1");
		String site = "http://" + host + ":" + System.getProperty("stub.http.port", "80");
		// The page is served as GBK, and the next assertion expects the non-ASCII status text to
		// come back unchanged.
		web.put(host, "/vip/shops.htm?page=1", SHOPS, "GBK");
		web.put(host, "/vip/apply.htm", "applied", "UTF-8");
		HttpClient client = new HttpClient();
		String html = TaskManagerImpl.processGet(client, null, site + "/vip/shops.htm?page=1", true, "", false);
		assertEquals(SHOPS, html);
		assertEquals("applied", TaskManagerImpl.processPost(client, null, site + "/vip/apply.htm",
				new NameValuePair[] { new NameValuePair("shop", "shop14") }, true, "sid=14", false));
		List<StandInHttpServer.Posted> posted = web.posted(host, "/vip/apply.htm");
		// Only the last post is checked, and its body is the form-encoded pair shop=shop14.
		assertEquals("shop=shop14", posted.get(posted.size() - 1).bodyText("UTF-8"));

		TaskManager manager = bean("taskManager");
		NodeList tables = Parser.createParser(html, null).extractAllNodesThatMatch(new TagNameFilter("table"));
		// With 0 and 1, the first table's header is left out and its two data rows come back.
		List<Tr> rows = manager.parseTable(tables, new ArrayList<Tr>(), 0, 1);
		assertEquals(2, rows.size());
		List<VipCommssionShopInfo> shops = manager.getVipCommssionShopInfo(rows, "1");
		assertEquals("Plan A", shops.get(0).getPlanName());
		assertEquals("http://plan.example/1", shops.get(0).getPlanUrl());
		assertEquals("http://shop14.example/", shops.get(0).getShopUrl());
		assertEquals("审核通过", shops.get(0).getShopApproveStatus());
		// The approved cell "2030-01-06" is expected at the same instant as java.sql.Date.valueOf,
		// which is local midnight.
		assertEquals(java.sql.Date.valueOf("2030-01-06").getTime(), shops.get(0).getShopApproveDate().getTime());
		// Empty dates stay unset; a link below the cell's own children is not taken.
		assertNull(shops.get(1).getJoinDate());
		assertEquals("Deep", shops.get(1).getShopTitle());
		// The link sits inside a span, not directly in the cell, so no shop URL is set.
		assertNull(shops.get(1).getShopUrl());
		assertEquals("too new", shops.get(1).getRejectReson());

		// Taoke table: the shop link from the first cell's paragraphs, the rate in percent x 100.
		List<VipCommssion> taoke = manager.getTaokeVipCommssion(manager.parseTaokeTable(tables, new ArrayList<Tr>(), 1));
		assertEquals(2, taoke.size());
		assertEquals("http://shop14.example/a", taoke.get(0).getShopUrl());
		// "2.55 %" becomes 255.
		assertEquals(Integer.valueOf(255), taoke.get(0).getCommissionRate());
		assertNull(taoke.get(1).getShopUrl());
		// "%" has no digits, so the rate stays null, and the cell without a link leaves the URL
		// null.
		assertNull(taoke.get(1).getCommissionRate());

		VipCommssionShopInfo tmall = new VipCommssionShopInfo();
		tmall.setSellerNick("shop14");
		tmall.setTianmao(true);
		// Index 2 picks the plan table; the shop info provides the seller nick and the Tianmao
		// flag.
		List<VipCommssion> plans = manager.getVipCommssion(manager.parseTable(tables, new ArrayList<Tr>(), 2, 1), tmall);
		assertEquals("General", plans.get(0).getPlanName());
		assertEquals("no", plans.get(0).getNeedApproved());
		assertEquals(Integer.valueOf(115), plans.get(0).getCommissionRate());
		// With the Tianmao flag set, the parsed 115 is expected alongside an adjusted rate of 150.
		assertEquals(Integer.valueOf(150), plans.get(0).getAdjCommissionRate());
		assertEquals("shop14", plans.get(0).getSellerNick());
		// The pattern is looked for between the given prefix and suffix; "none" has no digits, so
		// the second call is false.
		assertTrue(manager.regexMatch("rate: 2.55 %", "[0-9.]+", "rate: ", " %"));
		assertFalse(manager.regexMatch("rate: none", "[0-9.]+", "rate: ", ""));
	}

	@Test
	public void crawlerStorage() throws Exception {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM ju_items WHERE item_id BETWEEN 14000000 AND 14999999");
		tf8.update("DELETE FROM ju_items_api WHERE item_id BETWEEN 14000000 AND 14999999");
		tf8.update("DELETE FROM task_spider_alimama_item WHERE item_id BETWEEN 14000000 AND 14999999");
		// All of banner_shop is emptied, so the count and the unprocessed list see only this
		// test's shop.
		tf8.update("DELETE FROM banner_shop");
		TaskManager manager = bean("taskManager");
		Item a = new Item();
		a.setId(14000701L);
		a.setTitle("ju a");
		a.setPrice(20f);
		a.setRealPrice(9.9f);
		a.setDiscount(5);
		Item b = new Item();
		// Item b has only an id, which shows that a row is stored without the other fields.
		b.setId(14000702L);
		manager.addJuItems(Arrays.asList(a, b), "today");
		// Adding a again under "today" leaves the count at 2.
		manager.addJuItems(Arrays.asList(a), "today");
		assertEquals(2, tf8.queryForObject("SELECT COUNT(*) FROM ju_items WHERE item_id BETWEEN 14000701 AND 14000702", Integer.class).intValue());
		// The discount 5 is read back as the string "5".
		assertEquals("5", tf8.queryForObject("SELECT discount FROM ju_items WHERE item_id = 14000701", String.class));

		JuItemsAPI api = new JuItemsAPI();
		api.setItemId(14000703L);
		manager.addJuItemsAPI(api);
		HashMap<String, Object> today = new HashMap<String, Object>();
		today.put("itemId", 14000703L);
		// Today's date is passed with the item id, and the row just added is expected to match.
		today.put("created", new Date());
		assertEquals(1, manager.countJuItemsAPIByItemIdAndCreated(today));

		BannerShop shop = new BannerShop();
		shop.setName("banner14 shop");
		manager.addBannerShop(shop);
		assertEquals(Integer.valueOf(1), manager.countBannerShopByName("banner14 shop"));
		assertEquals("banner14 shop", manager.getUnProcessBannerShop().get(0).getName());
		HashMap<String, Object> done = new HashMap<String, Object>();
		done.put("name", "banner14 shop");
		// Status 1 marks the shop as processed, so it leaves the unprocessed list.
		done.put("status", 1);
		manager.updateBannerShopStatusByName(done);
		assertTrue(manager.getUnProcessBannerShop().isEmpty());

		// A spider task once per item and day; yesterday's does not count.
		tf8.update("INSERT INTO task_spider_alimama_item (item_id, created) VALUES (14000704, NOW() - INTERVAL 1 DAY)");
		TaskSpiderAlimamaItem task = new TaskSpiderAlimamaItem();
		task.setItemId(14000704L);
		manager.addTaskSpiderAlimamaItem(task);
		// Adding the same task again on the same day adds no row.
		manager.addTaskSpiderAlimamaItem(task);
		// A task with no item id leaves the count for 14000704 unchanged.
		manager.addTaskSpiderAlimamaItem(new TaskSpiderAlimamaItem());
		// Yesterday's inserted row and today's single task make 2.
		assertEquals(2, tf8.queryForObject("SELECT COUNT(*) FROM task_spider_alimama_item WHERE item_id = 14000704", Integer.class).intValue());
	}
}
