/*
 * Schedules database alarms through QuartzManager and checks, by polling sms_log, that each run of
 * an alarm whose script returns rows queues one SMS per member of its group. setUp rebuilds a
 * group that holds two of three staff before each test. Each test then adds alarm rows through
 * AlarmManager, schedules them, waits in waitForSms and removes its jobs in a finally block so
 * that every-second triggers do not outlive the test. The last test instead starts Main in a child
 * JVM and waits for the alarms that process loads from the table.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.Main;
import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.manager.impl.AlarmJob;
import com.cyrirex.utils.QuartzHelper;

/**
 * Database alarms scheduled through QuartzManager run their SQL on their schedule and queue an
 * SMS to each member of the alarm group when it finds rows; a changed cron takes effect; the start
 * schedules the stored alarms.
 */
public class AlarmQuartzTest extends ContextTestBase {

	/**
	 * A Quartz cron with a year field, so it fires only once and far ahead; a job scheduled with
	 * it stays idle until its time is changed.
	 */
	private static final String NEVER = "0 0 0 1 1 ? 2099";

	/** Finds a row only on the log database. */
	private static final String LOG_ONLY = "SELECT DATABASE() AS db FROM DUAL WHERE DATABASE() = 'log'";

	/**
	 * Does nothing when run; it gives the default-group job in changedCronTakesEffect a job class,
	 * so only its trigger is checked.
	 */
	public static class IdleJob implements Job {
		public void execute(JobExecutionContext context) {
		}
	}

	/**
	 * JdbcTemplate on the dataSource bean, used to set up fixture rows and to read sms_log.
	 */
	private JdbcTemplate tf8;

	private AlarmManager alarmManager;

	private QuartzManager quartzManager;

	@Before
	public void setUp() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Rows left by earlier runs are removed first so the counts below see only this run's
		// rows; the LIKE pattern ending in _ matches the three mobiles 13915000001 to 13915000003.
		tf8.update("DELETE FROM alarm WHERE alarm_name LIKE 'x15-%'");
		tf8.update("DELETE FROM alarm_group_employee WHERE group_id = 15000001");
		tf8.update("DELETE FROM alarm_group WHERE id = 15000001");
		tf8.update("DELETE FROM employee WHERE id BETWEEN 15000001 AND 15000003");
		tf8.update("DELETE FROM sms_log WHERE mobile LIKE '1391500000_'");
		tf8.update("INSERT INTO alarm_group (id, group_name) VALUES (15000001, 'x15-ops')");
		for (int i = 1; i <= 3; i++) {
			// Staff i gets id 15000000 + i and a mobile made of 1391500000 followed by i.
			tf8.update("INSERT INTO employee (id, name, mobile) VALUES (?, ?, ?)", 15000000 + i, "x15-staff" + i, "1391500000" + i);
		}
		// Staff 3 is not in the group.
		tf8.update("INSERT INTO alarm_group_employee (group_id, employee_id) VALUES (15000001, 15000001), (15000001, 15000002)");
		alarmManager = bean("alarmManager");
		quartzManager = bean("quartzManager");
	}

	@Test
	public void alarmsFireOnScheduleAndQueueSmsToTheGroup() throws Exception {
		// All three crons fire every second; x15-tf8 runs LOG_ONLY on the default database and so
		// finds nothing, while x15-log runs it on the log database and finds one row.
		addAlarm("x15-stuck", "SELECT id FROM alarm_group WHERE id = 15000001", null, "x15 trades stuck", "* * * * * ?");
		addAlarm("x15-tf8", LOG_ONLY, null, "x15 no rows", "* * * * * ?");
		addAlarm("x15-log", LOG_ONLY, "log", "x15 log rows", "* * * * * ?");
		for (Alarm alarm : alarmManager.getAllAlarms()) {
			// Only this test's alarms are scheduled; the group check shows getAllAlarms fills in
			// the alarm's group, whose name removeJob later uses as the group.
			if (alarm.getAlarm_name().startsWith("x15-")) {
				assertEquals("x15-ops", alarm.getAlarmGroup().getGroupName());
				quartzManager.addJob(alarm, AlarmJob.class);
			}
		}
		try {
			// Two runs of each alarm at least.
			waitForSms("x15 trades stuck", 4);
			// Each count is 2 group members times 2 runs.
			waitForSms("x15 log rows", 4);
		} finally {
			for (String name : new String[] { "x15-stuck", "x15-tf8", "x15-log" }) {
				// Job and trigger are both removed under the alarm name and the group name, the
				// names addJob registered them with.
				quartzManager.removeJob(name, "x15-ops", name, "x15-ops");
			}
		}
		// Both members got the alarm text and their rows are still queued with send_status 0;
		// staff 3, outside the group, gets nothing, and the alarm that finds no rows queues
		// nothing.
		assertEquals(2, tf8.queryForInt("SELECT COUNT(DISTINCT mobile) FROM sms_log WHERE content = 'x15 trades stuck'"
				+ " AND mobile IN ('13915000001', '13915000002') AND send_status = 0"));
		assertEquals(0, tf8.queryForInt("SELECT COUNT(*) FROM sms_log WHERE mobile = '13915000003'"));
		assertEquals(0, tf8.queryForInt("SELECT COUNT(*) FROM sms_log WHERE content = 'x15 no rows'"));
	}

	@Test
	public void changedCronTakesEffect() throws Exception {
		addAlarm("x15-cron", "SELECT 1 FROM DUAL", null, "x15 cron changed", NEVER);
		// The group is set on the fetched alarm before addJob because its trigger is then looked
		// up under the group name x15-ops.
		Alarm alarm = alarmManager.getAlarmByCondition(condition("alarm_name", "x15-cron")).get(0);
		alarm.setAlarmGroup(alarmManager.getAlarmGroupByGroupId(alarm.getGroup_id()));
		quartzManager.addJob(alarm, AlarmJob.class);
		// The overload without a group puts the trigger in tf8TriggerGroup1, where it is looked up
		// below.
		quartzManager.addJob("x15-default", IdleJob.class, NEVER);
		try {
			quartzManager.modifyJobTime("x15-cron", "x15-ops", "* * * * * ?");
			quartzManager.modifyJobTime("x15-default", "* * * * * ?");
			// With an every-second cron the next fire is at most about a second away, and 3000 ms
			// leaves margin; under the old cron it would still be far ahead.
			assertTrue(nextFireTime("x15-cron", "x15-ops").getTime() < System.currentTimeMillis() + 3000);
			assertTrue(nextFireTime("x15-default", "tf8TriggerGroup1").getTime() < System.currentTimeMillis() + 3000);
			// 2 queued SMS means one run reached both group members.
			waitForSms("x15 cron changed", 2);
		} finally {
			quartzManager.removeJob("x15-cron", "x15-ops", "x15-cron", "x15-ops");
			quartzManager.removeJob("x15-default");
		}
	}

	@Test
	public void storedAlarmsRunAfterTheStart() throws Exception {
		addAlarm("x15-start", "SELECT id FROM alarm_group WHERE id = 15000001", null, "x15 after start", "* * * * * ?");
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		// The child JVM gets this JVM's arguments and class path so Main starts with the same
		// settings; its output goes to target/start.log.
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
		command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), Main.class.getName()));
		Process start = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File("target/start.log")).start();
		try {
			waitForSms("x15 after start", 2);
		} finally {
			// destroy is followed by waitFor so the child has exited, and its schedule with it,
			// before the next test clears the tables.
			start.destroy();
			start.waitFor();
		}
	}

	/**
	 * Inserts an alarm of group 15000001 with the given script, database type (null runs on the
	 * default one), SMS text and cron, and fails the test unless addAlarm returns a positive
	 * result.
	 */
	private void addAlarm(String name, String script, String dbType, String content, String cron) throws Exception {
		HashMap<String, Object> map = condition("alarm_name", name);
		map.put("group_id", 15000001L);
		map.put("script", script);
		map.put("dbType", dbType);
		map.put("content", content);
		map.put("time_cronexpression", cron);
		assertTrue(alarmManager.addAlarm(map) > 0);
	}

	private static HashMap<String, Object> condition(String key, Object value) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}

	private static Date nextFireTime(String trigger, String group) throws Exception {
		// The triggers looked up here are created from cron expressions, hence the cast to
		// CronTrigger.
		return ((CronTrigger) QuartzHelper.getScheduler().getTrigger(trigger, group)).getNextFireTime();
	}

	private void waitForSms(String content, int count) throws InterruptedException {
		// Polls up to 300 times, 200 ms apart, which gives about 60 seconds before failing; >=
		// lets extra runs past the expected count still pass.
		for (int i = 0; i < 300; i++) {
			if (tf8.queryForInt("SELECT COUNT(*) FROM sms_log WHERE content = ?", content) >= count) {
				return;
			}
			Thread.sleep(200);
		}
		throw new AssertionError("no SMS queued: " + content);
	}
}
