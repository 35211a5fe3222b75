/*
 * Exercises ComplainManager on a shared database, clearing only complaints of users 11000000 to
 * 11999999 before each test. The first test writes one rebate row into several monthly tables and
 * the current table, then checks which row the rebate lookups return. The other tests check the
 * "already complained" test on trade or parent trade, and the steps PROGESS to FAIL or FIRST and
 * back. They also check the operator list and the batch query by status, type and creation time.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.pager.Pager;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.complain.Complain;
import com.cyrirex.domain.complain.ComplainParam;
import com.cyrirex.domain.complain.ComplainStatus;

/**
 * Rebate complaints: the rebate looked up in the monthly tables and the current one, a user's
 * complaints, a trade already complained about, rejection and the first pass.
 */
public class ComplainManagerTest extends ContextTestBase {

	/**
	 * Fields are set at construction, and JUnit builds a new instance for each test method.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final ComplainManager complainManager = bean("complainManager");

	@Before
	public void clear() {
		tf8.update("DELETE FROM complain WHERE user_id BETWEEN 11000000 AND 11999999");
	}

	/**
	 * Names the monthly rebate table monthsBack months before now, as "core.fanli_" followed by
	 * the year and month in yyyyMM.
	 */
	private static String monthTable(int monthsBack) {
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, -monthsBack);
		return "core.fanli_" + new SimpleDateFormat("yyyyMM").format(month.getTime());
	}

	/**
	 * Inserts a complaint in progress of type NO_FANLI and stores the returned id on it, so
	 * callers can look it up later.
	 */
	private Complain complain(long userId, long tradeId, Long parentTradeId, long itemId) {
		Complain c = new Complain();
		c.setUserId(userId);
		c.setTradeId(tradeId);
		c.setParentTradeId(parentTradeId);
		c.setItemId(itemId);
		c.setComplainType("NO_FANLI");
		c.setComplainStatus(ComplainStatus.PROGESS.getValue());
		c.setId(complainManager.insertComplain(c));
		return c;
	}

	@Test
	public void complaintAboutARebateInTheMonthlyTables() throws Exception {
		// Row i gets amount i + 1, which marks the table it came from: 1 in the 2015 table, 2 two
		// months back, 3 last month, 4 in the current table.
		String[] tables = { "core.fanli_201501", monthTable(2), monthTable(1), "mms.mms_fanli" };
		for (int i = 0; i < tables.length; i++) {
			tf8.update("DELETE FROM " + tables[i] + " WHERE trade_id BETWEEN 11000000 AND 11999999");
			tf8.update("INSERT INTO " + tables[i] + " (trade_id, user_id, item_id, amount) VALUES (11000001, 11000001, 11000002, ?)", i + 1);
		}
		Complain c = complain(11000001L, 11000001L, 11000000L, 11000002L);
		// From 2015 up to the month two months back, and the current table; last month is still in the current one.
		assertEquals(Integer.valueOf(3), complainManager.countFanliByTradeIdAndItemId(c));
		// The lookup returns the row in the oldest table; once that row is deleted, the next
		// table's amount 2 comes back.
		assertEquals(Double.valueOf(1), complainManager.getFanliByTradeIdAndItemId(c).getAmount());
		tf8.update("DELETE FROM core.fanli_201501 WHERE trade_id = 11000001");
		assertEquals(Double.valueOf(2), complainManager.getFanliByTradeIdAndItemId(c).getAmount());
		// The rebate must belong to the complaint's user as well, so another user finds nothing.
		c.setUserId(11000009L);
		assertEquals(Integer.valueOf(0), complainManager.countFanliByTradeIdAndItemId(c));
		assertNull(complainManager.getFanliByTradeIdAndItemId(c));

		assertEquals(Integer.valueOf(1), complainManager.countComplainByTradeIdAndItemId(c));
		Complain saved = complainManager.getComplainById(c.getId());
		assertEquals("PROGESS", saved.getComplainStatus());
		assertEquals(Long.valueOf(11000000L), saved.getParentTradeId());
		complain(11000001L, 11000003L, null, 11000002L);
		// Both of the user's complaints count, and the one inserted first is listed first.
		PageBean<Complain> mine = complainManager.getComplainListByUserId(11000001L, 2, 1);
		assertEquals(2, mine.getTotalRows());
		assertEquals(c.getId(), mine.getList().get(0).getId());
	}

	@Test
	public void tradeAlreadyComplainedAbout() {
		complain(11000011L, 11000012L, 11000010L, 11000002L);
		// A trade counts as complained about when it matches either the trade id or the parent
		// trade id, and only for the same user.
		assertTrue(complainManager.existsComplainWithUserIdAndTradeIdOrParentId(11000011L, 11000012L));
		assertTrue(complainManager.existsComplainWithUserIdAndTradeIdOrParentId(11000011L, 11000010L));
		assertFalse(complainManager.existsComplainWithUserIdAndTradeIdOrParentId(11000011L, 11000013L));
		assertFalse(complainManager.existsComplainWithUserIdAndTradeIdOrParentId(11000019L, 11000012L));
	}

	@Test
	public void rejectAndFirstPass() throws Exception {
		Complain rejected = complain(11000021L, 11000021L, null, 11000002L);
		Complain passed = complain(11000021L, 11000022L, null, 11000002L);
		complain(11000022L, 11000023L, null, 11000002L);
		// Each call returns the number of rows it changed.
		assertEquals(1, complainManager.reject(rejected.getId(), "o2-op", "no click"));
		// Only a complaint in progress passes the first review.
		assertEquals(0, complainManager.firstPass(rejected.getId(), "o2-op", 7L));
		// The in-progress complaint passes with outer id 7; a second pass returns 0 and leaves
		// outer id 7 in place.
		assertEquals(1, complainManager.firstPass(passed.getId(), "o2-op", 7L));
		assertEquals(0, complainManager.firstPass(passed.getId(), "o2-op", 8L));
		Complain r = complainManager.getComplainById(rejected.getId());
		assertEquals("FAIL", r.getComplainStatus());
		assertEquals("no click", r.getRejectReason());
		Complain p = complainManager.getComplainById(passed.getId());
		assertEquals("FIRST", p.getComplainStatus());
		assertEquals(Long.valueOf(7L), p.getOuterId());
		assertEquals("o2-op", p.getOperator());

		ComplainParam param = new ComplainParam();
		param.setOperator("o2-op");
		// A blank status does not filter, so both complaints this operator handled are listed; the
		// third has no operator.
		param.setComplainStatus(" ");
		PageBean<Complain> page = complainManager.getComplainList(param, new Pager(2, 1));
		assertEquals(2, page.getTotalRows());
		assertEquals(rejected.getId(), page.getList().get(0).getId());
		param.setComplainStatus("FIRST");
		assertEquals(1, complainManager.getComplainList(param, new Pager(1, 10)).getList().size());

		// Setting the status back to PROGESS also stamps the operator date.
		assertEquals(1, complainManager.updateComplainStatus(rejected.getId(), null, ComplainStatus.PROGESS, null));
		assertTrue(complainManager.getComplainById(rejected.getId()).getOperatorDate() != null);
		Date now = new Date();
		// Takes ids above rejected.getId() - 1, inside one hour either side of now, with type
		// NO_FANLI and either status, at most 2. All three complaints qualify, so the two lowest
		// ids come back.
		List<Complain> batch = complainManager.getComplainListByStatusAndTypeAndCreateTime(rejected.getId() - 1,
				new Date(now.getTime() - 3600000L), new Date(now.getTime() + 3600000L), "NO_FANLI",
				new String[] { "PROGESS", "FIRST" }, 2);
		assertEquals(2, batch.size());
		assertEquals(passed.getId(), batch.get(1).getId());
	}
}
