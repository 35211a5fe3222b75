/*
 * Builds the ordered item lists shown to users for whole-site pages and for marketing categories,
 * caching the results in memory. getItemsByPageNo serves pages from a static map that
 * initNewBrankDataMap fills with pre-cut pages; the map is rebuilt under a lock when missing or
 * stale. getMmsItemsByMmsCategoryQueryParamWithPager reads a local cache whose loader,
 * initMmsItemsByMmsCategoryQueryParamWithPager, fetches items from iCItemTF8Manager. The loader
 * then picks a score list from tfbItemScoreManager and sorts the items in place with a score
 * comparator. The remaining methods pass queries through to the item manager or the DAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.common.ItemCacheHelper;
import com.cyrirex.common.NewCategoryType;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.dao.TfbItemDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.category.MmsCategoryQueryParam;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.common.ItemTF8SortCode;
import com.cyrirex.item.dao.ICCategoryDAO;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.MmsCategory;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.query.ItemTF8QueryParam;
import com.cyrirex.item.query.MmsItemQueryParam;
import com.cyrirex.manager.TfbItemManager;
import com.cyrirex.manager.TfbItemScoreManager;
import com.cyrirex.sort.mmsitem.TfbMmsItemComparator;
import com.cyrirex.sort.mmsitem.TfbMmsItemScoreComparator;
import com.cyrirex.utils.DateUtilsForWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TfbItemManagerImpl implements TfbItemManager {

	private static final Log	log	= LogFactory
													.getLog(TfbItemManagerImpl.class);

	private TfbItemDAO tfbItemDAO;
	private TfbItemScoreManager tfbItemScoreManager;
	private ICItemTF8Manager iCItemTF8Manager;

	@Resource
	private ICCategoryDAO iCCategoryDAO;

	public void setTfbItemDAO(TfbItemDAO tfbItemDAO) {
		this.tfbItemDAO = tfbItemDAO;
	}

	public void setiCItemTF8Manager(ICItemTF8Manager iCItemTF8Manager) {
		this.iCItemTF8Manager = iCItemTF8Manager;
	}

	public void setTfbItemScoreManager(TfbItemScoreManager tfbItemScoreManager) {
		this.tfbItemScoreManager = tfbItemScoreManager;
	}

	@Deprecated
	public Map<String, Object> initNewBrankDataMap(int pageSize){
		Map<String, Object> data = new ConcurrentHashMap<String, Object>();
		int totalPage = 0;
		ItemTF8QueryParam param = new ItemTF8QueryParam();
		param.setHot(1);

		PageBean<ItemTF8> pageBean = iCItemTF8Manager.getActiveItemTF8ByPromCategoryCode(param);

		List<ItemTF8> itemTf8List = pageBean.getList();
		if (itemTf8List != null && itemTf8List.size() > 0) {
			int totalCount = pageBean.getTotalRows();
			// Rounds the page count up, so 23 rows at pageSize 10 give 2 full pages plus one
			// partial page, or 3.
			totalPage = totalCount % pageSize == 0 ? totalCount / pageSize
			        : (totalCount / pageSize) + 1;

			// The score list used for ordering belongs to promotion category 0, whatever items the
			// query returned.
			Long tfbScoreCode = NewCategoryType.getValueByPromCatCode(0, false);
			List<TfbItemScore> sortList = tfbItemScoreManager
			        .getTfbItemScoreListByMmsCategoryCode(tfbScoreCode);

			Collections.sort(itemTf8List, new TfbMmsItemComparator(sortList));

			// Pages are stored under the keys "1" to "totalPage" as strings, and getItemsByPageNo
			// reads them back with String.valueOf(pageNo).
			for (int i = 1; i <= totalPage; i++) {
				data.put(String.valueOf(i),
				        Tf8CollectionUtils.getList(itemTf8List, pageSize, i));
			}
			// totalRows is only written when the list is non-empty, and only then is totalPage
			// above zero. getItemsByPageNo reads totalRows only when totalPage > 0, so the cast
			// there never meets a missing key.
			data.put("totalRows", totalCount);
		}

		data.put("totalPage", totalPage);
		// The stamp is what getItemsByPageNo checks, through refreshOrMoreThanMinutes with 5, to
		// decide on a rebuild.
		data.put("timeStamp", System.currentTimeMillis());
		return data;
	}

	/**
	 * Static, so every instance shares one page map. Its pages are cut with the pageSize of the
	 * call that rebuilt it, even if a later call passes another size.
	 */
	private static Map<String, Object>	newBrankItemTF8Map	= null;
	private static final Object			newBrankItemTF8DataLock	= new Object();

	public PageBean<ItemTF8> getItemsByPageNo(final int pageNo, final int pageSize) {

		// The check is made once without the lock and again inside it, so threads that queued
		// behind a rebuild do not each repeat it.
		if(newBrankItemTF8Map == null || DateUtilsForWeb.refreshOrMoreThanMinutes(newBrankItemTF8Map.get("timeStamp"), 5)){
			synchronized (newBrankItemTF8DataLock) {
				if(newBrankItemTF8Map == null){
					newBrankItemTF8Map = initNewBrankDataMap(pageSize);
				}else if(DateUtilsForWeb.refreshOrMoreThanMinutes(newBrankItemTF8Map.get("timeStamp"), 5)){
					newBrankItemTF8Map.put("timeStamp", System.currentTimeMillis());
					newBrankItemTF8Map = initNewBrankDataMap(pageSize);
				}
			}
		}

		Integer totalPage = (Integer)newBrankItemTF8Map.get("totalPage");

		// An empty map or a pageNo past the last page returns an empty PageBean. A pageNo below 1
		// passes this test, but no page key matches it, so the list is null.
		if(totalPage.intValue() > 0 && totalPage.intValue() >= pageNo){

			Integer totalRows = (Integer)newBrankItemTF8Map.get("totalRows");

			PageBean<ItemTF8> pageBean = new PageBean<ItemTF8>(pageSize, pageNo, totalRows.intValue());

			pageBean.setList((List<ItemTF8>) newBrankItemTF8Map.get(String.valueOf(pageNo)));

			return pageBean;

		}else{

			return new PageBean<ItemTF8>();
		}
	}

	/**
	 *
		这里充分尽用了cache机制，是目前最简单的一种方数据缓存形式
	 */
	@Override
	public List<ItemTF8> getMmsItemsByMmsCategoryQueryParamWithPager(MmsItemQueryParam mmsQueryParam) {
		// The key leaves out the page, so one cached list holds the full sorted result for every
		// page of the same query.
		String key = mmsQueryParam.generateTotalItemKeyWithoutPage();
		// 实例化缓存
		LocalCacheContainer.InternalCacheInitializer<List<ItemTF8>> initer = new LocalCacheContainer.InternalCacheInitializer<List<ItemTF8>>(){
			@Override
			public List<ItemTF8> getInternalCacheValue() {
                // Logged on every load, so the log shows how often the cache misses or refreshes.
                log.error("getMmsItemsByMmsCategoryQueryParamWithPager was invoked refresh");
				return initMmsItemsByMmsCategoryQueryParamWithPager(mmsQueryParam);
			}
		};
		// On a miss or refresh the cache calls the initializer above, which captures mmsQueryParam
		// and runs the full fetch and sort.
		return ItemCacheHelper.mmsItemListLocalCache.getFromCache(key, 2, initer);
	}

	private List<ItemTF8> initMmsItemsByMmsCategoryQueryParamWithPager(MmsItemQueryParam mmsQueryParam) {

        List<ItemTF8> itemTF8List = new ArrayList<ItemTF8>();

        // 特殊处理“白菜价”
        if(mmsQueryParam.getMmsCategoryCode() == 1L ||
                mmsQueryParam.getMmsCategoryCode() == 2L){

            ItemTF8QueryParam param = new ItemTF8QueryParam();
            param.setPromCategoryCode(mmsQueryParam.getPromCategoryCode());
            param.setShowPositionFlag(mmsQueryParam.getShowPositionFlag());
            param.setFeaturedFlag(mmsQueryParam.getFeaturedFlag());

            // Code 1 caps the end price at 9 and code 2 sets the start price to 9. The other
            // fields copied are the promotion, show-position and featured flags, and the MMS
            // category codes are not passed on.
            if(mmsQueryParam.getMmsCategoryCode() == 1L){
                param.setEndPrice(9F);
            }else if(mmsQueryParam.getMmsCategoryCode() == 2L){
                param.setStartPrice(9F);
            }

            PageBean<ItemTF8> pageBean = iCItemTF8Manager.getActiveItemTF8ByPromCategoryCode(param);
            // This branch may leave the list null if the page has none; the null check below then
            // skips sorting and null is returned.
            itemTF8List = pageBean.getList();
        }else{
            itemTF8List = this.getItemsByMmsCategoryQueryParam(mmsQueryParam);
        }

        if(itemTF8List != null){
            boolean isNewSort = mmsQueryParam.isNewSort();
            List<TfbItemScore> sortList = new ArrayList<TfbItemScore>();
            boolean categorySearch = mmsQueryParam.getMmsCategoryCode() != 0 || mmsQueryParam.getMmsSubCategoryCode() != 0 ;//是否根据营销系统类目搜索，默认是全站搜索
            // Promotion category 0 is ordered by TfbMmsItemScoreComparator with a score list
            // chosen by key. Other promotion categories use TfbMmsItemComparator.
            if(mmsQueryParam.getPromCategoryCode()==0){
                if(!categorySearch) {//全网&全站
                    int sortCode;
                    if (mmsQueryParam.isNewSort()) {
                        sortCode = ItemTF8SortCode.NEW_99_SCORE.getSortCode();
                    } else {
                        sortCode = ItemTF8SortCode.HOT_99_SCORE.getSortCode();
                    }
                    // The key is the enum's numeric sort code written as a string.
                    sortList = tfbItemScoreManager.getItemScoreListNew(new StringBuilder(String.valueOf(sortCode)).toString());
                } else {//全网&分类
                    String sortCategoryCode = null;
                    if (mmsQueryParam.getMmsSubCategoryCode() != 0){//有二级目录，查找二级目录对应的顶级目录的分值列表
                        MmsCategory mmsCategory = this.iCCategoryDAO.getMmsCategoryByCode(mmsQueryParam.getMmsSubCategoryCode());
                        sortCategoryCode = String.valueOf(mmsCategory.getParentCategoryCode());
                    } else {
                        sortCategoryCode = String.valueOf(mmsQueryParam.getMmsCategoryCode());
                    }
                    // For example, category 5 with new sorting gives the key "5_new". With only a
                    // subcategory, its parent's code is used instead.
                    String sortCode = new StringBuilder(String.valueOf(sortCategoryCode)).append("_").append(mmsQueryParam.isNewSort() ? "new" : "hot").toString();

                    sortList = tfbItemScoreManager.getItemScoreListNew(sortCode);
                }
                //排序
                Collections.sort(itemTF8List, new TfbMmsItemScoreComparator(sortList));
            } else {
                //处理品牌分类下面子类目新品全排序
                if (isNewSort && categorySearch) {
                    long selectMmsCategoryCode = mmsQueryParam.getSelectCategoryCode();
                    sortList = tfbItemScoreManager.getTfbItemScoreListByMmsCategoryCode(selectMmsCategoryCode);
                    Map<Long, Double> sorted = new HashMap<>(); // Long-> item id
                    double maxSort = 0;//default to max sort
                    // The first score seen for each tbItemId wins. maxSort ends one above the
                    // largest score seen: for sorts 3, 7 and 7.5, the 7 sets it to 8 and the 7.5
                    // does not exceed 8. With no positive sort it stays 0.
                    for (TfbItemScore score : sortList) {
                        if (!sorted.containsKey(score.getTbItemId())) {
                            sorted.put(score.getTbItemId(), score.getSort());
                            if (score.getSort() > maxSort) {
                                //排首页的，分值最高;下一个：+1，避免重复
                                maxSort = score.getSort() + 1;
                            }
                        }
                    }
                    // The list size scales the computed scores below, so a larger result spreads
                    // the added items further apart.
                    int totalSize = itemTF8List.size();
                    // Remembered only so the log can report how many scores this pass added.
                    int sizeBefore = sortList.size();//排首页的长度
                    for(ItemTF8 itemTf8 : itemTF8List) {//默认不在首页的（属于正常爆款）取item的购买人气来算分值
                        if(!sorted.containsKey(itemTf8.getTbItemId())) {//素材有，但是爆光位没有该商品
                            // Items that have no score but are shown on the index all share
                            // maxSort, which places them above every existing score.
                            if (itemTf8.isShowAtIndex()) {//不在其他排序中，但是在首页中有展示
                                sortList.add(
                                        new TfbItemScore(itemTf8.getId(),//代理id
                                                itemTf8.getTbItemId(),//淘宝商品id
                                                selectMmsCategoryCode,//给定目录值
                                                maxSort,
                                                itemTf8.getStart(),
                                                itemTf8.getEnd()
                                        )
                                );

                            } else if(itemTf8.getCategoryId()==20 && !itemTf8.isShowAtIndex()) {
                                // Example: tbItemId 1000, realprice 50, rate 2 and 10 items give
                                // 1000/50/2 = 10, then ×100 = 1000, then ×10 = 10000, plus maxSort
                                // 8, for 10008. Items in other categories that are not on the
                                // index get no added score.
                                double sort = maxSort + Math.abs((itemTf8.getTbItemId()/itemTf8.getRealprice().floatValue()/itemTf8.getRate().floatValue()) * 100f) * totalSize;
                                sortList.add(
                                        new TfbItemScore(
                                                itemTf8.getId(),//代理id
                                                itemTf8.getTbItemId(),//淘宝商品id
                                                selectMmsCategoryCode,//给定目录值
                                                sort,
                                                itemTf8.getStart(),
                                                itemTf8.getEnd()
                                        )
                                );
                            }
                        }
                    }
                    int sizeAfter = sortList.size();
                    log.error(
                            new StringBuilder("pinpait  category  shuttle score,create ").append(sizeAfter - sizeBefore).append(" score...").toString()
                    );
                } else {
                    // A sort code set on the query wins. Otherwise NEW_ or HOT_CHAOGAOFAN_INDEX is
                    // chosen from isNewSort.
                    ItemTF8SortCode sortValue = mmsQueryParam.getItemTF8SortCode();
                    if (sortValue == null) {
                        //定义默认值
                        if (isNewSort) {
                            sortValue = ItemTF8SortCode.NEW_CHAOGAOFAN_INDEX;
                        } else {
                            sortValue = ItemTF8SortCode.HOT_CHAOGAOFAN_INDEX;
                        }
                        log.error(String.format("排序算法未设置，使用默认算%s", sortValue));
                    }
                    else
                    {
                        log.error(String.format("使用排序算法%s进行排序", sortValue));
                    }

                    sortList = tfbItemScoreManager.getItemScoreListNew(new StringBuilder().append(sortValue.getSortCode()).toString());


                    // An empty or missing score list is only logged, and the sort below still runs
                    // with it.
                    if (sortList == null || sortList.isEmpty()) {
                        log.error(
                                new StringBuilder(" mms item sort empty scores found with ->")
                                        .append(mmsQueryParam)
                                        .append(", ->")
                                        .append(sortValue)
                                        .append(", 排序任务未运行或者没有该种排序任务")
                                        .toString());
                    }

                }
                // The comparator also receives both flags, so the same score list can order items
                // differently for new or hot and for category or whole-site queries.
                Collections.sort(itemTF8List, new TfbMmsItemComparator(sortList, isNewSort, categorySearch));
            }
		}

		return itemTF8List;
	}

	public List<ItemTF8> getItemsByMmsCategoryQueryParam(MmsItemQueryParam mmsQueryParam) {

		ItemTF8QueryParam param = new ItemTF8QueryParam();
		param.setShowPositionFlag(mmsQueryParam.getShowPositionFlag());
		param.setPromCategoryCode(mmsQueryParam.getPromCategoryCode());
		param.setMmsCategoryCode(mmsQueryParam.getMmsCategoryCode());
		param.setMmsSubCategoryCode(mmsQueryParam.getMmsSubCategoryCode());
		param.setFeaturedFlag(mmsQueryParam.getFeaturedFlag());

		PageBean<ItemTF8> pageBean = iCItemTF8Manager.getActiveItemTF8ByPromCategoryCode(param);

		// A missing page or list becomes an empty list, so this method never returns null.
		return (pageBean == null || pageBean.getList() == null) ? new ArrayList<ItemTF8>(0) : pageBean.getList();
	}

	public List<ItemTF8> getItems4NewestSort(MmsCategoryQueryParam mmsQueryParam) {
    	ItemTF8QueryParam qp = new ItemTF8QueryParam();
    	// Limits the query to items shown on the index within the given promotion category.
    	qp.showAtIndex(true);
    	qp.setPromCategoryCode(mmsQueryParam.getPromCategoryId());

    	return iCItemTF8Manager.getItemTF8ForNewestSort(qp);
	}

	public int getItemNumBetweenTimes(Integer promCategoryId, Date startTime, Date endTime) {
		return tfbItemDAO.getItemNumBetweenTimes(promCategoryId, startTime, endTime);
	}
}
