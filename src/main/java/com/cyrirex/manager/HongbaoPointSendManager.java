package com.cyrirex.manager;

import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;

/** Locking and sending the red packet points of rebate orders. */
public interface HongbaoPointSendManager {

	/**
	 * Follows the same lock-then-send split as HongbaoMatchManager and returns the same record
	 * type.
	 */
	HongbaoUserRecord lockLotteryPocket(Fanli fanli);
	HongbaoUserRecord sendLotteryPocketPoint(Fanli fanli);

}
