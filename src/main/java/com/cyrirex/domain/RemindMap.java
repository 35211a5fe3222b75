package com.cyrirex.domain;

import java.util.HashMap;
import java.util.List;

/**
 * A mobile number's start-buy reminders for one activity, keyed by remind time in milliseconds,
 * so a page can tell at once whether a sale time already has a reminder.
 */
public class RemindMap extends HashMap<Long, MobileStartBuyRemind> {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes the given reminders; reminders without a remind time and a null list are skipped.
	 */
	public RemindMap(List<MobileStartBuyRemind> reminds) {
		if (reminds != null) {
			for (MobileStartBuyRemind remind : reminds) {
				if (remind != null && remind.getRemindTime() != null) {
					// Keyed by epoch milliseconds; of two reminders with the same time, the later
					// one in the list wins.
					put(remind.getRemindTime().getTime(), remind);
				}
			}
		}
	}
}
