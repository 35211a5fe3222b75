/*
 * Stores and changes item click-url records through TF8ItemClickUrlDAO, and logs each add, delete
 * and change with its values. The central path is updateClickUrlBySourceTypeAndSourceId. It reads
 * the stored row for a sourceType, sourceId and itemId triple, then asks isClickUrlAndRateChange
 * whether the link or rate differs. Depending on the answer, it either deletes and re-adds the row
 * or updates it in place. getItemType turns sourceType into the label that every log line starts
 * with.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.TF8ItemClickUrlDAO;
import com.cyrirex.domain.ItemClickUrlMaxRate;
import com.cyrirex.domain.TF8ItemClickUrl;
import com.cyrirex.manager.TF8ItemClickUrlManager;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class TF8ItemClickUrlManagerImpl implements
		TF8ItemClickUrlManager {

	private static final Log log = LogFactory.getLog(TF8ItemClickUrlManagerImpl.class);
	
	@Autowired
	private TF8ItemClickUrlDAO tf8ItemClickUrlDAO;
	
	/**
	 * Returns the id the DAO gives back, after logging the item's link, rate and time range.
	 */
	public long addTF8ItemClickUrl(TF8ItemClickUrl tf8ItemClickUrl) {
		long id = tf8ItemClickUrlDAO.addTF8ItemClickUrl(tf8ItemClickUrl);
		log.error("新增" + getItemType(tf8ItemClickUrl.getSourceType()) + "itemId:" + tf8ItemClickUrl.getItemId() + "鹊桥链接:" + tf8ItemClickUrl.getClickUrl() 
				+ "rate: " + tf8ItemClickUrl.getRate() +" 开始时间：" + tf8ItemClickUrl.getStartTime() + "结束时间：" + tf8ItemClickUrl.getEndTime());
		return id;
	}

	/**
	 * sourceType 2 gets the second label, and every other value, such as 0 or 1, falls back to the
	 * first.
	 */
	private String getItemType(int sourceType) {
		String itemType = "品牌团商品";
		if (sourceType == 2) {
			itemType = "活动商品";
		}
		return itemType;
	}
	
	@Override
	public List<TF8ItemClickUrl> getTF8ItemClickUrlByItemId(long itemId) {
		return tf8ItemClickUrlDAO.getTF8ItemClickUrlByItemId(itemId);
	}
	
	/**
	 * Deletes first, then logs the item and sourceId whose link was removed.
	 */
	public void deleteClickUrlBySourceTypeAndSourceId(int sourceType,
			long sourceId, long itemId) {
		tf8ItemClickUrlDAO.deleteClickUrlBySourceTypeAndSourceId(sourceType, sourceId, itemId);
		log.error("删除" + getItemType(sourceType) +  " itemId:" + itemId + " ,sourceId:" + sourceId + "鹊桥链接......");;
	}
	
	/**
	 * Reads the stored row before any change so that the final log can still show the old link,
	 * rate and times, which are gone after a delete. Each old value prints as null when no row
	 * existed.
	 */
	public void updateClickUrlBySourceTypeAndSourceId(int sourceType, long sourceId, 
			long itemId, String newClickUrl, float rate, Date startTime, Date endTime) {
		TF8ItemClickUrl oldClickUrlObj = getClickUrlBySourceTypeAndSourceId(sourceType, sourceId, itemId);
		// When the link or the rate changed, or no row is stored yet, the old row is deleted and a
		// new row is inserted. Otherwise the existing row is updated in place; a null field in it
		// also goes to the in-place update.
		if (isClickUrlAndRateChange(oldClickUrlObj, newClickUrl, rate)) {
			//鹊桥链接有变
			deleteClickUrlBySourceTypeAndSourceId(sourceType, sourceId, itemId);
			// The replacement row carries the new values and deleteFlag 0. It goes through
			// addTF8ItemClickUrl, so both the delete and the insert get their own log lines.
			TF8ItemClickUrl tf8ItemClickUrl = new TF8ItemClickUrl();
			tf8ItemClickUrl.setSourceType(sourceType);
			tf8ItemClickUrl.setSourceId(sourceId);
			tf8ItemClickUrl.setItemId(itemId);
			tf8ItemClickUrl.setRate(rate);
			tf8ItemClickUrl.setStartTime(startTime);
			tf8ItemClickUrl.setEndTime(endTime);
			tf8ItemClickUrl.setClickUrl(newClickUrl);
			tf8ItemClickUrl.setDeleteFlag(0);
			addTF8ItemClickUrl(tf8ItemClickUrl);
		} else {
			tf8ItemClickUrlDAO.updateClickUrlBySourceTypeAndSourceId(sourceType, sourceId, 
					itemId, newClickUrl, rate, startTime, endTime);
		}
		log.error("修改" + getItemType(sourceType) + "itemId:" + itemId 
				+ "鹊桥链接，旧的鹊桥链接：" + (oldClickUrlObj == null ? null : oldClickUrlObj.getClickUrl())
				+ "， 旧的rate: " + (oldClickUrlObj == null ? null : oldClickUrlObj.getRate())
				+ "， 旧的开始时间：" + (oldClickUrlObj == null ? null : oldClickUrlObj.getStartTime()) + 
				"， 旧结束时间：" + (oldClickUrlObj == null ? null : oldClickUrlObj.getEndTime()) + "， 新的鹊桥链接：" + newClickUrl + "，新的rate: " + rate + "， 新的开始时间：" + startTime + "， 新的结束时间：" + endTime);
	}
	
	/**
	 * 对比传入的参数 以及db中保存的值 判断是否发生改变
	 */
	private boolean isClickUrlAndRateChange(TF8ItemClickUrl tf8ItemClickUrl, String newClickUrl, float newRate) {
		try {
			// When no row is stored yet, this counts as a change, so the caller inserts the link.
			if (tf8ItemClickUrl == null) {
				return true;
			}
			// The same link and rate mean no change. For example, stored "u" with rate 0.5 against
			// new "u" with 0.5 returns false, while a new rate of 0.6 returns true. The float
			// argument is autoboxed for compareTo.
			if (tf8ItemClickUrl.getClickUrl().equals(newClickUrl) && tf8ItemClickUrl.getRate().compareTo(newRate) == 0) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Uses a separate DAO query from getClickUrlBySourceTypeAndSourceId. The update path above
	 * reads through the latter, not this one.
	 */
	public TF8ItemClickUrl getValidClickUrlBySourceTypeAndSourceId(
			int sourceType, long sourceId, long itemId) {
		return tf8ItemClickUrlDAO.getValidClickUrlBySourceTypeAndSourceId(sourceType, sourceId, itemId);
	}
	
	public TF8ItemClickUrl getClickUrlBySourceTypeAndSourceId(int sourceType,
			long sourceId, long itemId) {
		return tf8ItemClickUrlDAO.getClickUrlBySourceTypeAndSourceId(sourceType, sourceId, itemId);
	}
	
	/**
	 * Changes only the start and end times of the stored link, then logs the new times.
	 */
	public void updateClickUrlTimeByBySourceTypeAndSourceId(int sourceType,
			long sourceId, long itemId, Date startTime, Date endTime) {
		tf8ItemClickUrlDAO.updateClickUrlTimeByBySourceTypeAndSourceId(sourceType, sourceId, itemId, startTime, endTime);
		log.error("修改" + getItemType(sourceType) + "itemId:" + itemId + "，sourceId：" + sourceId + "，鹊桥链接的开始时间为" + startTime + "， 结束时间为： "
				+ endTime);
	}
	
	public int getTF8ItemClickUrlCount() {
		return tf8ItemClickUrlDAO.getTF8ItemClickUrlCount();
	}
	
	/**
	 * pageNo and pageSize are passed to the DAO without any check.
	 */
	public List<ItemClickUrlMaxRate> getValidTF8ItemClickUrlListByPage(int pageNo, int pageSize) {
		return tf8ItemClickUrlDAO.getValidTF8ItemClickUrlListByPage(pageNo, pageSize);
	}
	
	/**
	 * Unlike the delete by source, this delete writes no log line.
	 */
	public void deleteClickUrlById(long id) {
		tf8ItemClickUrlDAO.deleteClickUrlById(id);
	}

	public List<TF8ItemClickUrl> getAllTF8ItemClickUrlByItemId(long itemId) {
		return tf8ItemClickUrlDAO.getAllTF8ItemClickUrlByItemId(itemId);
	}

	/**
	 * Returns the first element of the DAO list, or null when the list is null or empty. Which row
	 * comes first depends on the order the DAO returns. Caching is left to the CacheData
	 * annotation, whose interval here is 24*3600 = 86400.
	 */
	@Override
	@CacheData(interval=24*3600)
	public TF8ItemClickUrl getActiveTF8ItemClickUrlByItemIdFromCache(long itemId) {
		List<TF8ItemClickUrl> clickUrlList = tf8ItemClickUrlDAO.getTF8ItemClickUrlByItemId(itemId);
		if (clickUrlList != null && clickUrlList.size() > 0) {
			return clickUrlList.get(0);
		}
		return null;
	}
	
}
