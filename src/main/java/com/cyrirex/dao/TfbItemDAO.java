package com.cyrirex.dao;

import com.cyrirex.domain.ItemTF8;

import java.util.Date;
import java.util.List;

/**
 * 来源于本站的商品
 * 
 */
public interface TfbItemDAO {
	
	/**
	 * 分页查询商品，根据类目和子类目
	 * @param categoryId 包含了来源中心的ID，通过这个来判断
	 * @param bmCategoryCodes 一个或多个类目ID
	 * @param bmSubCategoryCodes 一个或多个子类目
	 * @return
	 */
	public List<ItemTF8> getMmsItemsByBmCategoryIdsAndBmSubCategoryIds(
			Integer categoryId, long[] bmCategoryCodes,
			long[] bmSubCategoryCodes);
	
	/**
	 * 按售价范围和排序标准分页查询商品，根据类目和子类目 rank desc
	 * @param categoryId 包含了来源中心的ID，通过这个来判断
	 * @param bmCategoryCodes 一个或多个类目ID
	 * @param bmSubCategoryCodes 一个或多个子类目
	 * @param minPrice 最小价格
	 * @param maxPrice 最大价格
	 * @return
	 */
	public List<ItemTF8> getMmsItemsByBmCategoryIdsAndBmSubCategoryIds(
			Integer categoryId, long[] bmCategoryCodes, long[] bmSubCategoryCodes, float minPrice,
			float maxPrice);
	
	/**
	 * 根据价格查询商品
	 * @param price
	 * @return
	 */
	public List<ItemTF8> getMmsItemsByPrice(long price);

	/**
	 * 根据推广类目ID统计会员商品数量
	 * @param promCategoryId
	 * @return
	 */
	public int countMemberItemsByPromCategoryId(Integer promCategoryId);

	/**
	 * 查询同一类目，按照样品年份的倒序，然后按照商品的排序来
	 * @param categoryId
	 * @param bmCategoryCodes 这里是一二级ID合在一起的
	 * @param bmSubCategoryCodes
	 * @return
	 */
	public List<ItemTF8> getItems4NewestSort(
			Integer categoryId, long[] bmCategoryCodes,
			long[] bmSubCategoryCodes);
	
	/**
	 * 查询某个时间段内商品的上架数量
	 * @param rank 可以为null
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public int getItemNumBetweenTimes(Integer rank, Date startTime, Date endTime);
	
	/**
	 * 根据类目和子类目查询商品个数
	 * 
	 * @param categoryId
	 * @param subCategoryId
	 * @return
	 */
	public int countMmsItemsByCategoryIdAndSubCategoryId(long categoryId, long subCategoryId);
	
	/**
	 * 根据商品Rank查询商品
	 * 
	 * @param rank
	 * @return
	 */
	public List<ItemTF8> getMmsItemsByNewBrank(Integer rank);
	
	
	/**
	 * 获取所有商品Id
	 * 
	 * @return
	 */
	public List<Long> getAllMemberItemIds();

	
}
