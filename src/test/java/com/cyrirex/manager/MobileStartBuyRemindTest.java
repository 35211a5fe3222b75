/*
 * Tests three managers: start-buy reminders of a mobile number, the remind mode of an activity and
 * the phone number stored for a device. Reminders are saved through the manager. The due ones
 * (remind time passed, status 0) are listed oldest first, and marking one done sets its status to
 * 1 and removes it from that list. The remind-mode test seeds rows for an activity type and checks
 * the fallback from an activity's own row to the type's row. The phone-number test follows one
 * device through add and update.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.MobileStartBuyRemind;
import com.cyrirex.domain.RemindMap;
import com.cyrirex.domain.master.newest.MobileNumberInfo;

/**
 * Start-buy reminders of a mobile number (the due ones are sent and marked done), the remind
 * mode of an activity, and the phone number given on a device.
 */
public class MobileStartBuyRemindTest extends ContextTestBase {

	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;

	/**
	 * Reminders and remind modes live in mobileDataSource; only the phone-number table in the last
	 * test is reached through dataSource.
	 */
	private final JdbcTemplate mobile = new JdbcTemplate(ContextTestBase.<DataSource> bean("mobileDataSource"));

	private static MobileStartBuyRemind remind(String number, Long activityId, Date time, int status) {
		MobileStartBuyRemind remind = new MobileStartBuyRemind();
		remind.setMobile(number);
		remind.setActivityType("seckill");
		remind.setActivityId(activityId);
		remind.setRemindTime(time);
		remind.setStatus(status);
		return remind;
	}

	@Test
	public void remindersDueForSending() {
		// The due reminders are looked for in the whole table.
		mobile.update("DELETE FROM mobile_start_buy_remind");
		MobileStartBuyRemindManager manager = bean("mobileStartBuyRemindManager");
		// Cut to whole seconds so that a stored remind time and the Date compare equal, which the
		// RemindMap lookups by getTime rely on.
		long now = System.currentTimeMillis() / 1000 * 1000;
		Date yesterday = new Date(now - DAY), tomorrow = new Date(now + DAY), lastWeek = new Date(now - 7 * DAY);
		// Of the four reminders, this one (yesterday, status 0) is due and tomorrow's is not.
		// 602's reminder for yesterday already has status 1. Last week's has no activity but
		// status 0, so two reminders are due.
		MobileStartBuyRemind due = remind("13812000601", 12000611L, yesterday, 0);
		manager.saveMobileStartBuyRemind(due);
		manager.saveMobileStartBuyRemind(remind("13812000601", 12000611L, tomorrow, 0));
		manager.saveMobileStartBuyRemind(remind("13812000602", 12000611L, yesterday, 1));
		manager.saveMobileStartBuyRemind(remind("13812000601", null, lastWeek, 0));

		// Due reminders come earliest first: last week's, then yesterday's.
		List<MobileStartBuyRemind> forDone = manager.findMobileStartBuyRemindForDone(10);
		assertEquals(2, forDone.size());
		assertNull(forDone.get(0).getActivityId());
		assertEquals(due.getId(), forDone.get(1).getId());
		// The argument caps how many reminders are returned.
		assertEquals(1, manager.findMobileStartBuyRemindForDone(1).size());
		manager.updateMobileStartBuyRemindToDone(due.getId());
		// Marking yesterday's reminder done leaves last week's as the only due one.
		assertEquals(1, manager.findMobileStartBuyRemindForDone(10).size());

		// The number's reminders for the activity, by remind time; those without an activity apart.
		RemindMap reminds = manager.getRemindMap("13812000601", "seckill", 12000611L);
		// Entries are keyed by remind time in milliseconds. The reminder with no activity is not
		// included, and yesterday's entry now shows status 1 from the update above.
		assertEquals(2, reminds.size());
		assertEquals(1, reminds.get(yesterday.getTime()).getStatus());
		assertEquals(0, reminds.get(tomorrow.getTime()).getStatus());
		assertEquals(lastWeek, manager.getMobileStartBuyRemindWithActivityAndMobile("13812000601", "seckill", null).get(0).getRemindTime());
		MobileStartBuyRemind later = manager.getMobileStartBuyRemindWithActivityAndMobileAndTime("13812000601", "seckill", 12000611L, tomorrow);
		assertEquals(tomorrow, later.getRemindTime());
		// Number 13812000602 has a reminder only at yesterday, none at tomorrow.
		assertNull(manager.getMobileStartBuyRemindWithActivityAndMobileAndTime("13812000602", "seckill", 12000611L, tomorrow));

		// A reminder moved to a time gone by is due again.
		later.setRemindTime(yesterday);
		manager.updateMobileStartBuyRemind(later);
		// The moved reminder still has status 0, so together with last week's it makes 2.
		assertEquals(2, manager.findMobileStartBuyRemindForDone(10).size());
	}

	@Test
	public void remindModeOfTheActivityElseOfItsType() {
		mobile.update("DELETE FROM mobile_remind_mode_config WHERE activity_type IN ('n12-sale', 'n12-other')");
		mobile.update("INSERT INTO mobile_remind_mode_config (activity_type, activity_id, remind_mode) VALUES ('n12-sale', NULL, 1), ('n12-sale', 12000621, 2)");
		MobileRemindModeConfigManager manager = bean("mobileRemindModeConfigManager");
		// An activity's own row wins over the type row. An unknown activity id, or a null one,
		// falls back to the row with NULL activity_id, and a type with no rows gives null.
		assertEquals(2, manager.getMobileRemindModeConfigByActivity("n12-sale", 12000621L).getRemindMode());
		assertEquals(1, manager.getMobileRemindModeConfigByActivity("n12-sale", 12000622L).getRemindMode());
		assertEquals(1, manager.getMobileRemindModeConfigByActivity("n12-sale", null).getRemindMode());
		assertNull(manager.getMobileRemindModeConfigByActivity("n12-other", 12000621L));
	}

	@Test
	public void phoneNumberOfADevice() {
		// This table is in the dataSource database, not mobileDataSource.
		new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource")).update("DELETE FROM mobile_number_info WHERE device_id = 12000631");
		MobileNumberInfoManager manager = bean("mobileNumberInfoManager");
		// exists checks the device and the number as a pair.
		assertFalse(manager.exists(12000631L, "13812000631"));
		MobileNumberInfo info = new MobileNumberInfo();
		info.setDeviceId(12000631L);
		info.setMobileNumber("13812000631");
		manager.addMobileNumberInfo(info);
		assertTrue(manager.exists(12000631L, "13812000631"));
		info.setMobileNumber("13812000632");
		manager.updateMobileNumberInfo(info);
		// The update replaces the number on the device, so the old pair no longer exists.
		assertFalse(manager.exists(12000631L, "13812000631"));
		assertTrue(manager.exists(12000631L, "13812000632"));
	}
}
