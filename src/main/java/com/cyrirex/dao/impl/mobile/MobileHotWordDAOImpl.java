/*
 * Lists, fetches, inserts, updates and removes mobile hot words by running named iBATIS statements
 * on the inherited SqlMapClientTemplate, passing each argument through unchanged.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileHotWordDAO;
import com.cyrirex.domain.master.newest.MobileHotword;

import java.util.List;

public class MobileHotWordDAOImpl extends BaseDao implements MobileHotWordDAO {

	@Override
	public List<MobileHotword> getMobileHotwordList() {
		return getSqlMapClientTemplate().queryForList("getMobileHotWordList");
	}

	@Override
	public void updateMobileHotWord(MobileHotword mobileHotword){
		getSqlMapClientTemplate().update("updateMobileHotWord", mobileHotword);
	}
	
	@Override
	public void insertMobileHotWord(MobileHotword mobileHotword){
		getSqlMapClientTemplate().insert("insertMobileHotWord", mobileHotword);
	}
	
	@Override
	public void deleteMobileHotWord(Long id){
		getSqlMapClientTemplate().insert("deleteMobileHotWord", id);
	}
	
	@Override
	public MobileHotword selectMobileHotword(Long id){
		// Returns the hot word with this id, or null when queryForObject finds no row.
		return (MobileHotword) getSqlMapClientTemplate().queryForObject("selectMobileHotWordById", id);
	}

}
