/*
 * Checks red pocket offers, free-order claims and bonus groups through their manager beans.
 * Fixtures are written directly through tf8, a JdbcTemplate on the dataSource bean. Each test
 * deletes its own ids first, then inserts rows and reads them back through the managers.
 * free_activity rows are inserted without being deleted first, so tests look them up by code and
 * must cope with repeated rows.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.BonusGroup;
import com.cyrirex.domain.Free;
import com.cyrirex.domain.FreeActivity;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.RedPocketDTO;

/**
 * Red pockets to exchange for points, free-order claims, bonus groups.
 */
public class SaleActivityFreeBonusManagerTest extends ContextTestBase {

	/**
	 * Built at construction; JUnit makes a new instance per test, so each test gets its own
	 * template.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	@Test
	public void redPocketsOfferedByPointsBalance() {
		// the points price of a pocket is fixed per prize id (JifenLotteryPrizeMap): prize 1 costs 100, prize 3 costs 500
		tf8.update("DELETE FROM lottery_prize WHERE id IN (1, 3, 5000103)");
		tf8.update("DELETE FROM sale_activity_config WHERE act_id = 5000101");
		// Prize 5000103 has no points price of its own, so it is dropped from the offer list.
		tf8.update("INSERT INTO lottery_prize (id, act_id, prize_name, point) VALUES (1, 5000101, 'pocket 1', 0),"
				+ " (3, 5000101, 'pocket 5', 0), (5000103, 5000101, 'no points price', 0)");
		tf8.update("INSERT INTO sale_activity_config (act_id, prize_id, pocket_scope, fanli_type) VALUES"
				+ " (5000101, 1, 1, 0), (5000101, 3, 2, 1), (5000101, 5000103, 1, 0)");
		SaleActivityConfigManager manager = bean("saleActivityConfigManager");

		// With 200 points, the 100-point pocket is valid and the 500-point one is not; scope 2 is
		// passed through unchanged.
		List<RedPocketDTO> pockets = manager.getSaleActivityConfigDTOByActId(5000101L, 200);
		assertEquals(2, pockets.size());
		assertEquals("pocket 1", pockets.get(0).getPrizeName());
		assertEquals(100, pockets.get(0).getJifenNum());
		assertTrue(pockets.get(0).isValidFlag());
		assertEquals(500, pockets.get(1).getJifenNum());
		assertEquals(Integer.valueOf(2), pockets.get(1).getPocketScope());
		assertFalse(pockets.get(1).isValidFlag());
	}

	@Test
	public void freeOrderClaimedOnceAndBoundToTrade() {
		tf8.update("DELETE FROM free WHERE user_id = 5000201 OR trade_id = 5000299");
		// This row is not deleted first, so each run adds another a2free activity; the MAX below
		// picks the latest end time.
		tf8.update("INSERT INTO free_activity (code, activity_start_time, activity_end_time)"
				+ " VALUES ('a2free', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		FreeManager freeManager = bean("freeManager");

		freeManager.addFree(5000201L, "a2free");
		// A second claim for the same user and code adds nothing.
		freeManager.addFree(5000201L, "a2free");
		List<Free> claims = freeManager.getFreeListByUserId(5000201L);
		assertEquals(1, claims.size());
		Free free = claims.get(0);
		assertEquals(1, free.getStatus());
		// The claim's authority ends when the activity ends.
		assertEquals(tf8.queryForObject("SELECT MAX(activity_end_time) FROM free_activity WHERE code = 'a2free'", Date.class).getTime(),
				free.getAuthorityEndTime().getTime());
		assertTrue(freeManager.freePageAvaliable(5000201L));

		free.setStatus(2);
		free.setTradeId(5000299L);
		// Returns 1, the number of rows updated, and binds the claim to trade 5000299.
		assertEquals(1, freeManager.updateFreeStatusById(free));
		assertEquals(free.getId(), freeManager.getFreeByTradeId(5000299L).getId());
		assertEquals(2, freeManager.getFreeByUserIdAndActivityCode(5000201L, "a2free").getStatus());
	}

	@Test
	public void freePageClosedOutsideActivityOrWithoutGrant() {
		tf8.update("DELETE FROM free WHERE user_id IN (5000202, 5000203)");
		FreeManager freeManager = bean("freeManager");
		tf8.update("INSERT INTO free_activity (code, activity_start_time, activity_end_time)"
				+ " VALUES ('a2free-open', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		freeManager.addFree(5000202L, "a2free-open");
		FreeActivity school = new FreeActivity();
		school.setActivityStartTime(new Date());
		school.setActivityEndTime(new Date());
		// A claim made through the school activity waits at status 0 and so does not open the
		// page.
		freeManager.addFreeForSchoolActivity(5000203L, "a2free-open", school);
		assertTrue(freeManager.freePageAvaliable(5000202L));
		assertFalse("a claim waiting for its grant (status 0)", freeManager.freePageAvaliable(5000203L));
		assertFalse("no claim", freeManager.freePageAvaliable(5000204L));

		tf8.update("INSERT INTO free_activity (code, activity_start_time, activity_end_time)"
				+ " VALUES ('a2free-over', NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY)");
		// Once an activity that has already ended is added, the page closes for 5000202 even
		// though its own activity is still running. Adding one that starts tomorrow keeps it
		// closed.
		assertFalse(freeManager.freePageAvaliable(5000202L));
		tf8.update("INSERT INTO free_activity (code, activity_start_time, activity_end_time)"
				+ " VALUES ('a2free-soon', NOW() + INTERVAL 1 DAY, NOW() + INTERVAL 2 DAY)");
		assertFalse(freeManager.freePageAvaliable(5000202L));
	}

	@Test
	public void freePageToppedUpWithItemsNotYetListed() {
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 5000401 AND 5000407");
		// Ends every current category 4 item, so only the seven items inserted below take part.
		tf8.update("UPDATE mms_items SET end_time = NOW() WHERE category_id = 4 AND end_time > NOW()");
		// two each of subcategories 1 and 5, one of 2: five picked, the page is topped up with the other two
		int[] subCategories = { 1, 1, 5, 5, 2, 9, 9 };
		for (int i = 0; i < subCategories.length; i++) {
			// Start times are i + 1 minutes ago, which gives each item a distinct start time.
			tf8.update("INSERT INTO mms_items (tb_item_id, category_id, sub_category_id, prom_category_code, start_time, end_time)"
					+ " VALUES (?, 4, ?, 1, NOW() - INTERVAL ? MINUTE, NOW() + INTERVAL 1 DAY)", 5000401 + i, subCategories[i], i + 1);
		}
		List<ItemTF8> page = ContextTestBase.<FreeManager> bean("freeManager").getFreePageItemsTF8();
		Set<Long> items = new HashSet<Long>();
		for (ItemTF8 item : page) {
			items.add(item.getTbItemId());
		}
		// All seven items come back, each exactly once.
		assertEquals(7, page.size());
		assertEquals(7, items.size());
	}

	@Test
	public void bonusGroupMembers() {
		tf8.update("DELETE FROM bonus_group WHERE group_id IN (5000301, 5000302)");
		tf8.update("INSERT INTO bonus_group (group_id, name) VALUES (5000301, 'first'), (5000302, 'other'), (5000301, 'second')");
		BonusGroupManager manager = bean("bonusGroupManager");

		// Only group 5000301 is returned, as first then second; 5000302 is left out.
		List<BonusGroup> members = manager.findBonusGroupByGroupId(5000301);
		assertEquals(2, members.size());
		assertEquals("first", members.get(0).getName());
		assertEquals("second", members.get(1).getName());
	}
}
