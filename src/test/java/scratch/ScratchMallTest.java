package scratch;

import java.util.*;
import org.junit.Test;
import com.cyrirex.ContextTestBase;
import com.cyrirex.fanli.dao.FCMallFanliDAO;
import com.cyrirex.user.domain.User;

public class ScratchMallTest extends ContextTestBase {
	interface R { void run() throws Exception; }
	void t(String n, R r) { try { r.run(); } catch (Throwable e) { Throwable c = e; while (c.getCause() != null) c = c.getCause(); System.out.println("BAD " + n + ": " + c); } }
	@Test
	public void all() {
		final FCMallFanliDAO f = bean("fCMallFanliDAO");
		final User u = new User(); u.setId(1L);
		t("a", () -> f.getMallFanliByTfbTradeId(1));
		t("b", () -> f.getMallFanliByTradeIdAndChannelAdsId("x", 1L, 1, "o"));
		t("c", () -> f.updateMallFanliStatusByTradeIdAndAdsId(1L, 2L, "x", null, 1, null));
		t("d", () -> f.updateStatusPriceAndCommissionByFanliId(-1, 1, null, 2f, 1f, 1));
		t("e", () -> f.updateMallFanliForReturnAmount(-1, 1f, null));
		t("f", () -> f.updateDMMallSettlementFanliBytradeId("x", 1L, 1, "o"));
		t("g", () -> f.getCaculatedMallFanliByChannelAndAdsId(1, null));
		t("h", () -> f.getMallFanliListByUserIdAndTime(1, new Date()));
		t("i", () -> f.updateMallBatchNo(-1, 1, 1));
		t("j", () -> f.updateFanliUserInfoByFanliId(-1, u));
		t("k", () -> f.getTotalJDMallFanliAmountToday());
		t("l", () -> f.existMallFanliByUserId(1));
		t("m", () -> f.updateFanliAmountByFanliId(-1, 1f, 1));
		t("n", () -> f.updateMallFanliForBillWriteBack(-1, "a", 2L, new Date()));
		t("o", () -> f.getSuccessMallFanliCountByUserId(1));
		System.out.println("MALLDONE");
	}
}
