/*
 * Stores and queries the click urls of items through named iBATIS statements on BaseDao's
 * template. Every method keyed by source type, source id and item id builds its parameters with
 * createSourceParams, so those three keys are spelled the same in the lookup, update and delete
 * statements. The two update methods add their own values to that shared map. The paged list
 * returns a different type, ItemClickUrlMaxRate, from the statement's own mapping.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TF8ItemClickUrlDAO;
import com.cyrirex.domain.ItemClickUrlMaxRate;
import com.cyrirex.domain.TF8ItemClickUrl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for the Taoke click urls of brand and activity items, keyed by source type, source id (the
 * sign-up channel) and item id, on the default data source.
 */
public class TF8ItemClickUrlDAOImpl extends BaseDao implements TF8ItemClickUrlDAO {

	@Override
	public long addTF8ItemClickUrl(TF8ItemClickUrl clickUrl) {
		// insert returns the generated key as an Object. The cast and unboxing throw if the
		// statement yields null or a type other than Long.
		return (Long) this.getSqlMapClientTemplate().insert("addTF8ItemClickUrl", clickUrl);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TF8ItemClickUrl> getTF8ItemClickUrlByItemId(long itemId) {
		// This takes the same argument as getAllTF8ItemClickUrlByItemId and differs only in the
		// statement it runs, so which rows each returns is set by its SQL.
		return this.getSqlMapClientTemplate().queryForList("getTF8ItemClickUrlByItemId", itemId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TF8ItemClickUrl> getAllTF8ItemClickUrlByItemId(long itemId) {
		return this.getSqlMapClientTemplate().queryForList("getAllTF8ItemClickUrlByItemId", itemId);
	}

	@Override
	public TF8ItemClickUrl getValidClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId) {
		// Valid: not deleted, and the current time lies between startTime and endTime.
		return (TF8ItemClickUrl) this.getSqlMapClientTemplate().queryForObject("getValidClickUrlBySourceTypeAndSourceId",
				createSourceParams(sourceType, sourceId, itemId));
	}

	@Override
	public TF8ItemClickUrl getClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId) {
		return (TF8ItemClickUrl) this.getSqlMapClientTemplate().queryForObject("getClickUrlBySourceTypeAndSourceId",
				createSourceParams(sourceType, sourceId, itemId));
	}

	@Override
	public void deleteClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId) {
		// Links are kept for getAllTF8ItemClickUrlByItemId: deleting sets their delete flag.
		this.getSqlMapClientTemplate().update("deleteClickUrlBySourceTypeAndSourceId",
				createSourceParams(sourceType, sourceId, itemId));
	}

	@Override
	public void deleteClickUrlById(long id) {
		// This matches on the row id alone, without the source keys that the other delete uses.
		this.getSqlMapClientTemplate().update("deleteClickUrlById", id);
	}

	@Override
	public void updateClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId, String clickUrl,
			float rate, Date startTime, Date endTime) {
		// It starts from the shared source keys so the row is matched the same way the lookups
		// match it, then adds the new values; rate is boxed to a Float.
		Map<String, Object> params = createSourceParams(sourceType, sourceId, itemId);
		params.put("clickUrl", clickUrl);
		params.put("rate", rate);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		this.getSqlMapClientTemplate().update("updateClickUrlBySourceTypeAndSourceId", params);
	}

	@Override
	public void updateClickUrlTimeByBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId,
			Date startTime, Date endTime) {
		// Only the source keys and the two times are sent, so the statement receives no url or
		// rate.
		Map<String, Object> params = createSourceParams(sourceType, sourceId, itemId);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		this.getSqlMapClientTemplate().update("updateClickUrlTimeByBySourceTypeAndSourceId", params);
	}

	@Override
	public int getTF8ItemClickUrlCount() {
		// Unboxing the Integer result throws if the statement yields null.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("getTF8ItemClickUrlCount");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ItemClickUrlMaxRate> getValidTF8ItemClickUrlListByPage(int pageNo, int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		// 1-based page: page 1 starts at row 0.
		params.put("startNum", (pageNo - 1) * pageSize);
		// For example, pageNo 3 with pageSize 20 gives startNum 40, so the page begins at row 40;
		// pageNo 0 would give -20.
		params.put("pageSize", pageSize);
		return this.getSqlMapClientTemplate().queryForList("getValidTF8ItemClickUrlListByPage", params);
	}

	/**
	 * A new map is built on each call, so callers can add keys to it without touching another
	 * call's parameters.
	 */
	private Map<String, Object> createSourceParams(int sourceType, long sourceId, long itemId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sourceType", sourceType);
		params.put("sourceId", sourceId);
		params.put("itemId", itemId);
		return params;
	}
}
