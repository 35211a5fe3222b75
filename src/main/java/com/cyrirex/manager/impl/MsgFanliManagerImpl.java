/*
 * Keeps one MsgFanli record per user, holding a count of created items and a count of updated
 * items. The add-or-increase methods look up the record, then either save a new one with the
 * matching count at 1 or ask the DAO to increment it. getTotalNumByUserId sums both counts, and
 * resetAllNumbers zeroes them without removing the record.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.MsgFanliDAO;
import com.cyrirex.domain.msg.MsgFanli;
import com.cyrirex.manager.MsgFanliManager;

import java.util.Date;

public class MsgFanliManagerImpl implements MsgFanliManager{
	
	private MsgFanliDAO msgFanliDAO;

	public void setMsgFanliDAO(MsgFanliDAO msgFanliDAO) {
		this.msgFanliDAO = msgFanliDAO;
	}

	@Override
	public void addOrIncreaseCreateNum(long userId) {
		MsgFanli msgFanli = msgFanliDAO.getMsgFanliByUserId(userId);
		if(null == msgFanli) {
			msgFanli = new MsgFanli();
			msgFanli.setUserId(userId);  
			msgFanli.setLastVisitTime(new Date());
			msgFanli.setCreateNum(1);
			msgFanli.setUpdateNum(0);
			msgFanliDAO.save(msgFanli);
			
		} else {
			// The increment is done by the DAO. This code sets the last visit time only when it
			// creates a record.
			msgFanliDAO.increaseCreateNumByUserId(userId);
		}
		
	}

	public void addOrIncreaseUpdateNum(long userId) {
		MsgFanli msgFanli = msgFanliDAO.getMsgFanliByUserId(userId);
		if(null == msgFanli) {
			msgFanli = new MsgFanli();
			msgFanli.setUserId(userId);  
			msgFanli.setLastVisitTime(new Date());
			msgFanli.setCreateNum(0);
			msgFanli.setUpdateNum(1);
			msgFanliDAO.save(msgFanli);
			
		} else {
			msgFanliDAO.increaseUpdateNumByUserId(userId);
		}
	}

	public void addMsgFanli(long userId) {
		MsgFanli msgFanli = new MsgFanli();
		msgFanli.setUserId(userId);  
		msgFanli.setLastVisitTime(new Date());
		msgFanli.setCreateNum(0);
		msgFanli.setUpdateNum(0);
		msgFanliDAO.save(msgFanli);
	}

	public int getTotalNumByUserId(long userId) {
		MsgFanli msgFanli = msgFanliDAO.getMsgFanliByUserId(userId);
		// A user with no record counts as 0. A record with createNum 2 and updateNum 3 gives 5.
		return (null == msgFanli) ? 0 : msgFanli.getCreateNum().intValue() + msgFanli.getUpdateNum().intValue();
	}

	public void resetAllNumbers(long userId){
		msgFanliDAO.updateNumByUserId(userId, 0, 0);
	}

	public MsgFanli getMsgFanliByUserId(long userId) {
		return msgFanliDAO.getMsgFanliByUserId(userId);
	}

}
