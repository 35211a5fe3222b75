/*
 * Plain create, read, update and delete of mobile hot words through one DAO: list all, get by id,
 * update, insert and delete. Each method forwards its argument unchanged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.mobile.MobileHotWordDAO;
import com.cyrirex.domain.master.newest.MobileHotword;
import com.cyrirex.manager.MobileHotWordManager;

import java.util.List;

public class MobileHotWordManagerImpl implements MobileHotWordManager {
	
	private MobileHotWordDAO mobileHotWordDAO;

	public void setMobileHotWordDAO(MobileHotWordDAO mobileHotWordDAO) {
		this.mobileHotWordDAO = mobileHotWordDAO;
	}

	public List<MobileHotword> getMobileHotwordList() {
		return mobileHotWordDAO.getMobileHotwordList();
	}
	
	public MobileHotword getMobileHotword(Long id) {
		return mobileHotWordDAO.selectMobileHotword(id);
	}
	/**
	 * The modify, add and remove methods call the DAO's update, insert and delete, and none of
	 * them returns a result.
	 */
	public void modifyMobileHotWord(MobileHotword mobileHotword) {
		mobileHotWordDAO.updateMobileHotWord(mobileHotword);
	}
	public void addMobileHotWord(MobileHotword mobileHotword) {
		mobileHotWordDAO.insertMobileHotWord(mobileHotword);
	}
	public void removeMobileHotWord(Long id) {
		mobileHotWordDAO.deleteMobileHotWord(id);
	}
}
