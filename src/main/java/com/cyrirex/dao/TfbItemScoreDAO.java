/*
 * Data-access contract for item scores keyed by category code and item ID. It covers single reads,
 * writes and resets, plus batch reads by a list of item IDs. Batch insert and update take the
 * target table name explicitly.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.category.TfbItemScore;

import java.util.Date;
import java.util.List;

public interface TfbItemScoreDAO {
	public List<TfbItemScore> getTfbItemScoreListByMmsCategoryCode(long mmsCategoryCode);
	
	public TfbItemScore getTfbItemScoreByBmCatCodeAndTfbItemId(long bmCatCode, Long tfbItemId);
	
	public void updateItemScore(long bmCatCode, long tfbItemId, double score);
	
	public void saveItemScore(TfbItemScore tfbItemScore);
	
	/**
	 * Takes a boxed Long, unlike the primitive codes in the other methods, so a null can be
	 * passed.
	 */
	public void resetItemScore(Long bmCatCode);

	void updateStartEndTime(long bmCatCode, Date startDate, Date endDate);
	
	/**
     * 批量插入商品分数
     * 
     * @param tableName
     * @param itemScoreList
     */
	void batchInsertItem(String tableName, List<TfbItemScore> itemScoreList);
	
	void batchUpdateItem(String tableName, List<TfbItemScore> itemScoreList);

	/**
	 * 批量获取符合条件的
	 * @param tfbItemIds
	 * @param catCode
	 * @return
	 */
	public List<TfbItemScore> getTfbItemScoreBatch(List<Long> tfbItemIds, Long catCode);
}
