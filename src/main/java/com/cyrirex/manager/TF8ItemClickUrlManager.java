/*
 * Declares storage of item click URLs keyed by source type, source id and item id. Each can be
 * added, read, checked for validity, updated with a new URL, rate and time window, or deleted. It
 * also declares lists by item id, a page of valid URLs with their max rates, a total count and a
 * cached active lookup.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.ItemClickUrlMaxRate;
import com.cyrirex.domain.TF8ItemClickUrl;

import java.util.Date;
import java.util.List;

/** Click URLs of items per source. */
public interface TF8ItemClickUrlManager {

	long addTF8ItemClickUrl(TF8ItemClickUrl tf8ItemClickUrl);
	List<TF8ItemClickUrl> getTF8ItemClickUrlByItemId(long itemId);
	void deleteClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId);
	void updateClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId,
			String newClickUrl, float rate, Date startTime, Date endTime);
	/**
	 * Differs from the next method only in asking for a valid URL rather than any.
	 */
	TF8ItemClickUrl getValidClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId);
	TF8ItemClickUrl getClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId);
	void updateClickUrlTimeByBySourceTypeAndSourceId(int sourceType, long sourceId, long itemId,
			Date startTime, Date endTime);
	int getTF8ItemClickUrlCount();
	List<ItemClickUrlMaxRate> getValidTF8ItemClickUrlListByPage(int pageNo, int pageSize);
	void deleteClickUrlById(long id);
	List<TF8ItemClickUrl> getAllTF8ItemClickUrlByItemId(long itemId);
	TF8ItemClickUrl getActiveTF8ItemClickUrlByItemIdFromCache(long itemId);

}
