/*
 * Declares per-user rebate message counter operations keyed by user id: adding a row, raising the
 * create and update counts, reading a total, resetting all counts and fetching the MsgFanli.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.msg.MsgFanli;

/** Rebate message counters of users. */
public interface MsgFanliManager {

	void addOrIncreaseCreateNum(long userId);
	void addOrIncreaseUpdateNum(long userId);
	void addMsgFanli(long userId);
	int getTotalNumByUserId(long userId);
	void resetAllNumbers(long userId);
	MsgFanli getMsgFanliByUserId(long userId);

}
