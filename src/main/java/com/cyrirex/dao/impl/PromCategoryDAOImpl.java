/*
 * Serves promotion categories from an in-memory map. findAll fills the map from one database query
 * and reloads it after thirty minutes. It stores the full list under a fixed key and each category
 * under its value, so both findByValue methods read from the same map. Every method is
 * synchronized on the instance, which guards the shared map and the timestamp, and flush empties
 * the map so that the next lookup reloads it.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PromCategoryDAO;
import com.cyrirex.domain.PromCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromCategoryDAOImpl extends BaseDao implements PromCategoryDAO {
	// Cache
	private Map<Object, Object> mapCache = new HashMap<Object, Object>();

	private static final String ALL_KEY = "ALL_PROM_CATEGORY";

	private static long CACHED_TIME = 0;

	/**
	 * 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes.
	 */
	private long EXPIRED_TIME = 1000 * 60 * 30;

	public synchronized List<PromCategory> findAll() {
		List<PromCategory> results = null;
		results = (List<PromCategory>) mapCache.get(ALL_KEY);
		if (results == null
				|| System.currentTimeMillis() - CACHED_TIME > EXPIRED_TIME) {
			results = super.getSqlMapClientTemplate().queryForList(
					"loadPromCategoryAll");
			// The timestamp moves forward before the null check, so a null result still resets the
			// expiry clock.
			CACHED_TIME = System.currentTimeMillis();

			if (results == null) {
				return null;
			}
			mapCache.put(ALL_KEY, results);

			for (PromCategory promCategory : results) {
				mapCache.put(promCategory.getValue(), promCategory);
			}
			return results;
		} else {
			return results;
		}
	}

	public synchronized List<PromCategory> findByValue(List<Integer> categoryValues) {
		if(categoryValues == null || categoryValues.isEmpty()){
			return null;
		}
		// Only an empty map triggers a load here; the age check runs only in findAll.
		if (mapCache.isEmpty()) {
			findAll();
		}
		List<PromCategory> promCategories = new ArrayList(categoryValues.size());
		for(Integer value :  categoryValues){
			// A value with no cached category adds null, so the result keeps the input's size and
			// order: [3, 99] with only 3 cached gives [category 3, null].
			promCategories.add((PromCategory) mapCache.get(value));
		}
		return promCategories;
	}

	public synchronized PromCategory findByValue(Integer categoryValue) {
		if (mapCache.isEmpty()) {
			findAll();
		}
		return (PromCategory) mapCache.get(categoryValue);
	}

	public synchronized void flush() {
		mapCache.clear();
	}

}
