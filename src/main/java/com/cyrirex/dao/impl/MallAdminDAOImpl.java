package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MallAdminDAO;
import com.cyrirex.domain.mall.MallBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for the mall banners of the back office, listed by position, on the default data source.
 */
public class MallAdminDAOImpl extends BaseDao implements MallAdminDAO {

	@Override
	public Long addMallBanner(MallBanner mallBanner) {
		// The generated key must be a Long; if none is returned, the result is null.
		return (Long) this.getSqlMapClientTemplate().insert("addMallBanner", mallBanner);
	}

	@Override
	public Integer updateMallBanner(MallBanner mallBanner) {
		// Returns the number of rows changed, boxed as an Integer.
		return this.getSqlMapClientTemplate().update("updateMallBanner", mallBanner);
	}

	/**
	 * showHistory picks the banners by their deleted flag: false the live ones, true the deleted
	 * (history) ones.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MallBanner> getMallBannerListByPosition(String position, boolean showHistory, int startNum,
			int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("position", position);
		// The flag goes in under the key deleted, not showHistory.
		params.put("deleted", showHistory);
		// The statement applies startNum and pageSize to page the list.
		params.put("startNum", startNum);
		params.put("pageSize", pageSize);
		return this.getSqlMapClientTemplate().queryForList("getMallBannerListByPosition", params);
	}

	@Override
	public int countMallBannerByPosition(String position, boolean showHistory) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("position", position);
		// Must use the same position and deleted filter as the list, so the total matches its
		// pages.
		params.put("deleted", showHistory);
		// The statement must yield an Integer; a null result would throw on unboxing.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countMallBannerByPosition", params);
	}
}
