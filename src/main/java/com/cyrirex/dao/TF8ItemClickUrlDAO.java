package com.cyrirex.dao;

import com.cyrirex.domain.ItemClickUrlMaxRate;
import com.cyrirex.domain.TF8ItemClickUrl;

import java.util.Date;
import java.util.List;

/**
 * 商品推广链接的DAO
 */
public interface TF8ItemClickUrlDAO {

	/**
	 * 保存商品推广链接
	 */
	public long addTF8ItemClickUrl(TF8ItemClickUrl clickUrl);

	/**
	 * 根据商品的ID得到商品的所有淘宝客的推广链接
	 * @param bmItemId
	 * @return
	 */
	public List<TF8ItemClickUrl> getTF8ItemClickUrlByItemId(long bmItemId);
	
	/**
	 * 根据商品的ID得到商品的所有淘宝客的推广链接（包括以前使用过的）
	 * @param bmItemId
	 * @return
	 */
	public List<TF8ItemClickUrl> getAllTF8ItemClickUrlByItemId(long bmItemId);
	
	/**
	 * 根据来源中心、招商渠道和原始数的ID查找出来有效的推广链接，这个要检测当前时间是否在有效时间内
	 * @param sourceType 
	 * @param bmUserId 
	 * @param tfbItemId 
	 * @return
	 */
	public TF8ItemClickUrl getValidClickUrlBySourceTypeAndSourceId(int sourceType,long bmUserId,long tfbItemId);
	/**
	 * 根据来源中心、招商渠道和原始数的ID查找出来推广链接
	 * @param sourceType 
	 * @param bmUserId 
	 * @param tfbItemId 
	 * @return
	 */
	public TF8ItemClickUrl getClickUrlBySourceTypeAndSourceId(int sourceType,long bmUserId,long tfbItemId);
	
	/**
	 * 根据来源中心、招商渠道和原始数的ID删除推广链接
	 * @param sourceType
	 * @param bmUserId
	 * @param tfbItemId
	 */
	public void deleteClickUrlBySourceTypeAndSourceId(int sourceType,long bmUserId,long tfbItemId);
	
	/**
	 * 根据ID删除推广链接
	 * @param id 
	 */
	public void deleteClickUrlById(long id);
	
	/**
	 * 根据来源中心、招商渠道和原始数的ID更新有效的推广链接
	 * @param sourceType 
	 * @param bmUserId 
	 * @param bmItemId 
	 */
	public void updateClickUrlBySourceTypeAndSourceId(int sourceType, long bmUserId, long bmItemId, String clickUrl, float rate, Date startTime, Date endTime);
	
	/**
	 * 根据来源中心、招商渠道和原始数的ID更新有效的推广链接的时间
	 * @param sourceType 
	 * @param bmUserId 
	 * @param bmItemId 
	 */
	public void updateClickUrlTimeByBySourceTypeAndSourceId(int sourceType, long bmUserId, long bmItemId,Date startTime, Date endTime);
	
	
	/**
	 * 得到所有的商品推广链接的数量
	 * 
	 * @return
	 */
	public int getTF8ItemClickUrlCount();

	/**
	 * 分页得到有效的链接的list
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public List<ItemClickUrlMaxRate> getValidTF8ItemClickUrlListByPage(int page, int pagesize);

}
