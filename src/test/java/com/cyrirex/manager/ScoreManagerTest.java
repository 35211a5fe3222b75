/*
 * Checks ScoreManager against the database through the PayoutTestBase helpers. Score income and
 * expense add into a per-user total whose balance is income minus expense. An exchange takes whole
 * thousands out of the balance and records an expense row worth one unit per hundred points. A pay
 * status moves only from the status it is expected to be in, and a master's invite rewards are
 * counted, flagged as abnormal and listed for pushing. Each test uses its own user ids and first
 * deletes the leftover rows for them, so the tests don't depend on the order they run in.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.MmsUsersScoreExpend;
import com.cyrirex.domain.UserScoreExchange;
import com.cyrirex.manager.ScoreManager.ExchangeScoreResult;
import com.cyrirex.user.domain.User;

/**
 * A user's score totals, income and expense, exchange for cash in thousands, and the invite
 * rewards of a master.
 */
public class ScoreManagerTest extends PayoutTestBase {

	private final ScoreManager scoreManager = bean("scoreManager");

	/**
	 * Prepares the user row through the inherited helper and wipes that id's score total and
	 * expense rows from earlier runs, so the balance starts from nothing. The returned User
	 * carries only the id and the nick tb<id>, and the exchange record's nick is later checked
	 * against that nick.
	 */
	private static User member(long id) {
		user(id, "s" + id + "@example.com");
		db().update("DELETE FROM user_score_total WHERE user_id = ?", id);
		db().update("DELETE FROM mms_users_score_expend WHERE user_id = ?", id);
		User user = new User();
		user.setId(id);
		user.setTaobaoNick("tb" + id);
		return user;
	}

	@Test
	public void exchangesScoreForCash() throws Exception {
		User user = member(2000301L);
		// 5000 income on an empty total gives a balance of 5000.
		scoreManager.updateUserTotalScoreIncome(user, 5000);

		// 3000 is a whole thousand within the balance, so the exchange succeeds and leaves 5000 -
		// 3000 = 2000.
		assertEquals(ExchangeScoreResult.SUCCESS, scoreManager.exchangeUserScoreByUser(2000301L, 3000));

		assertEquals(Integer.valueOf(2000), scoreManager.getUserScoreTotalByUserId(2000301L).getScoreBalance());
		List<MmsUsersScoreExpend> expends = scoreManager.getExchangeScoreExpendListByUserId(2000301L);
		assertEquals(1, expends.size());
		// The expense row is turned into an exchange record: 3000 points become an amount of 30.0,
		// the nick comes from member, and a new exchange has status 0.
		UserScoreExchange exchange = scoreManager.buildUserScoreExchangeByScoreExpend(expends.get(0));
		assertEquals(30.0, exchange.getAmount(), 0.001);
		assertEquals("tb2000301", exchange.getNick());
		assertEquals(Integer.valueOf(0), exchange.getStatus());
	}

	@Test
	public void exchangeTakesWholeThousandsWithinTheBalance() throws Exception {
		User user = member(2000302L);
		// This member never gets income, so even the valid amount 1000 reports SCORE_NONE against
		// its empty total.
		member(2000303L);
		assertEquals(ExchangeScoreResult.SCORE_NONE, scoreManager.exchangeUserScoreByUser(2000303L, 1000));
		scoreManager.updateUserTotalScoreIncome(user, 2000);
		// With a balance of 2000, amounts that are not positive multiples of 1000 (1500, 0 and
		// 999) are rejected as EXCHANGE_NUMBER_ERROR.
		assertEquals(ExchangeScoreResult.EXCHANGE_NUMBER_ERROR, scoreManager.exchangeUserScoreByUser(2000302L, 1500));
		assertEquals(ExchangeScoreResult.EXCHANGE_NUMBER_ERROR, scoreManager.exchangeUserScoreByUser(2000302L, 0));
		assertEquals(ExchangeScoreResult.EXCHANGE_NUMBER_ERROR, scoreManager.exchangeUserScoreByUser(2000302L, 999));
		// 3000 is a valid amount but is more than the 2000 balance.
		assertEquals(ExchangeScoreResult.SCORE_NOT_ENOUGH, scoreManager.exchangeUserScoreByUser(2000302L, 3000));
		assertEquals(ExchangeScoreResult.SUCCESS, scoreManager.exchangeUserScoreByUser(2000302L, 2000));
		// Taking all 2000 left 0, so now even the smallest valid amount, 1000, is too much.
		assertEquals(ExchangeScoreResult.SCORE_NOT_ENOUGH, scoreManager.exchangeUserScoreByUser(2000302L, 1000));
		// Only the successful exchange wrote an expense row; the rejected attempts left none.
		assertEquals(1, scoreManager.getExchangeScoreExpendListByUserId(2000302L).size());
	}

	@Test
	public void totalsAddIncomeAndExpenseAndPaymentsMoveOnce() throws Exception {
		User user = member(2000304L);
		// Income adds up, 700 + 300 = 1000, and the 200 of expense brings the balance down to 800
		// without changing the income.
		scoreManager.updateUserTotalScoreIncome(user, 700);
		scoreManager.updateUserTotalScoreIncome(user, 300);
		scoreManager.updateUserTotalScoreExpend(user, 200);
		// Expense on a new member with no income is not refused; it takes the balance down to
		// -500.
		scoreManager.updateUserTotalScoreExpend(member(2000305L), 500);

		assertEquals(Integer.valueOf(1000), scoreManager.getUserScoreTotalByUserId(2000304L).getScoreIncome());
		assertEquals(Integer.valueOf(800), scoreManager.getUserScoreTotalByUserId(2000304L).getScoreBalance());
		assertEquals(Integer.valueOf(-500), scoreManager.getUserScoreTotalByUserId(2000305L).getScoreBalance());

		// The whole table is cleared so that getScoreExpendByStatus(0) can only return the row
		// inserted next.
		db().update("DELETE FROM mms_users_score_expend");
		db().update("INSERT INTO mms_users_score_expend (user_id, score, pay_amount, pay_status) VALUES (2000304, 1000, 10, 0)");
		long id = scoreManager.getScoreExpendByStatus(0).get(0).getId();
		// The update applies only while the row is still at status 0. The first move to 1 returns
		// true, and the repeat finds the row already at 1 and returns false, so a payment moves
		// once.
		assertTrue(scoreManager.updateScoreExpendPayStatusByIdAndPayStatus(id, 0, 1, new Date()));
		assertFalse(scoreManager.updateScoreExpendPayStatusByIdAndPayStatus(id, 0, 1, new Date()));
		assertEquals(0, scoreManager.countScoreExpendByStatus(0));
		assertEquals(1, scoreManager.countScoreExpendByStatus(1));
	}

	@Test
	public void inviteRewardsOfAMaster() throws Exception {
		// Three guests are invited, the first with is_fanli 0 and the other two with 1.
		// countInviteUsers counts 2 of them: the two with is_fanli 1, which are also the two given
		// reward rows.
		long masterId = 2000306L;
		user(masterId, "m2000306@example.com");
		db().update("DELETE FROM dk_yqyj WHERE invite_id IN (SELECT id FROM invite WHERE master_id = ?)", masterId);
		db().update("DELETE FROM invite WHERE master_id = ?", masterId);
		for (int guest = 0; guest < 3; guest++) {
			db().update("INSERT INTO invite (master_id, guest_id, is_fanli, rule_type) VALUES (?, ?, ?, 4)", masterId,
					2000307L + guest, guest == 0 ? 0 : 1);
		}
		List<Long> invites = db().queryForList("SELECT id FROM invite WHERE master_id = ? ORDER BY id", Long.class, masterId);
		// Reward rows for the second and third invites. The second, with status 8, is the one
		// listed as abnormal, and the third, with status 1, is the one found on the push list.
		db().update("INSERT INTO dk_yqyj (invite_id, phase, amount, status) VALUES (?, 1, 2, 8), (?, 1, 2, 1)",
				invites.get(1), invites.get(2));

		assertEquals(2, scoreManager.countInviteUsers(masterId));
		List<Invite> abnormal = scoreManager.getAbnormalInviteListByMasterId(masterId);
		assertEquals(1, abnormal.size());
		assertEquals(invites.get(1).longValue(), abnormal.get(0).getId());
		// Syncing the master's Alipay account for the abnormal invite takes it off the abnormal
		// list.
		scoreManager.syncAlipay("m2000306@example.com", invites.get(1));
		assertTrue(scoreManager.getAbnormalInviteListByMasterId(masterId).isEmpty());

		InvitePayment paid = null;
		// Looks for the third invite's payment; if it is missing, paid stays null and the next
		// line fails.
		for (InvitePayment payment : scoreManager.getPushInviteList()) {
			if (payment.getInviteId() == invites.get(2)) {
				paid = payment;
			}
		}
		assertEquals(Long.valueOf(masterId), scoreManager.getUserIdByInviteId(paid.getInviteId()));
		// Once marked as pushed, the payment no longer appears in the push list.
		scoreManager.updatePushInviteStatusById(paid.getId());
		for (InvitePayment payment : scoreManager.getPushInviteList()) {
			assertFalse(payment.getId() == paid.getId());
		}
		// An invite id with no row gives null rather than an exception.
		assertNull(scoreManager.getUserIdByInviteId(-1L));
	}
}
