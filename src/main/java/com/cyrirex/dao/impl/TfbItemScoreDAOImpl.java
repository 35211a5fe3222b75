/*
 * Reads and writes item score rows with named iBATIS statements, through the SqlMapClientTemplate
 * inherited from BaseDao, keyed by item id and category code. Single-row lookups and updates put
 * their arguments in a map, and its keys must match the parameter names the statement reads. The
 * two batch methods cut a list into chunks of 500. Each chunk goes to BaseDao's batchInsert or
 * batchUpdate under a statement name the caller supplies.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TfbItemScoreDAO;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.utils.ipseeker.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class TfbItemScoreDAOImpl extends BaseDao implements TfbItemScoreDAO {

	/**
	 * Kept as a double so that size / 500.0 is floating-point division. With integer division,
	 * 1201 items would give 2 before ceil, so the last item would get no chunk.
	 */
	private final double BATCH_DOUBLE_SIZE = 500.0;
	/**
	 * Chunk length passed to Utils.getSubList. It must agree with BATCH_DOUBLE_SIZE, or the number
	 * of chunks and the length of each chunk no longer fit together.
	 */
	private final int BATCH_INSERT_OR_UPDATE_SIZE = 500;

	@Override
	public List<TfbItemScore> getTfbItemScoreListByMmsCategoryCode(long cat_code) {
		return (List<TfbItemScore>) this.getSqlMapClientTemplate().queryForList(
				"getTfbItemScoreListByMmsCategoryCode", cat_code);
	}

	@Override
	public TfbItemScore getTfbItemScoreByBmCatCodeAndTfbItemId(long tfbItemId,
			Long categoryCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("tfbItemId", tfbItemId);
		paramMap.put("categoryCode", categoryCode);
		return (TfbItemScore) this.getSqlMapClientTemplate().queryForObject(
				"getTfbItemScoreByBmCatCodeAndTfbItemId", paramMap);
	}

	@Override
	public List<TfbItemScore> getTfbItemScoreBatch(List<Long> tfbItemIds, Long categoryCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The key is tfbItemId, in the singular, although the value is the whole id list, so the
		// mapped statement reads the list under this name.
		paramMap.put("tfbItemId", tfbItemIds);
		paramMap.put("categoryCode", categoryCode);

		return (List<TfbItemScore>) this.getSqlMapClientTemplate().queryForList("getTfbItemScoreBatch", paramMap);
	}

	@Override
	public void saveItemScore(TfbItemScore tfbItemScore) {
		this.getSqlMapClientTemplate().insert("saveTfbItemScore", tfbItemScore);
	}

	@Override
	public void updateItemScore(long tfbItemId, long categoryCode, double sort) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("tfbItemId", tfbItemId);
		paramMap.put("categoryCode", categoryCode);
		paramMap.put("sort", sort);

		this.getSqlMapClientTemplate().update("updateSortByTfbItemIdAndCatCode", paramMap);
	}

	@Override
	public void resetItemScore(Long cat_code) {
		this.getSqlMapClientTemplate().update("resetItemScore", cat_code);
	}

	@Override
	public void updateStartEndTime(long tfbItemId, Date start, Date end) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("tfbItemId", tfbItemId);
		paramMap.put("start_time", start);
		paramMap.put("end_time", end);
		
		this.getSqlMapClientTemplate().update("updateStartEndTime", paramMap);
	}

	@Override
	public void batchInsertItem(String statementName, List memberList) {
		// A null or empty list issues no statement at all.
		if (CollectionUtils.isNotEmpty(memberList)) {
			int memberListSize = memberList.size();
			int batchSize = 0;
			
			// Number of chunks, rounded up: 1201 items give ceil(2.402) = 3 chunks, and 1000 items
			// give exactly 2.
			batchSize = (int) Math.ceil(memberListSize / BATCH_DOUBLE_SIZE);	
			for (int i = 0; i < batchSize; ++i) {
				// Each pass asks for chunk i, given the total size and the chunk length of 500. It
				// sends that chunk as one batch, and chunks go out in index order.
				List<TfbItemScore> newList = Utils.getSubList(memberList, i,
						memberListSize, BATCH_INSERT_OR_UPDATE_SIZE);
				super.batchInsert(statementName, newList);
			}
		}
	}

	@Override
	public void batchUpdateItem(String statementName, List memberList) {
		if (CollectionUtils.isNotEmpty(memberList)) {
			int memberListSize = memberList.size();
			int batchSize = 0;
			
			// Same chunking as batchInsertItem: ceil(size / 500.0) passes, each sent through
			// batchUpdate.
			batchSize = (int) Math.ceil(memberListSize / BATCH_DOUBLE_SIZE);	
			for (int i = 0; i < batchSize; ++i) {
				List<TfbItemScore> newList = Utils.getSubList(memberList, i,
						memberListSize, BATCH_INSERT_OR_UPDATE_SIZE);
				super.batchUpdate(statementName, newList);
			}
		}
	}
}
