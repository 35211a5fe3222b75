/*
 * Loads the home-page cell list, cell detail list and hot-word list from the default data source.
 * Each list has a plain loader and a FromCache twin. The twin only delegates to the loader but
 * carries @CacheData with an interval of 10 * 60 = 600.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.NewHomeMasterDao;
import com.cyrirex.domain.master.newest.MobileCell;
import com.cyrirex.domain.master.newest.MobileCellDetail;
import com.cyrirex.domain.master.newest.MobileHotword;

import java.util.List;

public class NewHomeMasterDaoImpl extends BaseDao implements NewHomeMasterDao{

	@Override
	public List<MobileCell> getMobileCellList() {
		// This call uses a raw queryForList; the result is returned as List<MobileCell> without a
		// cast.
		return getSqlMapClientTemplate().queryForList("getMobileCellList");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MobileCellDetail> getMobileCellDetailList() {
		return getSqlMapClientTemplate().queryForList("getMobileCellDetailList");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MobileHotword> getMobileHotwordList() {
		// The statement id spells HotWord with a capital W, unlike the method name, and it must
		// match the SQL map exactly.
		return (List<MobileHotword>) getSqlMapClientTemplate().queryForList("getMobileHotWordList");
	}
	
	@Override
	@CacheData(interval = 10 * 60)
	public List<MobileCell> getMobileCellListFromCache() {
		return getMobileCellList();
	}

	@Override
	@CacheData(interval = 10 * 60)
	public List<MobileCellDetail> getMobileCellDetailListFromCache() {
		return getMobileCellDetailList();
	}

	@Override
	@CacheData(interval = 10 * 60)
	public List<MobileHotword> getMobileHotwordListFromCache() {
		return getMobileHotwordList();
	}

}
