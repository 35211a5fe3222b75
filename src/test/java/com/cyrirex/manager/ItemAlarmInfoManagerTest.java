/*
 * Adds five alarms for two entries and checks the same-day lookup, the count and reply updates,
 * and the paged lists of type 1 alarms, whose four rows leave out the one type 2 alarm. The table
 * is emptied first, so the totals are exact.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.alarm.ItemAlarmInfo;

/**
 * Alarms raised for member entries: one per entry and day, counted again and replied to, and
 * the paged lists of type 1 alarms (all, by reviewer, by entry).
 */
public class ItemAlarmInfoManagerTest extends ContextTestBase {

	/**
	 * Builds an alarm with a count of 1 at the given time, leaving its status unset.
	 */
	private static ItemAlarmInfo alarm(long mmsItemId, int type, String approveBy, String day) {
		ItemAlarmInfo info = new ItemAlarmInfo();
		info.setMmsItemId(mmsItemId);
		info.setType(type);
		info.setApproveBy(approveBy);
		info.setRecordDate(Timestamp.valueOf(day));
		info.setAlarmCount(1);
		return info;
	}

	@Test
	public void alarmsCountedRepliedAndListed() {
		new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource")).update("DELETE FROM item_alarm_info");
		ItemAlarmInfoManager manager = bean("itemAlarmInfoManager");
		// addItemAlarmInfo returns the new row's id, kept for the lookups below.
		int first = manager.addItemAlarmInfo(alarm(14000601L, 1, "ann", "2030-03-01 09:00:00"));
		manager.addItemAlarmInfo(alarm(14000601L, 1, "ann", "2030-03-02 09:00:00"));
		int later = manager.addItemAlarmInfo(alarm(14000601L, 1, "bob", "2030-03-02 18:00:00"));
		manager.addItemAlarmInfo(alarm(14000602L, 1, "bob", "2030-03-03 09:00:00"));
		manager.addItemAlarmInfo(alarm(14000602L, 2, "bob", "2030-03-04 09:00:00"));

		// The entry's latest alarm of the day, whatever the hour asked.
		ItemAlarmInfo sameDay = manager.getSameDayLastAlarmInfo(14000601L, Timestamp.valueOf("2030-03-02 00:30:00"));
		// Two of the entry's alarms share the second day, at 09:00 and 18:00, and the 18:00 one is
		// returned for a 00:30 query.
		assertEquals(Long.valueOf(later), sameDay.getId());
		assertNull(manager.getSameDayLastAlarmInfo(14000601L, Timestamp.valueOf("2030-03-05 12:00:00")));

		// The count goes from 1 to 2, and replying sets the reply count to 1 and the status to 1.
		manager.increseAlarmCount(first);
		manager.setReplyed(first);
		ItemAlarmInfo replied = manager.getItemAlarmInfoById(first);
		assertEquals(2, replied.getAlarmCount());
		assertEquals(1, replied.getReplyCount());
		assertEquals(Integer.valueOf(1), replied.getStatus());
		replied.setApproveBy("carl");
		manager.updateItemAlarmInfo(replied);

		// Type 1 only, the latest first, paged.
		PageBean<ItemAlarmInfo> all = manager.getRTOrderAlarmInfo(1, 3);
		// Four type 1 alarms; the latest belongs to entry 14000602, and page 2 of size 3 holds the
		// one left.
		assertEquals(4, all.getTotalRows());
		assertEquals(Long.valueOf(14000602L), all.getList().get(0).getMmsItemId());
		assertEquals(1, manager.getRTOrderAlarmInfo(2, 3).getList().size());
		// bob has two type 1 alarms, so page 2 of size 1 holds one; the approver saved as carl is
		// found under that name.
		assertEquals(1, manager.getRTOrderAlarmInfo("bob", 2, 1).getList().size());
		assertEquals(2, manager.getRTOrderAlarmInfo("bob", 1, 10).getTotalRows());
		assertEquals("carl", manager.getRTOrderAlarmInfo("carl", 1, 10).getList().get(0).getApproveBy());
		// Entry 14000601 has three alarms, listed latest first, so the earliest is at index 2.
		PageBean<ItemAlarmInfo> ofEntry = manager.getRTOrderAlarmInfo(14000601L, 1, 10);
		assertEquals(3, ofEntry.getTotalRows());
		assertEquals(Timestamp.valueOf("2030-03-01 09:00:00").getTime(), ofEntry.getList().get(2).getRecordDate().getTime());
	}
}
