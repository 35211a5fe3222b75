/*
 * Passes each flash fanli record operation straight to the injected FlashFanliRecordDAO and adds
 * no logic of its own. It covers inserts, lookups by id, trade id or parent trade id, and
 * existence checks by user id, cookie or Alipay account. It also covers status updates and amount
 * totals by day, by month or by user. The DAO field is filled only by Spring's @Autowired field
 * injection, so the class must be created as a Spring bean; otherwise the field stays null and
 * every method throws NullPointerException.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.FlashFanliRecordDAO;
import com.cyrirex.domain.flashfanli.FlashFanliRecord;
import com.cyrirex.manager.FlashFanliManager;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class FlashFanliManagerImpl implements FlashFanliManager {
    @Autowired
    private FlashFanliRecordDAO flashFanliRecordDAO;
    /**
     * Returns whatever Long the DAO insert gives back, unchanged.
     */
    public Long addFlashFanliRecord(FlashFanliRecord flashFanliRecord){
    	return flashFanliRecordDAO.insertFlashFanliRecord(flashFanliRecord);
    }
    public FlashFanliRecord getFlashFanliRecordById(long id){
    	return flashFanliRecordDAO.selectFlashFanliRecordById(id);
    }
	public List<FlashFanliRecord> getFlashFanliRecordByTradeId(long tradeId){
		return flashFanliRecordDAO.selectFlashFanliRecordByTradeId(tradeId);
	}
	public List<FlashFanliRecord> getFlashFanliRecordByParentTradeId(long parentTradeId){
		return flashFanliRecordDAO.selectFlashFanliRecordByParentTradeId(parentTradeId);
	}
	public boolean existsFlashFanliRecordByUserId(long userId){
		return flashFanliRecordDAO.existsFlashFanliRecordByUserId(userId);
	}
    public boolean existsFlashFanliRecordByCookie(String cookie){
    	return flashFanliRecordDAO.existsFlashFanliRecordByCookie(cookie);
    }
	public int getFlashFanliAmount(Date day, String type) {
		return flashFanliRecordDAO.getTotalFlashFanliAmountByDay(day,type);
	}
	public void updateFlashFanliRecordStatus(long id, int status){
		flashFanliRecordDAO.updateFlashFanliRecordStatus(id, status);
	}
	public boolean existsFlashFanliRecordByAlipayAccount(String alipayAccount) {
		return flashFanliRecordDAO.existsFlashFanliRecordByAlipayAccount(alipayAccount);
	}
	/**
	 * Takes the same arguments as getFlashFanliAmountByUserId; only the DAO query it calls
	 * differs.
	 */
	public int getFlashFanliAmountByMonth(long userId, Date day, String type){
		return flashFanliRecordDAO.getFlashFanliAmountByMonth(userId, day, type);
	}
	public int getFlashFanliAmountByUserId(long userId, Date day, String type) {
		return flashFanliRecordDAO.getFlashFanliAmountByUserId(userId, day, type);
	}
}
