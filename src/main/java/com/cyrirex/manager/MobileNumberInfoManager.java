/*
 * Declares adding and updating MobileNumberInfo records and a boolean check on a device id paired
 * with a mobile number.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.master.newest.MobileNumberInfo;

/** Phone numbers of mobile devices. */
public interface MobileNumberInfoManager {

	void addMobileNumberInfo(MobileNumberInfo obj);
	void updateMobileNumberInfo(MobileNumberInfo obj);
	boolean exists(Long deviceId, String mobileNumber);

}
