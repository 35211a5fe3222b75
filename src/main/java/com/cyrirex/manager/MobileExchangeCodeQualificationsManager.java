/*
 * Declares adding exchange-code qualifications, setting the trade id of one by its id, and listing
 * a user's qualifications for an item.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.MobileExchangeCodeQualifications;

import java.util.List;

/** Mobile exchange code qualifications. */
public interface MobileExchangeCodeQualificationsManager {

	void addExchangeCodeQualifications(MobileExchangeCodeQualifications obj);
	void updateExchangeCodeQualificationsTradeId(long id, long tradeId);
	List<MobileExchangeCodeQualifications> getCodeQualificationsByUserIdAndItemId(long mmsUserId, long itemId);

}
