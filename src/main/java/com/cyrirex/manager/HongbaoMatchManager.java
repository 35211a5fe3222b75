package com.cyrirex.manager;

import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;

/** Matching of rebate orders with the red packets of their users. */
public interface HongbaoMatchManager {

	/**
	 * Lock and send lookups both take a Fanli and return the matched record.
	 */
	HongbaoUserRecord findHongbaoRecordToLock(Fanli fanli);
	HongbaoUserRecord findHongbaoRecordToSend(Fanli fanli);

}
