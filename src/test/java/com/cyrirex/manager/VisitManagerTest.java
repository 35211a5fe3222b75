/*
 * Drives the visit manager through visit records keyed by member id and their detail messages, a
 * staff member's paged list rendered as HTML, the all-staff and per-staff visit reports, inner
 * adverts by position and king shop rows. Visit rows use ids 11000000 to 11999999 with times
 * inside DAY, and adverts and shops carry an o2- prefix, so each test clears only those before
 * writing. The HTML checks pin exact markup: nicks escaped in links and in text, the selected
 * status option, the pager links and the closing tags.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.VisitUsers;
import com.cyrirex.domain.VisitUsersDetail;
import com.cyrirex.domain.master.Shop;

/**
 * Customer-service visits (records, messages, a staff member's paged list and its HTML table,
 * the visit reports) and the site CMS (inner adverts by position, king shop banners).
 */
public class VisitManagerTest extends ContextTestBase {

	/** Visit times of the test rows fall in this day, apart from other rows. */
	private static final long DAY = 1294012800000L; // 2011-01-03 00:00 UTC

	/**
	 * Raw JDBC for cleanup, sharing the managers' data source.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final VisitManager visitManager = bean("visitManager");

	/**
	 * Details go first because they refer to visit ids.
	 */
	private void clearVisits() {
		tf8.update("DELETE FROM visit_users_detail WHERE visit_id BETWEEN 11000000 AND 11999999");
		tf8.update("DELETE FROM visit_users WHERE id BETWEEN 11000000 AND 11999999");
	}

	/**
	 * The visit id is the member id. Both visit times are DAY plus the given minutes (minute 3
	 * gives DAY + 180000 ms), and a higher minute makes a later visit.
	 */
	private VisitUsers visit(long userId, String staff, String nick, int minute, int isLogin, int isFanli)
			throws ManagerException {
		VisitUsers v = new VisitUsers();
		v.setId(userId);
		v.setCreatedBy(staff);
		v.setTaobaoNick(nick);
		v.setFirstVisitTime(new Date(DAY + minute * 60000L));
		v.setLastVisitTime(new Date(DAY + minute * 60000L));
		v.setVisitTimes(1);
		v.setIsLogin(isLogin);
		v.setIsFanli(isFanli);
		// 0 means no visit exists yet for this id; after the save the same check gives 1.
		assertEquals(0, visitManager.hasExistsVist(v));
		visitManager.saveVisit(v);
		return v;
	}

	@Test
	public void visitsOfAStaffMemberPagedInTheirTable() throws Exception {
		clearVisits();
		visit(11000001L, "o2-staff", "o2-nick1", 1, 0, 0);
		visit(11000002L, "o2-staff", "o2-nick2", 2, 0, 0);
		visit(11000003L, "o2-staff", "a<b&c", 3, 1, 0);

		VisitUsers again = visitManager.getVisitByUserID(11000001L);
		assertEquals(1, visitManager.hasExistsVist(again));
		again.setVisitTimes(2);
		// Status 6 is the option the rendered table is expected to mark as selected.
		again.setVisitStatus(6);
		// Ten minutes after DAY is later than any other row, so this visit sorts first, and its
		// formatted time DAY + 600000 must appear in the table.
		again.setLastVisitTime(new Date(DAY + 10 * 60000L));
		visitManager.updateVisit(again);
		VisitUsersDetail message = new VisitUsersDetail();
		message.setVisitId(11000001L);
		message.setMessage("<agreed>");
		visitManager.saveVisitUsersDetail(message);

		assertEquals(3, visitManager.countMyVistUsers("o2-staff"));
		// Built from page size 2, page 1 and the 3 rows, which matches the two rows on the page
		// and the two pages reported in the table footer.
		PageBean<VisitUsers> page = new PageBean<VisitUsers>(2, 1, visitManager.countMyVistUsers("o2-staff"));
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("createdBy", "o2-staff");
		// Start and size come from the page, so the query returns only this page's slice.
		map.put("start", page.getStartNum());
		map.put("rows", page.getPageSize());
		page.setList(visitManager.getMyVistUsers(map));
		// The latest visit first: user 1, visited again, then user 3.
		assertEquals(Long.valueOf(11000001L), page.getList().get(0).getId());
		assertEquals(Integer.valueOf(2), page.getList().get(0).getVisitTimes());
		// User 3 (minute 3) comes before user 2 (minute 2): the list runs from the latest last
		// visit time.
		assertEquals(Long.valueOf(11000003L), page.getList().get(1).getId());

		String table = visitManager.createTable(page);
		assertTrue(table.contains("id=\"myVisitRow11000001\""));
		assertTrue(table.contains("<option value='6' selected>已跟踪同意</option>"));
		assertTrue(table.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(DAY + 600000L))));
		// The nick a<b&c must be URL-encoded in the link parameter and HTML-escaped in the link
		// text.
		assertTrue(table.contains("uid=a%3Cb%26c&site") && table.contains(">a&lt;b&amp;c</a>"));
		assertTrue(table.contains("getMyVistUsers(2) >下一页") && !table.contains("上一页"));
		assertTrue(table.endsWith("<p>共2页到第<input type='text' id='toGo'/>页<input type='button' onclick='getMyVisitUsersGo()' value='Go'/>"));

		PageBean<VisitUsersDetail> details = new PageBean<VisitUsersDetail>(10, 1, 1);
		details.setList(visitManager.getVisitUsersDetailListByVisitID(11000001L));
		// Detail messages are escaped as well in the "detail" table.
		assertTrue(visitManager.createTable(details, "detail").contains("<tr><td class='tab'>&lt;agreed&gt;</td>"));

		map.clear();
		map.put("createdBy", "o2-staff");
		map.put("isLogin", 1);
		// The isLogin filter keeps only the one visit saved with isLogin 1, and its nick comes
		// back unescaped.
		List<VisitUsers> loggedIn = visitManager.getVisitByCondition(map);
		assertEquals(1, loggedIn.size());
		assertEquals("a<b&c", loggedIn.get(0).getTaobaoNick());
	}

	@Test
	public void visitReportTables() throws Exception {
		clearVisits();
		visit(11000011L, "o2-staffA", "o2-r1", 1, 1, 1);
		visit(11000012L, "o2-staffA", "o2-r2", 2, 1, 1);
		visit(11000013L, "o2-staffA", "o2-r3", 3, 0, 0);
		visit(11000014L, "o2-staffB", "o2-r4", 4, 1, 1);
		// A one-day window from DAY covers all four visits.
		HashMap<String, Object> day = new HashMap<String, Object>();
		day.put("startTime", new Date(DAY));
		day.put("endTime", new Date(DAY + 86400000L));

		// Both reports render into one string; the detail title splits it into the all-staff part
		// and the per-staff part.
		String html = visitManager.createTable(visitManager.getAllVisitReport(day), visitManager.getMyVisitReport(day), "report");
		String all = html.substring(0, html.indexOf("客户拜访统计明细表"));
		String mine = html.substring(html.indexOf("客户拜访统计明细表"));
		// Columns: visited, logged in, rebated, number of users; per staff member the name first.
		assertTrue(all.contains("<tr><td class='tab'>1</td><td class='tab'>0</td><td class='tab'>0</td><td class='tab'>1</td></tr>"));
		// Together with the row above: o2-r3 alone has neither login nor rebate, and the other
		// three have both, so 1, 1, 1 with 3 users.
		assertTrue(all.contains("<tr><td class='tab'>1</td><td class='tab'>1</td><td class='tab'>1</td><td class='tab'>3</td></tr>"));
		// Per staff, staffA's two logged-in and rebated users give a user count of 2, while
		// staffB's single one gives 1.
		assertTrue(mine.contains("<tr><td class='tab'>o2-staffA</td><td class='tab'>1</td><td class='tab'>1</td><td class='tab'>1</td><td class='tab'>2</td></tr>"));
		assertTrue(mine.contains("<tr><td class='tab'>o2-staffB</td><td class='tab'>1</td><td class='tab'>1</td><td class='tab'>1</td><td class='tab'>1</td></tr>"));
		assertTrue(html.endsWith("</table></td></tr></table>"));
	}

	@Test
	public void siteInnerAdvertsByPositionAndKingShopBanners() throws Exception {
		// Only adverts with an o2- position are cleared.
		tf8.update("DELETE FROM inner_advertising WHERE position LIKE 'o2-%'");
		long[] ids = new long[4];
		for (int i = 0; i < 4; i++) {
			InnerAdvertising ad = new InnerAdvertising();
			// Three top adverts with sub-positions 3, 2 and 1, and one side advert at sub-position
			// 0.
			ad.setPosition(i == 3 ? "o2-side" : "o2-top");
			ad.setSub_position(3 - i);
			ad.setAd_link("http://o2.example/" + i);
			visitManager.saveInnerAdvertising(ad);
			// The id is read back from the object after the save, so the manager must fill it in.
			ids[i] = ad.getId();
		}
		InnerAdvertising ended = new InnerAdvertising();
		ended.setId(ids[0]);
		// Ends the top advert with sub-position 3, which drops the current count to 3; with
		// history included it stays at 4.
		visitManager.setInnerAdFailure(ended);
		// Applied to ids[1], which must then come back with this colour.
		visitManager.updateBannerBackgroundColor(ids[1], "#ff0000");

		String[] positions = { "o2-top", "o2-side" };
		assertEquals(3, visitManager.countInnerAdItemListByPositions(positions, false));
		assertEquals(4, visitManager.countInnerAdItemListByPositions(positions, true));
		// By position, then sub-position: o2-side, then o2-top 1 and 2; the ended advert only in history.
		List<InnerAdvertising> second = visitManager.getInnerAdItemListByPositions(positions, false, 2, 2);
		// The current order is side (ids[3]), top 1 (ids[2]), top 2 (ids[1]); page 2 of size 2
		// holds only ids[1].
		assertEquals(1, second.size());
		assertEquals(Long.valueOf(ids[1]), second.get(0).getId());
		assertEquals("#ff0000", second.get(0).getBackground_color());
		// With history, ids[0] follows ids[1] on page 2, making two rows.
		assertEquals(2, visitManager.getInnerAdItemListByPositions(positions, true, 2, 2).size());
		// Only the two current top adverts come back; the ended one is left out.
		assertEquals(2, visitManager.getInnerAdItemList("o2-top").size());
		InnerAdvertising moved = new InnerAdvertising();
		moved.setId(ids[2]);
		moved.setSub_position(9);
		// Moving ids[2] to 9 puts it last: sub 2 (ids[1]), sub 3 (ids[0]), sub 9 (ids[2]). The
		// ended advert still appears in this per-position list.
		visitManager.changeAdSubPositionById(moved);
		assertEquals("[" + ids[1] + ", " + ids[0] + ", " + ids[2] + "]", adIds(visitManager.getInnerAdItemListByPosition("o2-top")));

		tf8.update("DELETE FROM king_shop WHERE seller_nick LIKE 'o2-%'");
		Shop banner = new Shop();
		// Floor id -1 is what getKingShopBannerNoCache is expected to pick up; the shop on floor
		// 11000001 is found by its floor id as a string.
		banner.setFloorid(-1L);
		banner.setSellerNick("o2-banner-shop");
		visitManager.addMobileKingShop(banner);
		Shop onFloor = new Shop();
		onFloor.setFloorid(11000001L);
		onFloor.setSellerNick("o2-floor-shop");
		visitManager.addMobileKingShop(onFloor);
		banner.setPic("o2-banner.jpg");
		// The picture is set after the insert, so the banner read must reflect this update.
		visitManager.updateMobileKingShopBanner(banner);
		String banners = "";
		// Shops without the o2- prefix add nothing, so the string holds only the test banner.
		for (Shop s : visitManager.getKingShopBannerNoCache()) {
			banners += s.getSellerNick().startsWith("o2-") ? s.getSellerNick() + "=" + s.getPic() : "";
		}
		assertEquals("o2-banner-shop=o2-banner.jpg", banners);
		assertEquals("o2-floor-shop", visitManager.getKingShopByFloorId("11000001").get(0).getSellerNick());
	}

	/**
	 * Formats ids as "[a, b, c]", so the order of a whole list is checked in one assertion.
	 */
	private static String adIds(List<InnerAdvertising> ads) {
		StringBuilder sb = new StringBuilder("[");
		for (InnerAdvertising ad : ads) {
			sb.append(sb.length() > 1 ? ", " : "").append(ad.getId());
		}
		return sb.append("]").toString();
	}
}
