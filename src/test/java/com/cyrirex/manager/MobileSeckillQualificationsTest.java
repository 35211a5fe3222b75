/*
 * Exercises three managers on the mobileDataSource database: flash-sale qualifications, the
 * flash-sale blacklist and exchange-code qualifications. Each test clears its fixed ids first,
 * then adds rows through the manager and counts what was kept, so a duplicate or incomplete add
 * shows up as a missing row. Qualifications are read back by kill time, item and user. A trade id
 * is then written on one row to tell the rows apart.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.MobileExchangeCodeQualifications;
import com.cyrirex.domain.MobileSecKillQualifications;

/**
 * Flash-sale qualifications (one per user, item and kill time), the flash-sale blacklist and
 * exchange-code qualifications (one per code).
 */
public class MobileSeckillQualificationsTest extends ContextTestBase {

	/**
	 * The mobileDataSource bean, a separate data source from the dataSource that other tests here
	 * use.
	 */
	private final JdbcTemplate mobile = new JdbcTemplate(ContextTestBase.<DataSource> bean("mobileDataSource"));

	private static MobileSecKillQualifications qualification(Date killTime, long itemId, long userId) {
		MobileSecKillQualifications q = new MobileSecKillQualifications();
		q.setKillTime(killTime);
		q.setItemId(itemId);
		q.setUserId(userId);
		return q;
	}

	@Test
	public void qualificationOncePerUserAndKillTime() {
		mobile.update("DELETE FROM mobile_seckill_qualifications WHERE item_id = 12000501 OR user_id IN (12000511, 12000512)");
		MobileSecKillQualificationsManager manager = bean("mobileSecKillQualificationsManager");
		// ten and eleven are one hour apart (1400003600000 - 1400000000000 = 3600000 ms), giving
		// two kill times for the same item.
		Date ten = new Date(1400000000000L);
		Date eleven = new Date(1400003600000L);
		manager.addSecKillQualifications(qualification(ten, 12000501, 12000511));
		// Repeats the same user, item and kill time; the counts below show the repeat is not kept.
		manager.addSecKillQualifications(qualification(ten, 12000501, 12000511));
		manager.addSecKillQualifications(qualification(eleven, 12000501, 12000511));
		manager.addSecKillQualifications(qualification(ten, 12000501, 12000512));
		// Incomplete requests are not recorded.
		manager.addSecKillQualifications(qualification(null, 12000501, 12000511));
		// User id 0 is treated like a missing user, so this row is not kept either.
		manager.addSecKillQualifications(qualification(ten, 12000501, 0));

		assertEquals(2, manager.getMobileSecKillQualifications(ten, 12000501).size());
		// A null kill time reads every kill time of the item: user 511 at ten and at eleven, plus
		// user 512 at ten, which makes 3 rows.
		assertEquals(3, manager.getMobileSecKillQualifications(null, 12000501).size());
		MobileSecKillQualifications first = manager.getOneSecKillQualification(ten, 12000501, 12000511);
		assertEquals(ten, first.getKillTime());
		// User 12000512 was the last one added for that kill time and item.
		assertEquals(12000512, manager.getLastQualificationsByKillTimeAndItemId(ten, 12000501).getUserId());

		manager.updateSecKillQualificationsTradeId(first.getId(), 12000591);
		// Item 0 reads all of the user's items, with the newer kill time first. Row 0 is eleven
		// with no trade, and row 1 is ten with the trade id set above.
		List<MobileSecKillQualifications> mine = manager.getQualificationsByUserIdAndItemIdForAdmin(12000511, 0);
		assertEquals(2, mine.size());
		assertEquals(eleven, mine.get(0).getKillTime());
		assertEquals(0, mine.get(0).getTradeId());
		assertEquals(12000591, mine.get(1).getTradeId());
		assertTrue(manager.checkQualificationsByUserId(12000512));
		assertFalse(manager.checkQualificationsByUserId(12000513));
	}

	@Test
	public void blacklistedUser() {
		mobile.update("DELETE FROM mobile_seckill_black_list WHERE user_id IN (12000521, 12000522)");
		mobile.update("INSERT INTO mobile_seckill_black_list (user_id, created) VALUES (12000521, NOW())");
		MobileSeckillBlackListManager manager = bean("mobileSeckillBlackListManager");
		assertTrue(manager.checkMobileSeckillBlackList(12000521));
		assertFalse(manager.checkMobileSeckillBlackList(12000522));
		// User id 0 is not on the list.
		assertFalse(manager.checkMobileSeckillBlackList(0));
	}

	@Test
	public void exchangeCodeOncePerCode() {
		mobile.update("DELETE FROM mobile_exchange_code_qualifications WHERE code_id IN (12000531, 12000532) OR user_id = 12000541");
		MobileExchangeCodeQualificationsManager manager = bean("mobileExchangeCodeQualificationsManager");
		MobileExchangeCodeQualifications q = new MobileExchangeCodeQualifications();
		q.setCodeId(12000531);
		q.setItemId(12000502);
		q.setUserId(12000541);
		manager.addExchangeCodeQualifications(q);
		// Adds the same code twice.
		manager.addExchangeCodeQualifications(q);
		q.setUserId(12000542);
		// A second user on a code that is already used is not recorded either.
		manager.addExchangeCodeQualifications(q);
		q.setCodeId(12000532);
		q.setUserId(12000541);
		q.setItemId(0);
		// Adds a new code with item 0. The count of 1 below, taken over both codes, shows this add
		// is not kept.
		manager.addExchangeCodeQualifications(q);

		List<MobileExchangeCodeQualifications> mine = manager.getCodeQualificationsByUserIdAndItemId(12000541, 12000502);
		assertEquals(1, mine.size());
		assertEquals(12000531, mine.get(0).getCodeId());
		assertEquals(1, mobile.queryForInt("SELECT COUNT(*) FROM mobile_exchange_code_qualifications WHERE code_id IN (12000531, 12000532)"));
		manager.updateExchangeCodeQualificationsTradeId(mine.get(0).getId(), 12000592);
		assertEquals(12000592, manager.getCodeQualificationsByUserIdAndItemId(12000541, 12000502).get(0).getTradeId());
		// User 12000542's add for the used code was dropped, so the list is empty.
		assertTrue(manager.getCodeQualificationsByUserIdAndItemId(12000542, 12000502).isEmpty());
	}
}
