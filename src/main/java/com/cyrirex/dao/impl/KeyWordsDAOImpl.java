package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.KeyWordsDAO;
import com.cyrirex.domain.KeyWords;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for the search counts (snum) of each keyword and keyword type, on the default data source.
 */
public class KeyWordsDAOImpl extends BaseDao implements KeyWordsDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<KeyWords> getAllKeyWords() {
		// Returns every keyword row.
		return this.getSqlMapClientTemplate().queryForList("getAllKeyWords");
	}

	@Override
	public int getSnumByKeywordAndType(String keyword, String type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", keyword);
		params.put("type", type);
		// A keyword without a row gives 0, which the sync task reads as "not there yet".
		return super.queryForCount("getSnumByKeywordAndType", params);
	}

	/**
	 * Adds snum searches to the keyword's stored count; returns the rows changed.
	 */
	@Override
	public int updateSnumByKeywordAndType(String keyword, long type, int snum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", keyword);
		// Here type is a long, while getSnumByKeywordAndType passes a String; both go in under the
		// key type.
		params.put("type", type);
		params.put("snum", snum);
		// A return of 0 means no row matched, so nothing was counted.
		return this.getSqlMapClientTemplate().update("updateSnumByKeywordAndType", params);
	}

	@Override
	public void addKeywordAndTypeAndSnum(String keyword, long type, int snum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", keyword);
		params.put("type", type);
		params.put("snum", snum);
		// Adds a new row with the first count, for a keyword that has no row yet.
		this.getSqlMapClientTemplate().insert("addKeywordAndTypeAndSnum", params);
	}
}
