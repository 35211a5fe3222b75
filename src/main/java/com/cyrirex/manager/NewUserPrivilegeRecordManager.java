/*
 * Declares new-user privilege records: reading and adding them, checking use on an item at an
 * order time, marking use by trade or by hongbao, checking a trade, and updating the item id list.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.NewUserPrivilegeRecord;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.user.manager.UCUserMessageInfoManager;

import java.util.Date;

/** New-user privilege records and their use. */
public interface NewUserPrivilegeRecordManager {

	/**
	 * Both setters are declared on the interface itself, so any code holding this type can set
	 * these collaborators.
	 */
	void setuCUserMessageInfoManager(UCUserMessageInfoManager uCUserMessageInfoManager);
	void setiCItemManager(ICItemManager iCItemManager);
	boolean canUsePrivilege(long userId, long itemId, Date orderTime);
	NewUserPrivilegeRecord getNewUserPrivilegeByUserId(long userId);
	void addNewUserPrivilegeRecord(NewUserPrivilegeRecord newUserPrivilegeRecord);
	void usePrivilegeByTrade(long userId, long itemId, long tradeId);
	void usePrivilegeByHongbao(long userId);
	boolean isPrivilegeTrade(long userId, long tradeId);
	/**
	 * itemIdList is passed as one String, not a List, together with an int itemSource.
	 */
	void updateNewUserPrivilegeItemIdListByUserId(long userId, String itemIdList, int itemSource);

}
