/*
 * Declares storage for exchange-code qualification records: adding one, setting the trade id on a
 * record found by its id, fetching a record by that id, and listing the records for one user and
 * item pair.
 */
package com.cyrirex.dao.mobile;

import com.cyrirex.domain.MobileExchangeCodeQualifications;

import java.util.List;

public interface MobileExchangeCodeQualificationsDAO {

	public void addExchangeCodeQualifications(MobileExchangeCodeQualifications  exchangeCodeQualifications);
	public void updateExchangeCodeQualificationsTradeId(long exchangeCodeQualificationsId,long tradeId);
	public MobileExchangeCodeQualifications getQualificationsByCodeId(long exchangeCodeQualificationsId);
	public List<MobileExchangeCodeQualifications> getCodeQualificationsByUserIdAndItemId(long userId,long itemId);
}
