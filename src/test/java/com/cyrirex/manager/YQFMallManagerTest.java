package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Test;

import com.cyrirex.domain.mall.YQFItem;
import com.cyrirex.domain.mall.YQFTrade;

/**
 * YQF orders: a new order made a rebate and pushed, settled (A) and moved to the bill, later
 * reports of a settled order kept aside; the status mapping and a status-only change.
 */
public class YQFMallManagerTest extends MallRebateTestBase {

	private static final long ACTION = 13000002L;

	/**
	 * Every trade has two items worth 60 and the same order time; only the listed fields vary.
	 */
	private static YQFTrade trade(String uniqueId, String orderNo, long actionId, String feedBack, String status,
			float commision, float am) throws Exception {
		YQFTrade trade = new YQFTrade();
		trade.setUniqueId(uniqueId);
		trade.setOrderNo(orderNo);
		trade.setActionId(actionId);
		trade.setFeedBack(feedBack);
		trade.setStatus(status);
		trade.setCommision(commision);
		trade.setAm(am);
		trade.setProdCount(2);
		trade.setProdMoney(60F);
		trade.setOrderTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2014-06-01 09:00:00"));
		YQFItem item = new YQFItem();
		item.setUniqueId(uniqueId);
		item.setOrderNo(orderNo);
		trade.setYqfItem(item);
		return trade;
	}

	private static int status(String tradeId) {
		return ((Number) rebate(tradeId).get("status")).intValue();
	}

	@Test
	public void newOrderSettledAndBilledThenLaterReportsKeptAside() throws Exception {
		YQFMallManager yqfMallManager = bean("yQFMallManager");
		member(13000030L, "yqf13a");
		mall(ACTION, 3, "一起发商城");
		// 1 means a new order was stored; 0 means an existing one was updated.
		assertEquals(1, yqfMallManager.saveYQFTrade(trade("m13y1", "13000301", ACTION, "yqf13a", "R", 6F, 120F)));
		Map<String, Object> rebate = rebate("13000301");
		// Status R maps to 31; r maps to it as well, and F maps to 30.
		assertEquals(31, ((Number) rebate.get("status")).intValue());
		assertEquals("m13y1", rebate.get("outer_id"));
		assertEquals("一起发商城", rebate.get("ads_name"));
		assertEquals(13000030L, ((Number) rebate.get("user_id")).longValue());
		assertEquals("120.00", rebate.get("trade_price").toString());
		assertEquals("6.00", rebate.get("fanli_amount").toString());
		// Points are the amount times 100: 6.00 gives 600.
		assertEquals(600, ((Number) rebate.get("fanli_point")).intValue());
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM yqf_item WHERE unique_id = 'm13y1'"));
		assertEquals(1, newRebateMessages(13000030L));
		assertEquals(1, pushes("13000301").size());

		// settled for less: calculated with the new amounts, then sent to the bill (1) at once
		assertEquals(0, yqfMallManager.saveYQFTrade(trade("m13y1", "13000301", ACTION, "yqf13a", "A", 5.5F, 110F)));
		rebate = rebate("13000301");
		// Status A settles the order: the rebate moves straight to 1, the bill.
		assertEquals(1, ((Number) rebate.get("status")).intValue());
		assertEquals("5.50", rebate.get("fanli_amount").toString());
		assertEquals("110.00", rebate.get("real_pay_fee").toString());

		// reported again after settlement: kept in the backup columns, the rebate stays
		assertEquals(0, yqfMallManager.saveYQFTrade(trade("m13y1", "13000301", ACTION, "yqf13a", "A", 5F, 100F)));
		// After settlement the new amounts go to the bak_ columns only; commision keeps 5.50.
		Map<String, Object> stored = db().queryForMap("SELECT commision, bak_commision FROM yqf_trade WHERE unique_id = 'm13y1'");
		assertEquals("5.50", stored.get("commision").toString());
		assertEquals("5.00", stored.get("bak_commision").toString());
		assertEquals("5.50", rebate("13000301").get("fanli_amount").toString());
		// A report after settlement sends no second push.
		assertEquals(1, pushes("13000301").size());
	}

	@Test
	public void statusMappingAndStatusOnlyChange() throws Exception {
		YQFMallManager yqfMallManager = bean("yQFMallManager");
		member(13000031L, "yqf13b");
		assertEquals(1, yqfMallManager.saveYQFTrade(trade("m13y2", "13000302", ACTION, "yqf13b", "r", 4F, 80F)));
		assertEquals(31, status("13000302"));
		assertEquals(1, yqfMallManager.saveYQFTrade(trade("m13y3", "13000303", ACTION, "yqf13b", "F", 4F, 80F)));
		assertEquals(30, status("13000303"));
		// refused with the same amounts: only the status moves
		assertEquals(0, yqfMallManager.saveYQFTrade(trade("m13y2", "13000302", ACTION, "yqf13b", "F", 4F, 80F)));
		assertEquals(30, status("13000302"));
		assertEquals("4.00", rebate("13000302").get("fanli_amount").toString());
		// a JD order through YQF (action 254) pays 70%; an unknown feedback code matches nobody
		assertEquals(1, yqfMallManager.saveYQFTrade(trade("m13y4", "13000304", 254L, "nobody13", "R", 1.15F, 30F)));
		Map<String, Object> jd = rebate("13000304");
		// 1.15 × 70% = 0.805, stored as 0.81.
		assertEquals("0.81", jd.get("fanli_amount").toString());
		// An unmatched feedback code leaves user 0 with match_type 3.
		assertEquals(0L, ((Number) jd.get("user_id")).longValue());
		assertEquals(3, ((Number) jd.get("match_type")).intValue());
	}
}
