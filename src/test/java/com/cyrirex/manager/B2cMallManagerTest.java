/*
 * Checks the B2C mall flow end to end. Item rates are stored in item_b2c by source and time
 * window, and a user's click yields the outer code. Orders saved with that code have their rebate
 * row rebuilt on each save. The helpers build order 13000401 with a fixed order time and a chosen
 * status and lines. The single test saves that order four times to follow the rebate through a new
 * order, a completed one, a partly returned one and one without lines.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.cyrirex.domain.mall.UserB2cItem;
import com.cyrirex.domain.mall.b2c.ShangZhuangTrade;
import com.cyrirex.domain.mall.b2c.ShangZhuangTradeItem;

/**
 * ShangZhuang (B2C): a user's click with its outer code, an order whose rebate is worked out from
 * the item rates valid at the order time (or the mall's), its status and line changes.
 */
public class B2cMallManagerTest extends MallRebateTestBase {

	/**
	 * Format of the fixture times passed to rate and order.
	 */
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Builds a line of order 13000401 with price and pay both set to the given amount.
	 */
	private static ShangZhuangTradeItem line(long productId, float pay, int quantity) {
		ShangZhuangTradeItem item = new ShangZhuangTradeItem();
		item.setOrderId(13000401L);
		item.setProductId(productId);
		item.setProductPrice(pay);
		item.setProductPay(pay);
		item.setQuantity(quantity);
		return item;
	}

	/**
	 * Builds order 13000401 with the given outer code, status and lines, a fixed order time that
	 * falls in the second rate window of item 13000401, and fixed totals.
	 */
	private static ShangZhuangTrade order(String outerCode, int status, ShangZhuangTradeItem... lines) throws Exception {
		ShangZhuangTrade trade = new ShangZhuangTrade();
		trade.setOrderId(13000401L);
		trade.setOrderStatus(status);
		trade.setOuterCode(outerCode);
		trade.setOrderTime(TIME.parse("2014-07-01 12:00:00"));
		trade.setProductPrice(300F);
		trade.setActualPay(280F);
		List<ShangZhuangTradeItem> items = new ArrayList<ShangZhuangTradeItem>();
		for (ShangZhuangTradeItem line : lines) {
			items.add(line);
		}
		trade.setItemList(items);
		return trade;
	}

	/**
	 * Inserts a rate window for the source and item; a null end leaves the window open.
	 */
	private static void rate(String source, long itemId, float mallRate, int tfbRate, String start, String end)
			throws Exception {
		db().update("INSERT INTO item_b2c (source, item_id, mall_rate, tfb_rate, start_time, end_time) VALUES (?, ?, ?, ?, ?, ?)",
				source, String.valueOf(itemId), mallRate, tfbRate, TIME.parse(start), end == null ? null : TIME.parse(end));
	}

	@Test
	public void clickThenOrderRebateByItemRatesThenStatusAndLineChanges() throws Exception {
		B2cMallManager b2cMallManager = bean("b2cMallManager");
		ItemB2CManager itemB2CManager = bean("itemB2CManager");
		db().update("INSERT INTO mms_users (id, nick, taobao_nick, alipay) VALUES (13000040, 'n', 'tb13000040', 'a@pay.example')");
		rate("2", 13000401L, 20F, 5000, "2013-01-01 00:00:00", "2014-01-01 00:00:00");
		rate("2", 13000401L, 10F, 8000, "2014-01-01 00:00:00", null);
		rate("3", 13000401L, 30F, 9000, "2014-01-01 00:00:00", null);
		// The order time falls in the second window, an earlier time falls in the first, and a
		// time before both finds none; source 3's row does not affect lookups for source 2, and
		// getItemB2C returns the open row's tfb_rate.
		assertEquals(10F, itemB2CManager.getItemB2CByIdAndTime("2", "13000401", TIME.parse("2014-07-01 12:00:00")).getMallRate(), 0F);
		assertEquals(20F, itemB2CManager.getItemB2CByIdAndTime("2", "13000401", TIME.parse("2013-07-01 12:00:00")).getMallRate(), 0F);
		assertNull(itemB2CManager.getItemB2CByIdAndTime("2", "13000401", TIME.parse("2012-07-01 12:00:00")));
		assertEquals(8000, itemB2CManager.getItemB2C("2", "13000401").getTfbRate());

		UserB2cItem click = new UserB2cItem();
		click.setUserId(13000040L);
		click.setClientType(1);
		String code = b2cMallManager.addUserClickMall(click);
		// The outer code that ties later orders to this click is 12 characters long.
		assertEquals(12, code.length());
		assertEquals(13000040L, b2cMallManager.getUserClickMall(code).getUserId());
		// The click made now is listed for the current date but not for the earlier fixed order
		// time.
		assertEquals(1, b2cMallManager.getUserClickMallList(13000040L, new Date()).size());
		assertEquals(0, b2cMallManager.getUserClickMallList(13000040L, TIME.parse("2014-07-01 12:00:00")).size());

		// 100 x 2 at 10% of which 80% passed on, 80 at the mall's 11% of which 72%
		assertTrue(b2cMallManager.saveShangZhuangTradeAndItemList(order(code, 0, line(13000401L, 100F, 2),
				line(13000402L, 80F, 1))));
		// Commission 28.80 is 200 x 10% + 80 x 11% = 20 + 8.8; the rebate is 20 x 80% + 8.8 x 72%
		// = 16 + 6.336 = 22.336, shown as 22.34, with tfb_rate 8000 matching the 80%; points are
		// the rebate times 100.
		Map<String, Object> rebate = rebate("13000401");
		assertEquals(31, ((Number) rebate.get("status")).intValue());
		assertEquals(4, ((Number) rebate.get("channel")).intValue());
		assertEquals("尚妆网", rebate.get("ads_name"));
		assertEquals(13000040L, ((Number) rebate.get("user_id")).longValue());
		assertEquals("1", rebate.get("client_type"));
		assertEquals("28.80", rebate.get("trade_commission").toString());
		assertEquals("22.34", rebate.get("fanli_amount").toString());
		assertEquals(2234, ((Number) rebate.get("fanli_point")).intValue());

		// completed, same lines: only the status moves
		assertTrue(b2cMallManager.saveShangZhuangTradeAndItemList(order(code, 1, line(13000401L, 100F, 2),
				line(13000402L, 80F, 1))));
		rebate = rebate("13000401");
		// Order status 1 moves the rebate status from 31 to 33 while the amounts stay the same.
		assertEquals(33, ((Number) rebate.get("status")).intValue());
		assertEquals("22.34", rebate.get("fanli_amount").toString());
		assertEquals(1, db().queryForInt("SELECT order_status FROM shangzhuang_trade WHERE order_id = 13000401"));
		// a line returned in part: the lines and the amounts are rewritten
		assertTrue(b2cMallManager.saveShangZhuangTradeAndItemList(order(code, 1, line(13000401L, 100F, 1),
				line(13000402L, 80F, 1))));
		rebate = rebate("13000401");
		// With one unit of the first item the rebate is 100 x 10% x 80% = 8, plus the unchanged
		// 6.336, giving 14.336, shown as 14.34.
		assertEquals("14.34", rebate.get("fanli_amount").toString());
		assertEquals(1, db().queryForInt("SELECT quantity FROM shangzhuang_trade_item WHERE order_id = 13000401 AND product_id = 13000401"));
		// an order without lines is refused
		assertFalse(b2cMallManager.saveShangZhuangTradeAndItemList(order(code, 1)));
	}
}
