/*
 * Runs MallManager's Duomai order handling against the database and the HTTP server. The trade()
 * builder makes a report record for member outer code dm13a. Each saveDMTrade call either creates
 * the order with its items and mall_fanli rebate (returning 1) or compares it with the stored
 * order (returning 0). The first test follows one order from ordered to settled and billed. The
 * second sends repeated reports and checks how status, amounts and matching change. Rebate rows,
 * messages and pushes are read through helpers of MallRebateTestBase.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Test;

import com.cyrirex.domain.mall.DMTrade;
import com.cyrirex.stub.StandInHttpServer;

/**
 * Duomai orders: the report count over HTTP, an order imported with its items, rebate and WeChat
 * push, its settlement moved to the bill; a re-reported order against the stored one.
 */
public class MallManagerDuomaiTest extends MallRebateTestBase {

	private static final long ADS = 13000001L;

	/**
	 * Only order number, ads id, status and the four amounts vary; the outer code and order time
	 * are the same for every trade.
	 */
	private static DMTrade trade(String orderSn, long adsId, int status, float price, float commission,
			Float confirmPrice, Float confirmCommission) throws Exception {
		DMTrade trade = new DMTrade();
		trade.setOrder_sn(orderSn);
		trade.setAds_id(adsId);
		trade.setEuid("dm13a");
		trade.setStatus(status);
		trade.setOrders_price(price);
		trade.setSiter_commission(commission);
		trade.setConfirm_price(confirmPrice);
		trade.setConfirm_siter_commission(confirmCommission);
		trade.setOrder_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2014-05-06 10:20:30"));
		return trade;
	}

	private static Object amount(Map<String, Object> row, String column) {
		// Amount columns arrive as BigDecimal; toPlainString keeps the scale, so 100 stored with
		// two places reads as "100.00".
		return ((BigDecimal) row.get(column)).toPlainString();
	}

	@Test
	public void importsCountedOrderWithItemsRebateAndPushThenSettles() throws Exception {
		MallManager mallManager = bean("mallManager");
		StandInHttpServer web = StandInHttpServer.start();
		// The count body ends in a newline that the parser has to accept; a date with no response
		// set counts 0.
		web.put(WEB_HOST, "/duomai/count?site=tf8&status=1&stime=2014-05-06", "3\n", "UTF-8");
		// Three goods lines come back: g-1 twice and one with an empty id. The import keeps two
		// dm_item rows and stores the empty id as '0'.
		web.put(WEB_HOST, "/duomai/query?site=tf8&order_sn=13000101&ads_id=" + ADS,
				"[{\"goods_id\":\"g-1\"},{\"goods_id\":\"\"},{\"goods_id\":\"g-1\"}]", "UTF-8");
		member(13000001L, "dm13a");
		mall(ADS, 1, "多麦商城");

		assertEquals(3, mallManager.countDMReport("1", "stime", "2014-05-06"));
		assertEquals(0, mallManager.countDMReport("1", "stime", "2014-05-07"));

		assertEquals(1, mallManager.saveDMTrade(trade("13000101", ADS, 0, 100F, 5F, 0F, 0F)));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM dm_trade WHERE order_sn = '13000101'"));
		assertEquals(2, db().queryForInt("SELECT COUNT(*) FROM dm_item WHERE order_sn = '13000101'"));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM dm_item WHERE order_sn = '13000101' AND goods_id = '0'"));
		Map<String, Object> rebate = rebate("13000101");
		// Status 0 in the report becomes rebate status 31, and the matched member gives match_type
		// 1.
		assertEquals(31, ((Number) rebate.get("status")).intValue());
		assertEquals(13000001L, ((Number) rebate.get("user_id")).longValue());
		assertEquals(1, ((Number) rebate.get("match_type")).intValue());
		assertEquals("tb13000001", rebate.get("user_nick"));
		assertEquals("多麦商城", rebate.get("ads_name"));
		assertEquals("2", rebate.get("client_type"));
		assertEquals("mall-page", rebate.get("page"));
		assertEquals("100.00", amount(rebate, "trade_price"));
		// The confirmed commission is 0 at this stage, so the rebate amount is 0.00.
		assertEquals("0.00", amount(rebate, "fanli_amount"));
		assertEquals(1, newRebateMessages(13000001L));
		assertEquals(1, pushes("13000101").size());
		// The push URL carries the rebate's own fanli_id, read back from the row.
		assertTrue(pushes("13000101").get(0).contains("?type=0&userId=13000001&tradeId=13000101&orderDate=2014-05-06&fanliId="
				+ rebate.get("fanli_id") + "&adsName=%5Cu591a%5Cu9ea6%5Cu5546%5Cu57ce"));

		// settled by Duomai: the confirmed price and commission become the rebate
		assertEquals(0, mallManager.saveDMTrade(trade("13000101", ADS, 2, 100F, 5F, 98F, 4.9F)));
		rebate = rebate("13000101");
		assertEquals(33, ((Number) rebate.get("status")).intValue());
		assertEquals("98.00", amount(rebate, "real_pay_fee"));
		assertEquals("4.90", amount(rebate, "fanli_amount"));
		assertEquals(490, ((Number) rebate.get("fanli_point")).intValue());

		DMTrade settled = trade("13000101", ADS, 2, 100F, 5F, 98F, 4.9F);
		assertEquals(0, mallManager.countSettleMentDMTradeByTradeIdAndAdsId("13000101", ADS));
		// The settlement row counts as present only after it is added.
		mallManager.addSettleMentDMTrade(settled);
		assertEquals(1, mallManager.countSettleMentDMTradeByTradeIdAndAdsId("13000101", ADS));
		// Expected to touch two rows and leave the rebate at status 1, the bill, without a second
		// push.
		assertEquals(2, mallManager.updateDMMallSettlementTradeAndFanli(settled));
		assertEquals(1, ((Number) rebate("13000101").get("status")).intValue());
		assertEquals(1, pushes("13000101").size());
	}

	@Test
	public void reReportedOrderMovesByStatusAndAmounts() throws Exception {
		MallManager mallManager = bean("mallManager");
		member(13000002L, "dm13a");
		assertEquals(1, mallManager.saveDMTrade(trade("13000102", ADS, 0, 50F, 2F, 0F, 0F)));
		// the same report again changes nothing
		assertEquals(0, mallManager.saveDMTrade(trade("13000102", ADS, 0, 50F, 2F, 0F, 0F)));
		// Still one rebate row after the duplicate report.
		assertEquals(1, rebates("13000102").size());
		// a new price while ordered: the order values become the rebate, still ordered (31)
		assertEquals(0, mallManager.saveDMTrade(trade("13000102", ADS, 0, 60F, 2.4F, 0F, 0F)));
		Map<String, Object> rebate = rebate("13000102");
		assertEquals(31, ((Number) rebate.get("status")).intValue());
		assertEquals("60.00", amount(rebate, "real_pay_fee"));
		assertEquals("2.40", amount(rebate, "fanli_amount"));
		// confirmed by the mall with the same confirmed amounts: only the status moves (32)
		assertEquals(0, mallManager.saveDMTrade(trade("13000102", ADS, 1, 60F, 2.4F, 0F, 0F)));
		rebate = rebate("13000102");
		assertEquals(32, ((Number) rebate.get("status")).intValue());
		assertEquals("2.40", amount(rebate, "fanli_amount"));
		// refused (-1) and an unknown status both count as invalid (30)
		assertEquals(0, mallManager.saveDMTrade(trade("13000102", ADS, -1, 60F, 2.4F, 0F, 0F)));
		assertEquals(30, ((Number) rebate("13000102").get("status")).intValue());
		// An unseen order with status 7 is saved as new (returning 1) and marked invalid.
		assertEquals(1, mallManager.saveDMTrade(trade("13000103", ADS, 7, 10F, 1F, 0F, 0F)));
		assertEquals(30, ((Number) rebate("13000103").get("status")).intValue());
		// a rebate already sent to the bill is left alone by a later report
		db().update("UPDATE mall_fanli SET status = 1 WHERE trade_id = '13000102'");
		assertEquals(0, mallManager.saveDMTrade(trade("13000102", ADS, 1, 60F, 2.4F, 0F, 0F)));
		assertEquals(1, ((Number) rebate("13000102").get("status")).intValue());
		// a JD order through Duomai (ads 61) pays 70% of the commission, rounded to the cent
		assertEquals(1, mallManager.saveDMTrade(trade("13000104", 61L, 2, 30F, 1.15F, 30F, 1.15F)));
		rebate = rebate("13000104");
		assertEquals(33, ((Number) rebate.get("status")).intValue());
		// 1.15 x 0.7 = 0.805, which rounds to 0.81 and gives 81 points.
		assertEquals("0.81", amount(rebate, "fanli_amount"));
		assertEquals(81, ((Number) rebate.get("fanli_point")).intValue());
		// an order without a known outer code is kept unmatched
		DMTrade stranger = trade("13000105", ADS, 0, 10F, 1F, 0F, 0F);
		stranger.setEuid("nobody13");
		assertEquals(1, mallManager.saveDMTrade(stranger));
		rebate = rebate("13000105");
		// No member matches, so user_id is 0 and match_type is 3 rather than 1.
		assertEquals(0L, ((Number) rebate.get("user_id")).longValue());
		assertEquals(3, ((Number) rebate.get("match_type")).intValue());
	}
}
