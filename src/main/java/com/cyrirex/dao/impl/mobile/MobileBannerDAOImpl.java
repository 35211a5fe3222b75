/*
 * Serves mobile banner records through named iBATIS statements on the inherited
 * SqlMapClientTemplate. List queries return every matching banner, selected as usable, as all, by
 * group or by category name. Writes act either on a single banner or, for the group variants,
 * through a group id. Most calls hand their argument to the statement unchanged; the lookup by id
 * is the exception.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileBannerDAO;
import com.cyrirex.domain.master.newest.MobileNewBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @see com.cyrirex.dao.mobile.MobileBannerDAO
 */
public class MobileBannerDAOImpl extends BaseDao implements MobileBannerDAO {

	@Override
	@CacheData(interval=600)
	public List<MobileNewBanner> getUsableMobileNewBannerList() {
		// queryForList returns an empty list rather than null when no banner qualifies, so callers
		// can iterate without a null check.
		return this.getSqlMapClientTemplate().queryForList("getUsableMobileNewBannerList");
	
	}

	@Override
	public List<MobileNewBanner> getAllMobileNewBannerList() {
		return this.getSqlMapClientTemplate().queryForList("getAllMobileNewBannerList");
	
	}

	@Override
	public MobileNewBanner getMobileNewBannerById(Long id) {
		// The delete by id passes the bare Long, but this lookup wraps the id in a map under the
		// key id, so the mapped statement reads it as a named property.
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("id",id);
		return (MobileNewBanner) this.getSqlMapClientTemplate().queryForObject("getMobileNewBannerById", parameters);

	}

	@Override
	public void addMobileNewBanner(MobileNewBanner mobileBanner) {
		this.getSqlMapClientTemplate().insert("addMobileNewBanner", mobileBanner);

	}

	@Override
	public void updateMobileNewBanner(MobileNewBanner mobileBanner) {
		 this.getSqlMapClientTemplate().update("updateMobileNewBanner", mobileBanner);

	}

	@Override
	public void deleteMobileNewBanner(Long id) {
		this.getSqlMapClientTemplate().delete("deleteMobileNewBannerById",id);
		
	}

	@Override
	public void deleteMobileNewBannerByGroupId(Long groupId) {
		this.getSqlMapClientTemplate().delete("deleteMobileNewBannerByGroupId",groupId);
	}

	@Override
	public void updateMobileNewBannerByGroupId(MobileNewBanner mobileBanner) {
		 this.getSqlMapClientTemplate().update("updateMobileNewBannerByGroupId", mobileBanner);

	}

	@Override
	public List<MobileNewBanner> getMobileNewBannerByGroupId(Long groupId) {
		return this.getSqlMapClientTemplate().queryForList("getMobileNewBannerByGroupId",groupId);
	}

	@Override
	public List<MobileNewBanner> queryMobileNewBannerByType(String categoryName) {
		// categoryName is the statement's sole parameter, so any filtering by type happens in the
		// mapped SQL.
		return this.getSqlMapClientTemplate().queryForList("queryMobileNewBannerByType",categoryName);
	}
}
