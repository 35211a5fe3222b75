/*
 * Serves walk categories, coupon titles, coupon categories, category details and coupon ads by
 * delegating to WalkDAO, and links coupon ads to items fetched through ICItemManager. Apart from
 * getCouponAdvById and getCouponCategoryRecommendList, the DAO-backed methods wrap their calls so
 * that any exception is logged and rethrown as a ManagerException with ErrorCode.DB_ERROR. Both
 * collaborators come in through setters, and getCouponAdvByKeyName needs the item manager set
 * before it runs. An ad lookup builds a three-part path name from a category detail and its parent
 * category, then uses that name as the key into the map of all ads.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.WalkDAO;
import com.cyrirex.domain.CouponAdv;
import com.cyrirex.domain.CouponCategory;
import com.cyrirex.domain.CouponCategoryDetail;
import com.cyrirex.domain.CouponCategoryRecommend;
import com.cyrirex.domain.CouponTitle;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.WalkCategory;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.WalkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WalkManagerImpl implements WalkManager {

    private static final Log log = LogFactory.getLog(WalkManagerImpl.class);
    
    private WalkDAO walkDAO;
    private ICItemManager iCItemManager;

    public void setWalkDAO(WalkDAO walkDAO) {
        this.walkDAO = walkDAO;
    }
    
    /**
     * Loads the whole title-to-categories map from the DAO on each call and picks one entry from
     * it, so a title that is not in the map yields null rather than an empty list.
     */
    public List<WalkCategory> getWalkCategoryByTitleCache(String title)
            throws ManagerException {
        try {
            Map<String,List<WalkCategory>> walkCategoryMap = walkDAO.getAllWalkCategory();
            return walkCategoryMap.get(title);
            
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public void setiCItemManager(ICItemManager iCItemManager) {
        this.iCItemManager = iCItemManager;
    }
    
    @CacheData
    public List<CouponTitle> getAllCouponTitle() throws ManagerException {
        try {
            return walkDAO.getAllCouponTitle();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public List<CouponCategory> getCouponCategoryByTitleId(Long couponTitleId)
            throws ManagerException {
        try {
            return walkDAO.getCouponCategoryByTitleId(couponTitleId);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public List<CouponCategoryDetail> getCouponCategoryDetailByCatId(Long couponCatId)
            throws ManagerException {
        try {
            return walkDAO.getCouponCategoryDetailByCatId(couponCatId);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    @CacheData
    public PageBean<Item> getCouponByCid(String cids, String keyName, String sort,
            int discountPercent, String outerCode, long pageNo, long pageSize)
            throws ManagerException {
        return null;
    }

    public void spiderCouponPageNo() throws Exception {
    }

    public void addCouponAdv(CouponAdv adv) throws ManagerException {
        try {
            walkDAO.addCouponAdv(adv);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    /**
     * Resolves keyName and cids to one category detail, then reads its parent category to build
     * the key "title  >  categoryname  >  keyName"; for example, title Food, category Snacks and
     * key nuts give "Food  >  Snacks  >  nuts". Returns null when no detail matches or when no ads
     * sit under that key.
     */
    public List<CouponAdv> getCouponAdvByKeyName(String keyName, String cids)
            throws ManagerException {
        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("keyName", keyName);
            paramMap.put("cids", cids);
            CouponCategoryDetail ccd = walkDAO.getCouponCategoryDetailByKeyName(paramMap);
            if (ccd == null) {
                return null;
            }
            CouponCategory cc = walkDAO.getCouponCategoryById(ccd.getCouponCatId());
            // String.valueOf turns a null title into the text null, so the key still builds; a
            // null category from the DAO throws instead and reaches the caller as a
            // ManagerException.
            String allName = new StringBuilder(String.valueOf(cc.getTitle())).append("  >  ")
                    .append(cc.getCategoryname()).append("  >  ").append(keyName).toString();
            Map<String, List<CouponAdv>> map = walkDAO.getAllCouponAdv();
            List<CouponAdv> advList = map.get(allName);
            if (advList != null && advList.size() > 0) {
                // Ads to drop are gathered here and removed after the loop, because removing from
                // advList inside the for-each would throw ConcurrentModificationException.
                List<CouponAdv> removeList = new ArrayList<CouponAdv>();
                for (CouponAdv ca : advList) {
                    try {
                        // An ad is dropped when its item lookup returns null or throws. A failing
                        // lookup is logged, and the remaining ads are still checked.
                        Item item = iCItemManager.queryItemByIdFromCache(ca.getItemId(), false);
                        if (item == null) {
                            removeList.add(ca);
                        } else {
                            ca.setItem(item);
                        }
                    } catch (Exception e) {
                        removeList.add(ca);
                        log.error(e.getMessage(), e);
                    }
                    
                }
                if (removeList.size() > 0) {
                    // Removes entries from the list taken straight out of the map, not from a copy
                    // made here, so the caller receives only ads that have an item attached.
                    advList.removeAll(removeList);
                }
            }
            return advList;
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public void updateCouponAdv(CouponAdv adv) throws ManagerException {
        try {
            walkDAO.updateCouponAdv(adv);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public void deleteCouponAdv(String id) throws ManagerException {
        try {
            walkDAO.deleteCouponAdv(id);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    /**
     * Only non-empty filters go into the parameter map, so a blank field adds no condition.
     * keyName is wrapped in percent signs (nuts becomes %nuts%), while seller nick and item id are
     * passed unchanged.
     */
    public PageBean<CouponAdv> getSearchCouponAdvList(String keyName, String sellerNick,
            String itemId, int pageNo, int pageSize) throws ManagerException {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!Tf8StringUtils.isEmpty(keyName)) {
            map.put("keyName", new StringBuilder("%").append(keyName).append("%").toString());
        }
        if (!Tf8StringUtils.isEmpty(sellerNick)) {
            map.put("sellerNick", sellerNick);
        }
        if (!Tf8StringUtils.isEmpty(itemId)) {
            map.put("itemId", itemId);
        }
        try {
            // Counts using the filters alone, before start and count are added. PageBean derives
            // the start offset from page size, page number and this total, and that offset and the
            // page size then bound the list query.
            int total = walkDAO.countSearchCouponAdv(map);
            PageBean<CouponAdv> pageBean = new PageBean<CouponAdv>(pageSize,pageNo,total);
            map.put("start", pageBean.getStartNum());
            map.put("count", pageSize);
            List<CouponAdv> list = walkDAO.getSearchCouponAdvList(map);
            pageBean.setList(list);
            return pageBean;
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public CouponAdv getCouponAdvById(String id) throws ManagerException {
        return walkDAO.getCouponAdvById(id);
    }

    public List<CouponCategoryDetail> getAllCouponCategoryDetail()
            throws ManagerException {
        try {
            return walkDAO.getAllCouponCategoryDetail();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    /**
     * Fetches number random details, joins their ids with commas (ids 3, 7 and 9 give "3,7,9") and
     * loads the recommendations for that string. Returns null when no details come back.
     */
    public List<CouponCategoryRecommend> getCouponCategoryRecommendList(int number) {
        List<CouponCategoryDetail> detailList = walkDAO.getRandomCouponCategoryDetailList(number);
        StringBuilder sb = new StringBuilder();
        if (detailList != null && detailList.size() != 0) {
            for (CouponCategoryDetail detail : detailList) {
                sb.append(detail.getId()).append(",");
            }
            // Strips the trailing comma the loop leaves behind; with at least one detail, the
            // buffer always ends in a comma.
            if (sb.length() > 1) {
                sb.deleteCharAt((sb.length() - 1));
            }
            return walkDAO.getCouponCategoryRecommendListByDetailIdStr(sb.toString());
        }
        return null;
    }
}
