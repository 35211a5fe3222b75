/*
 * Drives SmsManager over the sms_log table. Messages are added with a platform and a send status.
 * take() fills in their placeholders, and getSmsToSend lists a platform's waiting messages.
 * lockSmsStatus claims a message only from certain statuses. Gateway answers, delivery reports and
 * batch results then move the status on. Before each test, setUp clears all of sms_log and the
 * blacklist numbers these tests use.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.SmsLog;

/**
 * The SMS queue: messages queued, filled and fetched per platform, claimed once, their
 * status moved by the gateway's answers and reports; the blacklist.
 */
public class SmsQueueTest extends ContextTestBase {

	private JdbcTemplate tf8;

	private SmsManager smsManager;

	@Before
	public void setUp() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// take() reads every waiting message.
		tf8.update("DELETE FROM sms_log");
		// The trailing underscore matches any one character, covering the ten numbers 13815000010
		// to 13815000019.
		tf8.update("DELETE FROM sms_black WHERE mobile LIKE '1381500001_'");
		smsManager = bean("smsManager");
	}

	@Test
	public void queuedMessagesAreFilledAndFetchedPerPlatform() throws Exception {
		// {1} and {2} are replaced by var1 and var2 wherever they appear, so the repeated {1}
		// becomes $42 twice.
		SmsLog code = sms("13815000011", "x15", 0);
		code.setContent("Code {1} for {2}, {1} again");
		code.setVar1("$42");
		code.setVar2("order 7");
		smsManager.addSmsLog(code);
		smsManager.singleSend("13815000012", "Hello", "x15");
		smsManager.addSmsLog(sms("13815000013", "other", 0));
		smsManager.addSmsLog(sms("13815000014", "x15", 3));

		List<SmsLog> taken = smsManager.take();
		// Of the four messages, the three at status 0 are taken, from both platforms; the status 3
		// one is left.
		assertEquals(3, taken.size());
		assertEquals("Code $42 for order 7, $42 again", taken.get(0).getContent());

		// Only the two waiting x15 messages, in the order they were added; a limit of 1 cuts the
		// list to the first.
		List<SmsLog> toSend = smsManager.getSmsToSend(10, "x15");
		assertEquals(2, toSend.size());
		assertEquals("13815000011", toSend.get(0).getMobile());
		assertEquals("Hello", toSend.get(1).getContent());
		assertEquals(1, smsManager.getSmsToSend(1, "x15").size());
		assertEquals("13815000012", smsManager.getLastSmsLogByMobile("13815000012").getMobile());

		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("platform", "x15");
		condition.put("sendStatus", 0);
		assertEquals(2, smsManager.countSmsByCondition(condition));
		condition.put("start", 0);
		condition.put("size", 1);
		// start 0 and size 1 page the same condition, and the first row is the later message,
		// 13815000012, the opposite of getSmsToSend's order.
		assertEquals("13815000012", smsManager.getSmsByCondition(condition).get(0).getMobile());
	}

	@Test
	public void claimAndStatusMoves() throws Exception {
		SmsLog waiting = sms("13815000011", "x15", 0);
		SmsLog retry = sms("13815000012", "x15", 5);
		SmsLog failed = sms("13815000013", "x15", 3);
		for (SmsLog sms : new SmsLog[] { waiting, retry, failed }) {
			smsManager.addSmsLog(sms);
		}
		// Claimed from waiting (0) or to-send-again (5), once.
		assertTrue(smsManager.lockSmsStatus(waiting));
		// A second claim fails because the message has moved off 0; a message at status 3 can't be
		// claimed at all.
		assertFalse(smsManager.lockSmsStatus(waiting));
		assertTrue(smsManager.lockSmsStatus(retry));
		assertFalse(smsManager.lockSmsStatus(failed));
		// updateSmsStatus changes a row only if it is at the given old status; failed is at 3, not
		// 0, so no row changes.
		assertEquals(0, smsManager.updateSmsStatus(failed.getId(), 0, 1));

		// Gateway answer with its message id, then a report matched by that id and the status.
		smsManager.updateResponseStatusByID(waiting.getId(), 2, 200, "m15-1");
		// A report is applied only when the message's status matches the one given. 1 misses and
		// changes nothing, while 2, set by the gateway answer, matches and moves the status to 20.
		assertEquals(0, smsManager.updateReportStatusByID("m15-1", 1, 20, "DELIVRD"));
		assertEquals(1, smsManager.updateReportStatusByID("m15-1", 2, 20, "DELIVRD"));
		SmsLog reported = smsManager.getLastSmsLogByMobile("13815000011");
		assertEquals(20, reported.getSendStatus());
		assertEquals("DELIVRD", reported.getReportStatus());

		// Batch gateway: a batch set only from the given status; its answer per mobile.
		smsManager.updateSmsLogStatusAndBatchById(retry.getId(), 2, 0, "b15");
		// Retry was claimed to 1, so the call above with old status 0 matched nothing; the repeat
		// with 1 sets status 2 and batch b15.
		assertEquals(1, smsManager.getLastSmsLogByMobile("13815000012").getSendStatus());
		smsManager.updateSmsLogStatusAndBatchById(retry.getId(), 2, 1, "b15");
		// The row is found by batch and mobile: result 5000 sets status 20, and result 4001 then
		// sets 3.
		assertEquals(1, smsManager.updateSmsLogStatusAndByBatchAndMobile("b15", "13815000012", 5000));
		assertEquals(20, smsManager.getLastSmsLogByMobile("13815000012").getSendStatus());
		assertEquals(1, smsManager.updateSmsLogStatusAndByBatchAndMobile("b15", "13815000012", 4001));
		assertEquals(3, smsManager.getLastSmsLogByMobile("13815000012").getSendStatus());

		// Messages a sender took and never answered go back to waiting.
		SmsLog stuck = sms("13815000014", "x15", 1);
		smsManager.addSmsLog(stuck);
		// The x15 message stuck at status 1 goes back to 0, while the message at status 3 is
		// untouched.
		smsManager.updateSmsLogStatusForYm(0, "x15");
		assertEquals(0, smsManager.getLastSmsLogByMobile("13815000014").getSendStatus());
		assertEquals(3, smsManager.getLastSmsLogByMobile("13815000013").getSendStatus());

		assertFalse(smsManager.isBlackMobile("13815000015"));
		smsManager.addSmsBlack("13815000015", "asked to stop");
		// Once added, the number is reported as blacklisted.
		assertTrue(smsManager.isBlackMobile("13815000015"));
	}

	private static SmsLog sms(String mobile, String platform, int status) {
		SmsLog sms = new SmsLog();
		sms.setMobile(mobile);
		sms.setContent("x15 message");
		sms.setPlatform(platform);
		sms.setSendStatus(status);
		return sms;
	}
}
