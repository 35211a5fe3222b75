/*
 * Adds, updates and checks mobile-number records keyed by device through one DAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.mobile.MobileNumberInfoDAO;
import com.cyrirex.domain.master.newest.MobileNumberInfo;
import com.cyrirex.manager.MobileNumberInfoManager;

public class MobileNumberInfoManagerImpl implements MobileNumberInfoManager {
	
	private MobileNumberInfoDAO mobileNumberInfoDAO;

	public void setMobileNumberInfoDAO(MobileNumberInfoDAO mobileNumberInfoDAO) {
		this.mobileNumberInfoDAO = mobileNumberInfoDAO;
	}
	
	public void addMobileNumberInfo(MobileNumberInfo obj) {
		mobileNumberInfoDAO.addMobileNumberInfo(obj);
	}
	public void updateMobileNumberInfo(MobileNumberInfo obj) {
		mobileNumberInfoDAO.updateMobileNumberInfo(obj);
	}

	/**
	 * Turns the DAO count into a boolean: a count of 0 gives false, any positive count such as 3
	 * gives true, and a negative count would also give false.
	 */
	public boolean exists(Long deviceId, String mobileNumber) {
		int i = mobileNumberInfoDAO.countMobileNumberByDeviceIdAndNumber(deviceId, mobileNumber);
		if(i > 0){
			return true;
		}
		return false;
	}

}
