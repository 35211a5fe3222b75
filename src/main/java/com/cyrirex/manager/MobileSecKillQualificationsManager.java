/*
 * Declares flash-sale qualification operations keyed by kill time, item and user: listing and
 * fetching them, adding one, setting its trade id, and a boolean check per user.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.MobileSecKillQualifications;

import java.util.Date;
import java.util.List;

/** Mobile flash-sale qualifications. */
public interface MobileSecKillQualificationsManager {

	List<MobileSecKillQualifications> getMobileSecKillQualifications(Date killTime, long itemId);
	MobileSecKillQualifications getOneSecKillQualification(Date killTime, long itemId, long userId);
	void addSecKillQualifications(MobileSecKillQualifications mobileSecKillQualifications);
	void updateSecKillQualificationsTradeId(long id, long tradeId);
	MobileSecKillQualifications getLastQualificationsByKillTimeAndItemId(Date killTime, long itemId);
	/**
	 * Along with checkQualificationsByUserId, one of the two lookups here that takes no kill time.
	 */
	List<MobileSecKillQualifications> getQualificationsByUserIdAndItemIdForAdmin(long userId, long itemId);
	boolean checkQualificationsByUserId(long userId);

}
