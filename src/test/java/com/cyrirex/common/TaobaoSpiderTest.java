/*
 * Drives TaobaoSpider against pages that a local HTTP server returns by host and path, each
 * registered with GBK encoding. The first test spreads buyer-list rows over numbered pages and
 * checks that a trade id must match in full, not only by its leading digits. The second test puts
 * each Juhuasuan item's rates in the default cache, so the rebate shown comes from those values.
 * It then checks how the fetched page is rewritten when the third argument is true and when it is
 * false.
 */
package com.cyrirex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.item.domain.Item;
import com.cyrirex.stub.StandInHttpServer;

/**
 * The Taobao spider reads the buyer nick of a trade from the item's buyer list, page by page,
 * and shows today's Juhuasuan page with the rebate of each item.
 */
public class TaobaoSpiderTest extends ContextTestBase {

	/**
	 * Buyer-list path without its page number, which each test appends after bidPage=. Its item_id
	 * and seller_num_id are the values passed to getNickByTradeId below.
	 */
	private static final String BUYERS = "/json/show_buyer_list.htm?is_offline=&page_size=15&is_start=false&item_type=b"
			+ "&ends=1&starts=1&item_id=15000201&closed=false&seller_num_id=15000301&bidPage=";

	@Test
	public void buyerNickFoundOnLaterPage() throws Exception {
		StandInHttpServer web = StandInHttpServer.start();
		// Page 1 holds another trade whose id starts with the same digits.
		web.put("tbskip.taobao.com", BUYERS + "1", buyerRow("小明", 150004021L), "GBK");
		// Page 2 holds the wanted trade 15000402 as its second row. Page 1 holds 150004021, which
		// starts with the same eight digits, so a prefix match would stop on page 1 with the wrong
		// nick.
		web.put("tbskip.taobao.com", BUYERS + "2", buyerRow("小红", 15000401L) + buyerRow("小刚", 15000402L), "GBK");
		TaobaoSpider taobaoSpider = bean("taobaoSpider");
		assertEquals("小刚", taobaoSpider.getNickByTradeId(15000402L, 15000201L, 15000301L));
		// The longer id is found on page 1, so the match has to be exact in both directions.
		assertEquals("小明", taobaoSpider.getNickByTradeId(150004021L, 15000201L, 15000301L));
	}

	@Test
	public void juhuasuanPageShownWithRebates() throws Exception {
		StandInHttpServer web = StandInHttpServer.start();
		web.put("ju.taobao.com", "/tg/today_items.htm?frontCatId=x15&page=1", "<html><head><title>ju</title></head>"
				+ "<body class=\"\"><div id=\"top\">top</div><div id=\"page\"><div id=\"nav\">nav</div><div id=\"content\">"
				+ "<div class=\"ju-more\"><div class=\"more-group\"><ul>" + juItem(15000201L, "99.00", "<span class=\"buy-ed\">"
				+ "<em>120</em>人已买</span>") + juItem(15000202L, "45.00", "<span class=\"left\">2 days</span>") + "</ul></div></div></div></div></body></html>", "GBK");
		CacheManager cacheManager = bean("cacheManager");
		// The fanli rate is 0.5 and the Taoke rate is 2000, scaled by 10000. Item 15000201 at
		// 99.00 gives 99.00 × 0.5 × 0.2 = 9.90, and item 15000202 at 45.00 with rate 1000 gives
		// 45.00 × 0.5 × 0.1 = 2.25.
		cacheManager.getDefaultCache().put("queryItemByIdFromCache", "15000201", item(0.5f, 2000f));
		cacheManager.getDefaultCache().put("queryItemByIdFromCache", "15000202", item(0.5f, 1000f));
		TaobaoSpider taobaoSpider = bean("taobaoSpider");

		String page = taobaoSpider.getJuFanli("1", "x15", true);
		assertTrue(page.startsWith("<!DOCTYPE html>"));
		assertTrue(page.contains("<span class=\"buy-ed\">返利:<strong>9.90</strong></span>"));
		// The second item had only a "left" span and no bought-count span, and its rebate appears
		// in this upper-case form, checked as exact text.
		assertTrue(page.contains("<SPAN class=buy-ed>返利:<strong>2.25</strong></span>"));
		// No bought-count text is left after the rebates go in.
		assertFalse(page.contains("人已买"));
		// With the third argument true, item links become onclick handlers that load /item/<id>
		// into the frame ifr1.
		assertTrue(page.contains("onclick=\"javascript:ifr1.location='/item/15000202';\""));
		// The top and nav blocks are hidden, not removed.
		assertTrue(page.contains("<div id=\"top\" style=display:none>"));
		assertTrue(page.contains("<div id=\"nav\" style=display:none>"));

		page = taobaoSpider.getJuFanli("1", "x15", false);
		assertTrue(page.contains("<span class=\"buy-ed\">返利:<strong>9.90</strong></span>"));
		// With false, neither the ifr1 handlers nor the original detail links remain, while the
		// rebates are still shown.
		assertFalse(page.contains("ifr1.location='/item/"));
		assertFalse(page.contains("home.htm?item_id="));
	}

	/**
	 * Each row has the nick in its own cell and the trade id only inside the snapshot link.
	 */
	private static String buyerRow(String nick, long tradeId) {
		return "<tr>\n\t<td class=\"tb-buyer\">" + nick + "</td>\n\t<td><a href=\"http://trade.taobao.com/trade/detail/"
				+ "trade_snap.htm?trade_id=" + tradeId + "\">snapshot</a></td>\n</tr>\n";
	}

	/**
	 * The same detail link, with the item id in item_id, is used on the title, the price and the
	 * picture.
	 */
	private static String juItem(long itemId, String price, String bought) {
		String href = "http://detail.ju.taobao.com/home.htm?item_id=" + itemId + "&id=9";
		return "<li><div class=\"item\"><h3><a href=\"" + href + "\" target=\"_blank\">item</a></h3><a href=\"" + href
				+ "\" target=\"_blank\"><span class=\"price\"><em>¥</em>" + price + "</span></a><div class=\"pic\"><a href=\""
				+ href + "\" target=\"_blank\"><img src=\"p.jpg\"></a></div><div class=\"buy-state clearfix\">" + bought
				+ "</div></div></li>";
	}

	/** The Taoke rate as stored, scaled by 10000. */
	private static Item item(float fanliRate, float tkRate) {
		Item item = new Item();
		item.setFanliRate(fanliRate);
		item.setTkRate(tkRate);
		return item;
	}
}
