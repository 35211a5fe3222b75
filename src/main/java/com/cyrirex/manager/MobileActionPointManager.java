/*
 * Declares storage and lookup of MobileActionPoint records: three ways to add one, reads by id, by
 * source, by status or Alipay account, a count by user, source and status, and writing pay status
 * and pay time onto a record by its id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;

import java.util.Date;

/** Point records of mobile app actions. */
public interface MobileActionPointManager {

	long insertMobileActionPoint(MobileActionPoint map);
	MobileActionPoint queryMobileActionPointById(long id);
	MobileActionPoint queryBySource(long sourceId, String sourceType);
	void updateMobileActionPointPayInfo(long mapId, MobileActionPointStatus payStatus, Date payTime);
	/**
	 * Overload of queryBySource with the mms user id added in front, so its two leading longs are
	 * the user id and then the source id.
	 */
	MobileActionPoint queryBySource(long mmsUserId, long sourceId, String sourceType);
	MobileActionPoint queryBySourceAndStatus(String sourceType, int payStatus, String alipay);
	long addMobileActionPoint(MobileActionPoint map);
	MobileActionPoint getBySourceAlipayAndReverseStatus(String sourceType, int payStatus, String alipay);
	/**
	 * payStatus is a boxed Integer here, so it can be passed as null, unlike the int payStatus of
	 * queryBySourceAndStatus.
	 */
	int countActionPointByCondition(long mmsUserId, String actionPointSource, Integer payStatus);
	void saveMobileActionPoint(MobileActionPoint point);

}
