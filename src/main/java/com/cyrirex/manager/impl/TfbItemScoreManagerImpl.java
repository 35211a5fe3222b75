/*
 * Reads and writes item score lists, both as rows through TfbItemScoreDAO and as whole lists in
 * the Redis cache from CacheManager. Redis lists use an A/B pair per code. A writer first puts the
 * new list under the inactive version's key, then points the switch key at that version. A reader
 * reads the switch, treating a blank one as A, and fetches the list under the matching key.
 * getTfbItemScoreListByMmsCategoryCode sends codes 0–4 and codes of 100 or more to the database,
 * and all other codes to the newer Redis layout.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.dao.TfbItemScoreDAO;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TfbItemScoreManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TfbItemScoreManagerImpl implements TfbItemScoreManager {

	private Log log = LogFactory.getLog(TfbItemScoreManagerImpl.class);

	private CacheManager cacheManager;// 缓存
	private TfbItemScoreDAO tfbItemScoreDAO;

	private ItemManager itemManager;

	/**
	 * Namespace of the deprecated Redis methods; the *New methods use ITEM_SCORE_NAMESPACE_NEW.
	 */
	private String ITEM_SCORE_NAMESPACE = "item_score";

	private String ITEM_SCORE_NAMESPACE_NEW = "item_score_new";
	/**
	 * Prefix shared by both key layouts.
	 */
	private String KEY_MMS_ITEMS_SCORE = "item_score_key_";

	/**
	 * Prefix of the key that holds the active version letter for a code.
	 */
	private String CURRENT_SCORE_VERSION_SWITCH = "item_score_version_siwtch_";
	private String SWITCH_VERSION_A = "A";
	private String SWITCH_VERSION_B = "B";

	public void setItemManager(ItemManager itemManager) {
		this.itemManager = itemManager;
	}

	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public void setTfbItemScoreDAO(TfbItemScoreDAO tfbItemScoreDAO) {
		this.tfbItemScoreDAO = tfbItemScoreDAO;
	}

	private String buildMmsItemsScoreKey(long categoryCode){
		// Code 7 gives "item_score_key_7_", and callers append the version letter, as in
		// "item_score_key_7_A".
		return new StringBuilder(String.valueOf(KEY_MMS_ITEMS_SCORE)).append(categoryCode).append("_").toString();
	}

	/* (non-Javadoc)   根据分类码获取分值列表：0-4及100以上从DB查询，其余从缓存获取
	 * @see com.cyrirex.manager.TfbItemScoreManager#getTfbItemScoreListByMmsCategoryCode(long)
	 */
	@Override
	public List<TfbItemScore> getTfbItemScoreListByMmsCategoryCode(
			long mmsCategoryCode) {

		List<TfbItemScore> scores = new ArrayList<TfbItemScore>();

		// For example, codes 3 and 150 read rows from the database, while 50 or -1 read the Redis
		// list stored under sort code "50" or "-1".
		if((mmsCategoryCode >= 0 && mmsCategoryCode <= 4) || mmsCategoryCode >= 100){
			//该方法只支持，全网&分类首页
			scores = tfbItemScoreDAO
					.getTfbItemScoreListByMmsCategoryCode(mmsCategoryCode);

			log.error(
					new StringBuilder("get score from db for code ")
							.append(mmsCategoryCode).append(",result size :")
							.append(scores == null ? 0 : scores.size())
							.toString());
		} else {
			//全网&全站(新品/热销）
			return getItemScoreListNew(new StringBuilder(String.valueOf(mmsCategoryCode)).toString());
		}
		return scores;
	}

	@Deprecated
	private List<TfbItemScore> getScoreFromRedis(long mmsCategoryCode){
		String scoreCacheSwitch = (String) cacheManager
				.getRedisCache()
				.get(ITEM_SCORE_NAMESPACE,
						new StringBuilder(String.valueOf(CURRENT_SCORE_VERSION_SWITCH)).append(mmsCategoryCode).toString());

		// A blank switch means A, the same default the writers use, so reader and writer agree
		// before the first switch is written.
		if(StringUtils.isBlank(scoreCacheSwitch)){
			scoreCacheSwitch = SWITCH_VERSION_A;
		}

		long start  = System.currentTimeMillis();
		@SuppressWarnings("unchecked")
		List<TfbItemScore> scores = (List<TfbItemScore>) cacheManager
				.getRedisCache()
				.get(ITEM_SCORE_NAMESPACE,
						new StringBuilder(String.valueOf(buildMmsItemsScoreKey(mmsCategoryCode))).append(scoreCacheSwitch).toString());

		long end  = System.currentTimeMillis();
		log.error(
				new StringBuilder("get score from redis for code ")
						.append(mmsCategoryCode).append(",result size :")
						.append(scores == null ? 0 : scores.size()).append(",total cost ").append((end - start)).append(" millseconds.")
						.toString());

		return scores;
	}

	public TfbItemScore getTfbItemScoreByBmCatCodeAndTfbItemId(long id,
			Long categoryCode) {
		return tfbItemScoreDAO.getTfbItemScoreByBmCatCodeAndTfbItemId(id,
				categoryCode);
	}

	/**
	 * Updates the row if one exists for the item and category. Otherwise it inserts one, filling
	 * tbItemId and the start and end times from the item loaded by its id.
	 */
	public void updateItemScore(long tfbItemId, Long categoryCode, double sort)
			throws ManagerException {
		TfbItemScore tfbItemScore = tfbItemScoreDAO
				.getTfbItemScoreByBmCatCodeAndTfbItemId(tfbItemId,
						categoryCode);
		if (tfbItemScore == null) {
			ItemTF8 itemTf8 = itemManager.getItemByIdNo(new StringBuilder(
					String.valueOf(tfbItemId)).toString());
			tfbItemScore = new TfbItemScore();
			tfbItemScore.setTfbItemId(tfbItemId);
			tfbItemScore.setTbItemId(itemTf8.getTbItemId());
			tfbItemScore.setMmsCategoryCode(categoryCode);
			tfbItemScore.setSort(sort);
			tfbItemScore.setStartTime(itemTf8.getStart());
			tfbItemScore.setEndTime(itemTf8.getEnd());
			tfbItemScoreDAO.saveItemScore(tfbItemScore);
		} else {
			tfbItemScoreDAO.updateItemScore(tfbItemId, categoryCode, sort);
		}
	}

	public void resetItemScore(Long categoryCode) {
		tfbItemScoreDAO.resetItemScore(categoryCode);
	}

	public void updateStartEndTime(long tfbItemId, Date start, Date end) {
		tfbItemScoreDAO.updateStartEndTime(tfbItemId, start, end);
	}

	@Deprecated
	public void saveItemScoreList(final Long mmsCategoryCode, List<TfbItemScore> scoreList) {
		if(CollectionUtils.isNotEmpty(scoreList)){

			String currentSwitch = (String) cacheManager
					.getRedisCache()
					.get(ITEM_SCORE_NAMESPACE,
							new StringBuilder(String.valueOf(CURRENT_SCORE_VERSION_SWITCH)).append(mmsCategoryCode).toString());

				if(StringUtils.isBlank(currentSwitch)){
					currentSwitch = SWITCH_VERSION_A;
				}

				// The new list always goes to the version that is not active, so readers keep the
				// complete old list until the switch moves.
				String anOtherSwitch = SWITCH_VERSION_B;
				if(currentSwitch.equals(SWITCH_VERSION_B)){
					anOtherSwitch = SWITCH_VERSION_A;
				}

			try {

				log.error(new StringBuilder("saveItemScoreList for code ").append(mmsCategoryCode).append(" size : ").append(scoreList.size()).toString());

				// 使用新的缓存key
				cacheManager.getRedisCache().put(ITEM_SCORE_NAMESPACE,  new StringBuilder(String.valueOf(buildMmsItemsScoreKey(mmsCategoryCode))).append(anOtherSwitch).toString(),
						scoreList, 86400);

				// 如果成功，更新key
				cacheManager.getRedisCache().put(ITEM_SCORE_NAMESPACE,  new StringBuilder(String.valueOf(CURRENT_SCORE_VERSION_SWITCH)).append(mmsCategoryCode).toString(),
						anOtherSwitch);

			} catch (Exception e) {
				// Failures are logged and swallowed. If the list write fails, the switch is never
				// moved and readers stay on the old version.
				log.error(new StringBuilder(
						"saveItemScoreList...fail..").append(mmsCategoryCode)
						.toString());
			}
		}

	}

	public void saveItemScoreListNew(final String sortCode, List<TfbItemScore> scoreList) {

		String switchKey = buildSwitchKey(sortCode);
		String scoreKey = null;

		// A null or empty list writes nothing, and the active version stays as it was.
		if(CollectionUtils.isNotEmpty(scoreList)){

			//1.检查当前活动A/B
			String currentSwitch = (String) cacheManager.getRedisCache().get(ITEM_SCORE_NAMESPACE_NEW, switchKey);

			if(StringUtils.isBlank(currentSwitch)){
				currentSwitch = SWITCH_VERSION_A;
			}

			//2.切换到另外一个
			String anotherSwitch = SWITCH_VERSION_B;
			if(currentSwitch.equals(SWITCH_VERSION_B)){
				anotherSwitch = SWITCH_VERSION_A;
			}

			//3.缓存更新到新切换到的
			scoreKey = buildScoreKey(sortCode,anotherSwitch);
			try {

				log.error(new StringBuilder("saveItemScoreList for ").append(scoreKey).append(" size : ").append(scoreList.size()).toString());

				// 使用新的缓存key
				cacheManager.getRedisCache().put(ITEM_SCORE_NAMESPACE_NEW,scoreKey,
						scoreList, 86400);

				// 如果成功，更新key
				cacheManager.getRedisCache().put(ITEM_SCORE_NAMESPACE_NEW, switchKey,
						anotherSwitch);

			} catch (Exception e) {
				log.error(new StringBuilder("saveItemScoreListNew...fail..").append(scoreKey).toString());
			}
		}
	}

	@Override
	public List<TfbItemScore> getItemScoreListNew(final String sortCode) {

		String switchKey = buildSwitchKey(sortCode);
		String scoreKey = null;

		//1.获取当前使用的版本A/B
		String currentSwitch = (String) cacheManager.getRedisCache().get(ITEM_SCORE_NAMESPACE_NEW, switchKey);
		if(StringUtils.isBlank(currentSwitch)){
			currentSwitch = SWITCH_VERSION_A;
		}

		//2.获取当前缓存用户使用的分值分组
		scoreKey = buildScoreKey(sortCode,currentSwitch);

		long start = System.currentTimeMillis();
		@SuppressWarnings("unchecked")
		List<TfbItemScore> scores = (List<TfbItemScore>)cacheManager.getRedisCache().get(ITEM_SCORE_NAMESPACE_NEW,scoreKey);
		long end = System.currentTimeMillis();

		log.error(new StringBuilder("get score from redis for  ").append(scoreKey).append(",result size :")
				.append(scores == null ? 0 : scores.size()).append(",total cost ").append((end - start)).append(" millseconds.").toString());

		return scores;
	}

	private String buildSwitchKey(String sortCode){
		return new StringBuilder(String.valueOf(CURRENT_SCORE_VERSION_SWITCH)).append(sortCode).toString();
	}

	private String buildScoreKey(String sortCode,String switchVersion){
		return new StringBuilder(String.valueOf(KEY_MMS_ITEMS_SCORE)).append(sortCode).append("_").append(switchVersion).toString();
	}
}
