/*
 * Declares three boolean-returning operations for the new-user privilege: one on a single Fanli,
 * and batch ones over OrderTrack and Trade lists.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.Trade;
import com.cyrirex.fanli.domain.Fanli;

import java.util.List;

/** Rebate top-ups of the new-user privilege. */
public interface NewUserPrivilegeFanliManager {

	boolean updateFanliForNewUserPrivilege(Fanli fanli);
	boolean dealNewUserPrivilegeForOrderTrack(List<OrderTrack> orderTrackList);
	boolean dealNewUserPrivilegeForFanli(List<Trade> tradeList);

}
