/*
 * Inserts and updates mobile number records and counts the rows matching a device id and number
 * pair, using named iBATIS statements on the inherited SqlMapClientTemplate.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileNumberInfoDAO;
import com.cyrirex.domain.master.newest.MobileNumberInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @see com.cyrirex.dao.mobile.MobileNumberInfoDAO
 */
public class MobileNumberInfoDAOImpl extends BaseDao implements MobileNumberInfoDAO {
	@Override
	public void addMobileNumberInfo(MobileNumberInfo mobileNumbeInfo) {
		this.getSqlMapClientTemplate().insert("addMobileNumberInfo", mobileNumbeInfo);
	}
	
	@Override
	public void updateMobileNumberInfo(MobileNumberInfo mobileNumbeInfo) {
		this.getSqlMapClientTemplate().update("updateMobileNumberInfo", mobileNumbeInfo);
		
	}

	@Override
	public Integer countMobileNumberByDeviceIdAndNumber(Long deviceId, String mobileNumber) {
		// Both values travel in one map under the keys deviceId and mobileNumber. The result is
		// the count the statement produces, cast to Integer.
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("deviceId", deviceId);
		parameters.put("mobileNumber", mobileNumber);
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countMobileNumberByDeviceIdAndNumber",parameters);
	}
}
