package scratch;

import java.util.*;
import org.junit.Test;
import com.cyrirex.ContextTestBase;
import com.cyrirex.dao.*;
import com.cyrirex.domain.*;
import com.cyrirex.domain.msg.MsgFanli;
import com.cyrirex.fanli.domain.Fanli;

public class ScratchAllTest extends ContextTestBase {
	interface R { void run() throws Exception; }
	int bad = 0;
	void t(String n, R r) { try { r.run(); } catch (Throwable e) { bad++; Throwable c = e; while (c.getCause() != null) c = c.getCause(); System.out.println("BAD " + n + ": " + c); } }
	@Test
	public void all() throws Exception {
		final TradeDAO d = bean("tradeDAO");
		final Date now = new Date();
		final HashMap<String, Object> m = new HashMap<String, Object>(); m.put("start", 0); m.put("end", 10); m.put("userId", 1L); m.put("tradeTime", now);
		t("getFanliByParentId", () -> d.getFanliByParentId(1, "core.fanli_201503"));
		t("getFanliTimeListByUserId", () -> d.getFanliTimeListByUserId(1, now));
		t("getFanliedTradeIdList", () -> d.getFanliedTradeIdList(1));
		t("getFanlibyPageNo", () -> d.getFanlibyPageNo(new HashMap(m)));
		t("getNobodyFanli", () -> d.getNobodyFanli(new HashMap()));
		t("updateFanli", () -> { Fanli f = new Fanli(); f.setTradeId(-1L); f.setStatus(1L); f.setAmount(1.0); d.updateFanli(f); });
		t("getFanliAmountByUserIdAndValidStatus", () -> d.getFanliAmountByUserIdAndValidStatus(1));
		t("rollbackFanliByFanliId", () -> { HashMap x = new HashMap(); x.put("fanliId", -1L); d.rollbackFanliByFanliId(x); });
		t("getDaKuanListByStatus", () -> d.getDaKuanListByStatus("dk_fanli"));
		t("delDaKuanListByStatus", () -> d.delDaKuanListByStatus("dk_fanli"));
		t("getFanliAdjListByTradeId", () -> d.getFanliAdjListByTradeId(1L));
		t("getFanliAdjListByUserId", () -> d.getFanliAdjListByUserId(1L));
		t("getDaKuanSummaryFanliAmount", () -> d.getDaKuanSummaryFanliAmount(now));
		t("getNewUsersCountById", () -> d.getNewUsersCountById(1));
		t("getPrizeMoneyById", () -> d.getPrizeMoneyById(1L));
		t("getNewAndFanliUsersCountById", () -> d.getNewAndFanliUsersCountById(1));
		t("getSummaryFanliPointByDate", () -> d.getSummaryFanliPointByDate(now));
		t("getSyncFanliListByStatus", () -> d.getSyncFanliListByStatus());
		t("getFanliListByTradeIds", () -> d.getFanliListByTradeIds("1,2"));
		t("getFanliListByUserIdAndStatus", () -> d.getFanliListByUserIdAndStatus(1L));
		t("getFanliAdjListByUserIdAndType", () -> d.getFanliAdjListByUserIdAndType(1L));
		t("getNoUserIdFanliList", () -> d.getNoUserIdFanliList("2026-01-01"));
		t("getFanliListByStatus", () -> d.getFanliListByStatus("2026-01-01", 1));
		t("updateFanliStatusByDate", () -> d.updateFanliStatusByDate(99, 98, "2000-01-01"));
		t("fanliTotal", () -> { FanliTotal ft = new FanliTotal(); ft.setUserId(-5L); ft.setHisFanli(1f); d.addFanliTotal(ft); d.updateFanliTotalByUserId(ft); d.countFanliTotalByUserId(-5L); new org.springframework.jdbc.core.JdbcTemplate((javax.sql.DataSource) bean("dataSource")).update("DELETE FROM core.fanli_total WHERE user_id=-5"); });
		t("updateFanliForBillWriteBack", () -> { Fanli f = new Fanli(); f.setId(-1L); f.setStatus(2L); d.updateFanliForBillWriteBack(f); });
		t("getHisFanliListByTradeId", () -> d.getHisFanliListByTradeId("1"));
		t("getHisFanliListByUserId", () -> d.getHisFanliListByUserId(1));
		t("getFanliById", () -> d.getFanliById(1));
		t("getLastOneMonthTradePriceAmountByUserId", () -> d.getLastOneMonthTradePriceAmountByUserId(1));
		t("queryFanliByOuterCodeAndUserId", () -> d.queryFanliByOuterCodeAndUserId("x", 1));
		t("queryFanliListByOperationDate", () -> d.queryFanliListByOperationDate(now, 0, 10));
		t("updateFanliAlipayInSomeStatus", () -> d.updateFanliAlipayInSomeStatus(-1, "a"));
		t("getLatestFanliByUserId", () -> d.getLatestFanliByUserId(1));
		t("queryFanliListBetweenTimes", () -> d.queryFanliListBetweenTimes(1, now, now));
		final Map<String, Object> q = new HashMap<String, Object>(); q.put("userId", 1L); q.put("startTime", now); q.put("endTime", now); q.put("start", 0); q.put("pageSize", 5);
		t("getUserSucessFanliListByUserIdAndTime", () -> d.getUserSucessFanliListByUserIdAndTime(q));
		t("getUserSuccessFanliListByCreated", () -> d.getUserSuccessFanliListByCreated(q));
		t("getUserSuccessFanliCountByCreated", () -> d.getUserSuccessFanliCountByCreated(q));
		t("updateStatusAndVisible", () -> { Fanli f = new Fanli(); f.setId(-1L); f.setStatus(1L); f.setVisible(0); d.updateStatusAndVisible(f); });
		t("getFanliAdjListByTradeIdAndType", () -> d.getFanliAdjListByTradeIdAndType(1L, 2));
		t("getFanliListByItemIdInDuration", () -> d.getFanliListByItemIdInDuration(1, now, now));
		t("getFanliAdjBuqiListByUserId", () -> d.getFanliAdjBuqiListByUserId(1L));
		t("queryAllFanliRankBySumSortDesc", () -> d.queryAllFanliRankBySumSortDesc());
		t("getFanliByCondition", () -> d.getFanliByCondition(q));
		t("countFanliByCondition", () -> d.countFanliByCondition(q));
		t("getHisFanliByUserIdAndFanliId", () -> d.getHisFanliByUserIdAndFanliId(1, 1, "core.fanli_201503"));
		t("getUserIdListByTableName", () -> d.getUserIdListByTableName("core.fanli_201503", 0, 5));
		t("getFanliPayListByUserIdAndTableName", () -> d.getFanliPayListByUserIdAndTableName(Arrays.asList("core.fanli_201503", "mms.mms_fanli"), 1));
		t("existRiskControlOrder", () -> d.existRiskControlOrder(1));
		t("getFanliListByUserIdTime", () -> d.getFanliListByUserId(1, now));
		t("getFanliListByUserId", () -> d.getFanliListByUserId(1));
		t("getSaleMarketInfoCount", () -> { Map<String, Object> x = new HashMap<String, Object>(); x.put("startTime", now); x.put("endTime", now); x.put("conditionType", "itemId"); x.put("compareValue", "1"); d.getSaleMarketInfoCount(x); });
		final MsgFanliDAO md = bean("msgFanliDAO");
		t("msg", () -> { MsgFanli mf = new MsgFanli(); mf.setUserId(-3L); mf.setCreateNum(0); mf.setUpdateNum(0); md.update(mf); md.increaseUpdateNumByUserId(-3L); md.updateNumByUserId(-3, 0, 0); });
		final OrderTrackDAO od = bean("orderTrackDAO");
		final OrderTrackQueryParam op = new OrderTrackQueryParam(); op.setParentId(1L);
		t("ot", () -> { od.countOrderTrackByParam(op); od.existsOrderTrackByParam(op); od.queryOrderTrackByPageParam(op); od.queryLastCreateMinOrderTrackId(now); od.queryOrderTrackList(0, now, 5); od.queryFirstOrderTrackIdByOrderCreateTime(now); od.getOrderTrackByStartIdAndStatusForPage(0, now, now, 0, 5); od.getOrderTrackById(1); });
		final FanliAmountChangeDAO fd = bean("fanliAmountChangeDAO");
		t("fac", () -> { fd.getFanliAmountChangeByTradeId(1); FanliAmountChange c = new FanliAmountChange(); c.setId(-1L); fd.updateChangeAmountById(c); });
		final MmsFanliRefundDetailDAO rd = bean("mmsFanliRefundDetailDAO");
		t("refund", () -> { rd.getMmsFanliRefundDetailList(0, 5); rd.getRefundDetailListByFanliSync(1, 0, 5); rd.countRefundDetailFanliSyncStatus(1); rd.updateRefundDetailSyncStatus(-1L, 1); RcRefundSummary s = new RcRefundSummary(); s.setUserId(-7L); s.setBalance(1d); rd.addRcRefundSummary(s); rd.updateRcRefundSummary(s); rd.updateRefundDetailFanliSyncStatus(-1L, 1); rd.getFanliRefundDetailByTradeIdAndFanliSyncStatus(1L, 1); rd.updateOperateRefundDetailRefundStatus(-1, "S", 1f, "x"); rd.getRefundingDetailListByFanliSync(1, 5); rd.getUnRefundingDetailListByRefundStatus(5); new org.springframework.jdbc.core.JdbcTemplate((javax.sql.DataSource) bean("dataSource")).update("DELETE FROM rc_refund_summary WHERE user_id=-7"); });
		final IpadItemClickLogDAO id = bean("ipadItemClickLogDAO");
		t("ipad", () -> id.deleteByClickDate(new Date(0)));
		final SaleMarketRouteLogInManagerDAO sd = bean("saleMarketRouteLogInManagerDAO");
		t("smr", () -> { sd.getSaleMarketRouteLogForInvitee(1, 1, now); sd.getSaleMarketRouteLogForInviter(1, 1, now); sd.updateSaleMarketRouteLogTradeId(-1, 1); sd.getSaleMarketRouteLogByTradeId(1, 1, 1); sd.updateSaleMarketRouteLogStatus(-1, com.cyrirex.domain.sale.SaleMarketRouteLog.SaleMarketRouteLogStatus.SUCCESS); });
		final WanPaoDAO wd = bean("wanPaoDAO");
		t("wanpao", () -> { wd.getAllGoods(); wd.getGoodsList(new Long[] { 1L, 2L }); wd.getExpiredGoods(); wd.getItemById(1); wd.getAllKeyWords(); wd.getImportStatus(); wd.updateKeyWordWeight("x"); WanPaoItem w = new WanPaoItem(); w.setId(-1L); w.setStatus(0); wd.updateGoodStatus(w); wd.existsWanpaoUser("x"); });
		System.out.println("BADCOUNT " + bad);
	}
}
