/*
 * Declares adding and updating phone number info records, and counting the records that match a
 * given device id and number.
 */
package com.cyrirex.dao.mobile;

import com.cyrirex.domain.master.newest.MobileNumberInfo;

public interface MobileNumberInfoDAO {
	public void addMobileNumberInfo(MobileNumberInfo mninfo);

	public void updateMobileNumberInfo(MobileNumberInfo mninfo);
	

	public Integer countMobileNumberByDeviceIdAndNumber(Long deviceId, String number);
	
	
}
