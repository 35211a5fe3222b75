/*
 * Records and reads exchange-code qualifications through one DAO. The add path rejects incomplete
 * input and skips a code id that already has a row; the other methods forward unchanged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.mobile.MobileExchangeCodeQualificationsDAO;
import com.cyrirex.domain.MobileExchangeCodeQualifications;
import com.cyrirex.manager.MobileExchangeCodeQualificationsManager;

import java.util.List;

public class MobileExchangeCodeQualificationsManagerImpl implements MobileExchangeCodeQualificationsManager {

	private MobileExchangeCodeQualificationsDAO mobileExchangeCodeQualificationsDAO;

	public void setMobileExchangeCodeQualificationsDAO(MobileExchangeCodeQualificationsDAO mobileExchangeCodeQualificationsDAO) {
		this.mobileExchangeCodeQualificationsDAO = mobileExchangeCodeQualificationsDAO;
	}

	/**
	 * Returns silently, with nothing written and no exception, when obj is null or its item, user
	 * or code id is 0.
	 */
	public void addExchangeCodeQualifications(MobileExchangeCodeQualifications obj){
		if(obj == null || obj.getItemId() == 0 || obj.getUserId() == 0
				|| obj.getCodeId() == 0){
			return;
		}
		// The duplicate check uses only the code id, so a new record whose code id already exists
		// is dropped even if its user or item differs. The lookup and insert are two separate DAO
		// calls.
		MobileExchangeCodeQualifications existsObj = mobileExchangeCodeQualificationsDAO.getQualificationsByCodeId(obj.getCodeId());
		if(existsObj == null){
			mobileExchangeCodeQualificationsDAO.addExchangeCodeQualifications(obj);
		}
	}

	/**
	 * Sets the trade id on the qualification row identified by id.
	 */
	public void updateExchangeCodeQualificationsTradeId(long id, long tradeId){
		mobileExchangeCodeQualificationsDAO.updateExchangeCodeQualificationsTradeId(id, tradeId);
	}

	public List<MobileExchangeCodeQualifications> getCodeQualificationsByUserIdAndItemId(long mmsUserId, long itemId) {
		return mobileExchangeCodeQualificationsDAO.getCodeQualificationsByUserIdAndItemId(mmsUserId, itemId);
	}

}
