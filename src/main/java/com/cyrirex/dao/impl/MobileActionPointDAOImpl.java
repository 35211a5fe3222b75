/*
 * Stores and looks up mobile action point records by id, by source id and type (optionally with a
 * user id), and by source type with an Alipay account and pay status. Lookups pass either a
 * MobileActionPoint used only as a parameter holder or a map. Inserts return the generated key as
 * a long, and the pay-status update writes the status value and pay date for one id.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MobileActionPointDAO;
import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MobileActionPointDAOImpl extends BaseDao implements
		MobileActionPointDAO {

	@Override
	public long insertMobileActionPoint(final MobileActionPoint map) {
		@SuppressWarnings("deprecation")
		Long id = (Long) getSqlMapClientTemplate().insert(
				"insertMobileActionPoint", map);
		// The iBATIS insert gives null when the statement yields no key; this method turns that
		// into 0, so 0 means no id came back.
		if (id == null) {
			return 0L;
		} else {
			return id;
		}
	}

	@Override
	public MobileActionPoint queryBySource(final long sourceId, final String sourceType) {
		// A new MobileActionPoint serves only to carry sourceId and sourceType to the statement.
		final MobileActionPoint map = new MobileActionPoint();
		map.setSourceId(sourceId);
		map.setSourceType(sourceType);
		@SuppressWarnings("deprecation")
		final MobileActionPoint map1 = (MobileActionPoint) getSqlMapClientTemplate()
				.queryForObject("queryBySource", map);
		return map1;
	}

	@Override
	public MobileActionPoint queryMobileActionPointById(final long id) {
		@SuppressWarnings("deprecation")
		final MobileActionPoint mobileActionPoint = (MobileActionPoint) getSqlMapClientTemplate()
				.queryForObject("queryMobileActionPointById", id);

		return mobileActionPoint;

	}

	@Override
	public void updateMobileActionPointPayInfo(final long id,
			final MobileActionPointStatus status, final Date payDate) {
		final Map<String, Object> params = new HashMap<>(4);
		params.put("id", id);
		// The enum is stored by its getValue() result, so a null status throws
		// NullPointerException before any update runs.
		params.put("status", status.getValue());
		params.put("payDate", payDate);
		super.getSqlMapClientTemplate().update(
				"updateMobileActionPointPayInfo", params);
	}

	/**
	 * This overload adds userId and uses a separate statement, queryBySourceAndUserId, instead of
	 * queryBySource.
	 */
	@Override
	public MobileActionPoint queryBySource(final long userId, final long sourceId,
			final String sourceType) {
		final MobileActionPoint map = new MobileActionPoint();
		map.setSourceId(sourceId);
		map.setSourceType(sourceType);
		map.setUserId(userId);
		@SuppressWarnings("deprecation")
		final MobileActionPoint map1 = (MobileActionPoint) getSqlMapClientTemplate()
				.queryForObject("queryBySourceAndUserId", map);
		return map1;
	}
	
	@Override
	public MobileActionPoint queryBySourceAndStatus(String sourceType,
			int payStatus, String alipay) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sourceType", sourceType);
		// The alipay argument is stored under the key alipayAccount.
		param.put("alipayAccount", alipay);
		param.put("payStatus", payStatus);
		return (MobileActionPoint)queryForObject("queryBySourceAlipayAndStatus", param);
	}
	
	@Override
	public long addMobileActionPoint(MobileActionPoint point) {
		// There is no null guard here, unlike insertMobileActionPoint: a null key from insert
		// throws NullPointerException when it is unboxed.
		return (Long) insert("addMobileActionPoint", point);
	}

	@Override
	public MobileActionPoint getBySourceAlipayAndReverseStatus(String sourceType,
			int reversePayStatus, String alipay) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sourceType", sourceType);
		param.put("alipayAccount", alipay);
		// The reverse status shares the payStatus key with queryBySourceAndStatus; only the
		// statement id differs.
		param.put("payStatus", reversePayStatus);
		return (MobileActionPoint)queryForObject("getBySourceAlipayAndReverseStatus", param);
	}

	@Override
	public int countActionPointByCondition(long userId, String sourceType,
			Integer payStatus) {
		final MobileActionPoint map = new MobileActionPoint();
		map.setSourceType(sourceType);
		map.setUserId(userId);
		map.setPayStatus(payStatus);
		// The parameter object carries only sourceType, userId and payStatus, and the value from
		// queryForCount is returned directly.
		return queryForCount("countActionPointByCondition", map);
	}
	
	@Override
	public void saveMobileActionPoint(final MobileActionPoint map) {
		// Any key returned by the insert is discarded.
		getSqlMapClientTemplate().insert( "saveMobileActionPoint",map);
	}

}
