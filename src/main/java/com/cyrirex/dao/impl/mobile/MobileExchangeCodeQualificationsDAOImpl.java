/*
 * Stores and reads exchange-code qualification records through BaseDao's routed insert, update and
 * query helpers, passing DbRoute.getRoute("mobile") on every call. The trade-id update sends a
 * two-entry map. The user-and-item lookup sends a probe object that carries only those two fields.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileExchangeCodeQualificationsDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.MobileExchangeCodeQualifications;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @see com.cyrirex.dao.mobile.MobileExchangeCodeQualificationsDAO
 */
public class MobileExchangeCodeQualificationsDAOImpl extends BaseDao implements MobileExchangeCodeQualificationsDAO {

	
	@Override
	public void addExchangeCodeQualifications(
			MobileExchangeCodeQualifications qualifications) {
		this.insert("addExchangeCodeQualifications", qualifications, DbRoute.getRoute("mobile"));
		
	}

	@Override
	public void updateExchangeCodeQualificationsTradeId(long id, long tradeId) {
		// A capacity of 2 with a load factor of 1.0 lets both entries fit without the map
		// resizing.
		Map<String,Object> parameters = new HashMap<String,Object>(2, 1.0f);
		parameters.put("id", id);
		parameters.put("tradeId", tradeId);
		this.update("updateExchangeCodeQualificationsTradeId", parameters, DbRoute.getRoute("mobile"));
		
	}

	@Override
	public MobileExchangeCodeQualifications getQualificationsByCodeId(
			long codeId) {
		return (MobileExchangeCodeQualifications) this.queryForObject("getQualificationsByCodeId", codeId, DbRoute.getRoute("mobile"));
		
	}

	@Override
	public List<MobileExchangeCodeQualifications> getCodeQualificationsByUserIdAndItemId(
			long userId, long itemId) {
		// A fresh object serves as the parameter. Only itemId and userId are set, so its other
		// properties keep the defaults a new instance has.
		MobileExchangeCodeQualifications qualifications = new MobileExchangeCodeQualifications();
		qualifications.setItemId(itemId);
		qualifications.setUserId(userId);
		return this.queryForList("getCodeQualificationsByUserIdAndItemId", qualifications, DbRoute.getRoute("mobile"));
		
	}
	
}
