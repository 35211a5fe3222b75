/*
 * Declares item scores per category code. A score is looked up by code or by item id and code,
 * updated alone or by its start and end time, and reset for a whole category. Whole score lists
 * are saved or read by category code or sort code.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.category.TfbItemScore;

import java.util.Date;
import java.util.List;

/** Item score lists. */
public interface TfbItemScoreManager {

	List<TfbItemScore> getTfbItemScoreListByMmsCategoryCode(long mmsCategoryCode);
	TfbItemScore getTfbItemScoreByBmCatCodeAndTfbItemId(long id, Long categoryCode);
	void updateItemScore(long tfbItemId, Long categoryCode, double sort) throws ManagerException;
	void resetItemScore(Long categoryCode);
	void updateStartEndTime(long tfbItemId, Date start, Date end);
	void saveItemScoreList(Long mmsCategoryCode, List<TfbItemScore> scoreList);
	void saveItemScoreListNew(String sortCode, List<TfbItemScore> scoreList);
	List<TfbItemScore> getItemScoreListNew(String sortCode);

}
