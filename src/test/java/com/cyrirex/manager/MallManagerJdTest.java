/*
 * Tests JDManager and MallManager on JD union orders. report() writes the records the JD API
 * answers with into the UNION folder: orders.json for orders, commisions.json for settlements.
 * getJDTradesReport and getJDTradeSettlementReport read them back for one hour of DAY, and
 * MallManager turns the results into mall_fanli rebates. @Before removes today's channel-2 rebates
 * so the daily total starts from the rows each test adds. stored() inserts rebates that a later
 * report can settle. Each report() call replaces the file, so a test writes all records for an
 * hour in one call.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;
import com.cyrirex.manager.impl.MallManagerImpl;
import com.cyrirex.manager.jd.JDManager;

/**
 * JD union orders through the JD API stand-in: click URL, orders and commissions of an hour, the
 * rebates they make, held or calculated, and calculated ones moved to the bill.
 */
public class MallManagerJdTest extends MallRebateTestBase {

	/**
	 * Folder of the API files, under jd.api.dir (default target/stub-jd) and named by the union id
	 * that also appears as u= in the click URL.
	 */
	private static final File UNION = new File(System.getProperty("jd.api.dir", "target/stub-jd"), "1000036861");

	/** Three days ago, as "yyyyMMdd". */
	private static final String DAY = new SimpleDateFormat("yyyyMMdd").format(daysAgo(3));

	private static java.util.Date daysAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -days);
		return day.getTime();
	}

	/** A JD order in the API's shape, at the hour of DAY, with one line of the SKU. */
	private static JSONObject order(long orderId, String subUnion, int hour, float totalMoney, float cosPrice,
			float commission, int yn, int returnNum) {
		// Builds "yyyy-MM-dd HH:15:00" from DAY, padding the hour to two digits; order time and
		// finish time are the same.
		String time = DAY.substring(0, 4) + "-" + DAY.substring(4, 6) + "-" + DAY.substring(6) + " "
				+ (hour < 10 ? "0" : "") + hour + ":15:00";
		JSONObject line = new JSONObject();
		// wareId is "1300" plus the order id mod 100, so 13000240 and 13000340 both give ware
		// 130040. The commission fills both the estimated fee and the actual fee.
		for (String[] field : new String[][] { { "wareId", "1300" + orderId % 100 }, { "wareName", "sku " + orderId },
				{ "firstLevle", "1" }, { "secondLevel", "2" }, { "thirdLevle", "3" }, { "quantity", "1" }, { "num", "1" },
				{ "returnNum", String.valueOf(returnNum) }, { "totalPrice", String.valueOf(totalMoney) },
				{ "ygCosFee", String.valueOf(commission) }, { "cosFee", String.valueOf(commission) } }) {
			line.put(field[0], field[1]);
		}
		JSONObject order = new JSONObject();
		// yn 1 is a valid order and yn 0 an invalid one (rebate status 30); cosPrice becomes the
		// paid price when the order settles.
		for (String[] field : new String[][] { { "orderId", String.valueOf(orderId) }, { "parentId", "0" },
				{ "subUnion", subUnion }, { "orderTime", time }, { "finishTime", time },
				{ "totalMoney", String.valueOf(totalMoney) }, { "cosPrice", String.valueOf(cosPrice) },
				{ "commisionFee", String.valueOf(commission) }, { "splitType", "1" }, { "sourceEmt", "1" },
				{ "yn", String.valueOf(yn) }, { "popId", "0" }, { "isFirstOrder", "0" } }) {
			order.put(field[0], field[1]);
		}
		JSONArray lines = new JSONArray();
		lines.add(line);
		order.put("details", lines);
		return order;
	}

	private static void report(String file, JSONObject... records) throws Exception {
		JSONArray array = new JSONArray();
		Collections.addAll(array, (Object[]) records);
		// Creates the folder on a first run.
		UNION.mkdirs();
		// A new FileOutputStream truncates the file, so each call replaces the previous report.
		OutputStream out = new FileOutputStream(new File(UNION, file));
		try {
			out.write(array.toJSONString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	private static JDManager jd() {
		return bean("jDManager");
	}

	private static List<JdTradeSettlement> settlements(int hour) {
		// The hour key is DAY plus a two-digit hour, for example DAY + "09" for hour 9.
		return jd().getJDTradeSettlementReport(DAY + (hour < 10 ? "0" : "") + hour);
	}

	private static int status(long tradeId) {
		return ((Number) rebate(String.valueOf(tradeId)).get("status")).intValue();
	}

	@Before
	public void clearTodaysJdRebates() {
		// the daily JD rebate total is taken over the whole table
		db().update("DELETE FROM mall_fanli WHERE channel = 2 AND created >= CURDATE()");
	}

	@Test
	public void jdClickUrlOrdersAndSettlementToBill() throws Exception {
		JDManager jdManager = bean("jDManager");
		MallManager mallManager = bean("mallManager");
		String url = jdManager.getJDClickUrl("http://item.jd.com/13000301.html", "jd13a", "pc");
		// The arguments are the item URL, the outer code (which becomes s=) and the client ("pc"
		// gives c=PC); the target URL is percent-encoded after to=.
		assertTrue(url, url.startsWith("http://union.click.jd.com/jdc?u=1000036861&w=414714542&c=PC&s=jd13a&t=7&to="
				+ "http%3A%2F%2Fitem.jd.com%2F13000301.html"));
		// A URL that is not a JD item gives null.
		assertNull(jdManager.getJDClickUrl("http://item.taobao.com/item.htm?id=1", "jd13a", "pc"));

		member(13000003L, "jd13a");
		// Two orders at hour 10, one valid and one with yn 0, plus one at hour 9 that the hour-10
		// report leaves out.
		report("orders.json", order(13000201L, "jd13a", 10, 200F, 200F, 10F, 1, 0),
				order(13000202L, "jd13a", 10, 50F, 50F, 2F, 0, 0), order(13000203L, "jd13a", 9, 80F, 80F, 3F, 1, 0));
		List<JdTrade> trades = jdManager.getJDTradesReport(DAY + "10");
		assertEquals(2, trades.size());
		assertEquals(0, mallManager.saveJDTrade(trades));
		Map<String, Object> rebate = rebate("13000201");
		assertEquals(31, ((Number) rebate.get("status")).intValue());
		assertEquals(13000003L, ((Number) rebate.get("user_id")).longValue());
		assertEquals("10.00", rebate.get("trade_commission").toString());
		// 7.00 is 70% of the 10.00 commission; the points are the amount times 100.
		assertEquals("7.00", rebate.get("fanli_amount").toString());
		assertEquals(700, ((Number) rebate.get("fanli_point")).intValue());
		assertEquals(30, status(13000202L));
		// One message for each of the two rebates.
		assertEquals(2, newRebateMessages(13000003L));
		assertEquals(1, pushes("13000201").size());
		// reported again: still one rebate, one push
		assertEquals(0, mallManager.saveJDTrade(jdManager.getJDTradesReport(DAY + "10")));
		assertEquals(1, rebates("13000201").size());
		assertEquals(1, pushes("13000201").size());

		// paid out by JD for less: the rebate is calculated (33) at 70% of the commission, then billed
		report("commisions.json", order(13000201L, "jd13a", 15, 200F, 190F, 9.5F, 1, 0));
		List<JdTradeSettlement> settled = settlements(15);
		assertEquals(1, settled.size());
		// Expected to return 1 for this settlement report.
		assertEquals(1, mallManager.saveJDTradeSettlement(settled, 32L));
		rebate = rebate("13000201");
		assertEquals(33, ((Number) rebate.get("status")).intValue());
		// The paid price comes from cosPrice 190, and the amount is 9.5 x 0.7 = 6.65.
		assertEquals("190.00", rebate.get("real_pay_fee").toString());
		assertEquals("6.65", rebate.get("fanli_amount").toString());
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM jd_trade_item WHERE trade_id = 13000201"));
		((MallManagerImpl) mallManager).setJdCaculatedOrderToFanliBill();
		assertEquals(1, status(13000201L));
	}

	@Test
	public void settledOrdersOfOneSkuKeepTheirOwnItems() throws Exception {
		MallManager mallManager = bean("mallManager");
		// Item lines from earlier runs are removed, since the checks below expect exactly one line
		// for each order.
		db().update("DELETE FROM jd_trade_item WHERE trade_id IN (13000240, 13000340)");
		// both orders are of ware 130040; the first was settled before
		report("commisions.json", order(13000240L, "jd13k", 19, 100F, 100F, 10F, 1, 0));
		assertEquals(1, mallManager.saveJDTradeSettlement(settlements(19), 32L));
		report("commisions.json", order(13000240L, "jd13k", 20, 100F, 100F, 10F, 1, 0),
				order(13000340L, "jd13k", 20, 60F, 60F, 6F, 1, 0));
		// 13000240 comes again together with 13000340 on the same ware. Each order keeps its own
		// item line, cos_fee 10 and cos_fee 6, so neither overwrites the other.
		assertEquals(1, mallManager.saveJDTradeSettlement(settlements(20), 32L));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM jd_trade_item WHERE trade_id = 13000240 AND cos_fee = 10"));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM jd_trade_item WHERE trade_id = 13000340 AND cos_fee = 6"));
	}

	@Test
	public void reportsArePagedByHundred() throws Exception {
		// 101 orders, one more than a page of a hundred, so reading them needs a second page.
		JSONObject[] orders = new JSONObject[101];
		for (int i = 0; i < orders.length; i++) {
			orders[i] = order(13000400L + i, "jd13z", 11, 10F, 10F, 1F, 1, 0);
		}
		report("orders.json", orders);
		List<JdTrade> trades = jd().getJDTradesReport(DAY + "11");
		assertEquals(101, trades.size());
		// Index 100 holds 13000400 + 100, so order is kept across pages.
		assertEquals(Long.valueOf(13000500L), trades.get(100).getTradeId());
		// No orders at hour 12 gives an empty list.
		assertEquals(0, jd().getJDTradesReport(DAY + "12").size());
	}

	/** A JD rebate row already stored (ads 61, channel 2) for the order, as it was left. */
	private static void stored(long tradeId, long userId, String outerId, int status, float amount, float price,
			float commission, java.util.Date tradeTime) {
		// Price and commission fill both the trade columns and the real columns; fanli_point is
		// the amount in hundredths, so 45 gives 4500.
		db().update("INSERT INTO mall_fanli (channel, outer_id, ads_id, trade_id, trade_time, trade_price, trade_commission,"
				+ " real_pay_fee, real_commission, fanli_amount, fanli_point, status, user_id) VALUES (2, ?, 61, ?, ?, ?, ?, ?, ?, ?,"
				+ " ?, ?, ?)", outerId, String.valueOf(tradeId), tradeTime, price, commission, price, commission, amount,
				Math.round(amount * 100), status, userId);
	}

	@Test
	public void settledRebateIsHeldUnlessSmallMatchedAndUnlisted() throws Exception {
		MallManager mallManager = bean("mallManager");
		// Users 13000010 to 13000017 get outer codes jd130 to jd137.
		for (long user = 13000010L; user <= 13000017L; user++) {
			member(user, "jd13" + (user - 13000010L));
		}
		// Status 0 keeps a user listed; status 1 on the next line marks a user taken off the list.
		db().update("INSERT INTO jd_fanli_black_user (user_id, comment, status) VALUES (13000012, 'listed', 0)");
		db().update("INSERT INTO jd_fanli_black_user (user_id, comment, status) VALUES (13000017, 'taken off', 1)");
		// User 13000014 already has 45 in rebates, and the 7 from the new order pushes that over
		// 50.
		stored(13000299L, 13000014L, "jd134", 2, 45F, 900F, 64F, daysAgo(5));
		// Each order's subUnion picks its user: jd130 for 13000010 through jd137 for 13000017, and
		// jd13none matches nobody. Order 13000214 returns a line, 13000217 has no commission, and
		// 13000218 is at hour 17, outside this settlement.
		report("commisions.json", order(13000210L, "jd130", 16, 100F, 100F, 10F, 1, 0),
				order(13000211L, "jd13none", 16, 100F, 100F, 10F, 1, 0),
				order(13000212L, "jd131", 16, 400F, 400F, 40F, 1, 0), order(13000213L, "jd132", 16, 100F, 100F, 10F, 1, 0),
				order(13000214L, "jd133", 16, 100F, 100F, 10F, 1, 1), order(13000215L, "jd134", 16, 100F, 100F, 10F, 1, 0),
				order(13000216L, "jd137", 16, 100F, 100F, 10F, 1, 0), order(13000217L, "jd130", 16, 100F, 100F, 0F, 1, 0),
				order(13000218L, "jd136", 17, 100F, 100F, 10F, 1, 0));
		assertEquals(1, mallManager.saveJDTradeSettlement(settlements(16), 32L));
		assertEquals(33, status(13000210L)); // matched, 7.00, not listed, little this month
		assertEquals("7.00", rebate("13000210").get("fanli_amount").toString());
		assertEquals(32, status(13000211L)); // nobody's
		assertEquals(32, status(13000212L)); // 28.00 is over 20
		assertEquals(32, status(13000213L)); // listed
		assertEquals(32, status(13000214L)); // returned a line: listed now
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM jd_fanli_black_user WHERE user_id = 13000013 AND status = 0"));
		assertEquals(32, status(13000215L)); // 45 this month + 7 is over 50
		assertEquals(33, status(13000216L)); // taken off the list
		assertEquals(30, status(13000217L)); // no commission
		// over 4500 of JD rebates today: held
		stored(13000298L, 13000015L, "jd135", 31, 4480F, 50000F, 6400F, daysAgo(0));
		assertEquals(1, mallManager.saveJDTradeSettlement(settlements(17), 32L));
		assertEquals(32, status(13000218L));
	}

	@Test
	public void settlementOfStoredRebateByItsStatus() throws Exception {
		MallManager mallManager = bean("mallManager");
		member(13000020L, "jd13s");
		// Invalid (30) with nothing paid; the report's 5.00 commission revives it at 33 with 5 x
		// 0.7 = 3.50.
		stored(13000220L, 13000020L, "jd13s", 30, 0F, 100F, 0F, daysAgo(3));
		stored(13000221L, 13000020L, "jd13s", 6, 3F, 100F, 5F, daysAgo(3));
		// Already paid (status 2) at 100. The report cuts the order to 60, so return_amount is 100
		// - 60 = 40.00 and the status stays 2.
		stored(13000222L, 13000020L, "jd13s", 2, 3.5F, 100F, 5F, daysAgo(3));
		report("commisions.json", order(13000220L, "jd13s", 18, 100F, 100F, 5F, 1, 0),
				order(13000221L, "jd13s", 18, 60F, 60F, 3F, 1, 0), order(13000222L, "jd13s", 18, 60F, 60F, 3F, 1, 0));
		assertEquals(1, mallManager.saveJDTradeSettlement(settlements(18), 32L));
		Map<String, Object> revived = rebate("13000220");
		assertEquals(33, ((Number) revived.get("status")).intValue());
		assertEquals("3.50", revived.get("fanli_amount").toString());
		assertEquals("5.00", revived.get("real_commission").toString());
		Map<String, Object> untouched = rebate("13000221");
		// The status 6 row is left as it is, with no return amount recorded.
		assertEquals(6, ((Number) untouched.get("status")).intValue());
		assertNull(untouched.get("return_amount"));
		// paid before JD cut the order: the cut is recorded against the paid rebate
		Map<String, Object> paid = rebate("13000222");
		assertEquals(2, ((Number) paid.get("status")).intValue());
		assertEquals("40.00", paid.get("return_amount").toString());
		assertEquals("5.00", paid.get("real_commission").toString());
	}
}
