/*
 * Checks two managers against rows seeded straight into the database through a JdbcTemplate. For
 * MobileActivityManager it covers looking up an activity by code and by id, reading its login
 * hint, and following a user's prize result from import to rewarded. For
 * MmsSendPointTopUserManager it covers looking up a top user. Each test first deletes its own
 * fixed ids, so rows left over from an earlier run do not change the lookups.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.mobile.activity.MobileActivity;
import com.cyrirex.common.mobile.activity.MobileActivityUserPrizeResult;

/**
 * A user's prize result of an app activity, filled in and then rewarded; the top users of
 * the send-points promotion.
 */
public class MobileActivityManagerTest extends ContextTestBase {

	/**
	 * Plain JDBC on the dataSource bean, used only to seed and clear rows behind the managers'
	 * backs.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	@Test
	public void prizeResultFilledInThenRewarded() {
		// Rows with the code are dropped too, so the lookup by code can only find the seeded id
		// 5000401.
		tf8.update("DELETE FROM mobile_activity WHERE id = 5000401 OR activity_code = 'a2-mobile'");
		tf8.update("DELETE FROM mobile_activity_login_hint WHERE activity_id = 5000401");
		tf8.update("DELETE FROM mobile_activity_user_prize_result WHERE activity_id = 5000401");
		tf8.update("INSERT INTO mobile_activity (id, activity_code) VALUES (5000401, 'a2-mobile')");
		tf8.update("INSERT INTO mobile_activity_login_hint (activity_id, hint) VALUES (5000401, 'log in to claim')");
		MobileActivityManager manager = bean("mobileActivityManager");

		MobileActivity activity = manager.getMobileActivityInfo("a2-mobile");
		assertEquals(Long.valueOf(5000401L), activity.getId());
		assertEquals("a2-mobile", manager.getMobileActivityInfo(5000401L).getActivityCode());
		assertEquals("log in to claim", manager.getMobileActivityLoginHintByActivityId(5000401L).getHint());
		// User 5000402 has no result yet, so the lookup gives null before the import.
		assertNull(manager.getUserPrizeByActivityId(5000401L, 5000402L));

		MobileActivityUserPrizeResult filled = new MobileActivityUserPrizeResult();
		filled.setActivityId(5000401L);
		filled.setUserId(5000402L);
		// The id returned by the import is the key later passed to setUserPrizeResultRewarded and
		// compared with the stored row.
		Long id = manager.importUserPrizeResultInfo(filled);
		MobileActivityUserPrizeResult result = manager.getUserPrizeByActivityId(5000401L, 5000402L);
		assertEquals(id, result.getId());
		// A freshly imported result is expected in state 0, before it is rewarded.
		assertEquals(Integer.valueOf(0), result.getState());
		assertNull("another user's result", manager.getUserPrizeByActivityId(5000401L, 5000403L));

		manager.setUserPrizeResultRewarded(id);
		assertEquals(MobileActivityUserPrizeResult.STATE_REWARED, manager.getUserPrizeByActivityId(5000401L, 5000402L).getState());
	}

	@Test
	public void sendPointTopUser() {
		tf8.update("DELETE FROM mms_send_point_top_user WHERE user_id IN (5000411, 5000412)");
		tf8.update("INSERT INTO mms_send_point_top_user (user_id) VALUES (5000411)");
		MmsSendPointTopUserManager manager = bean("mmsSendPointTopUserManager");

		assertEquals(5000411L, manager.getMmsSendPointTopUserByUserId(5000411L).getUserId());
		// User 5000412 is deleted above and never inserted, so the lookup gives null.
		assertNull(manager.getMmsSendPointTopUserByUserId(5000412L));
	}
}
