/*
 * Reads and writes BaomingUser, BMMemberItems, BMGYouHuiItem, BMMingDianItem and BMBlackUser
 * records by passing entities, caller-built maps or maps built here to named iBATIS statements
 * through getSqlMapClientTemplate or BaseDao helpers. No method checks its input, so whatever the
 * statement does with null values or missing keys is what the caller gets. Every count method
 * casts the statement result to Integer and unboxes it to int, so a statement that returns no row
 * makes it throw NullPointerException. Methods that take separate arguments pack them into a
 * HashMap whose keys are the statement's parameter names.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaomingDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.baoming.BMBlackUser;
import com.cyrirex.domain.baoming.BMGYouHuiItem;
import com.cyrirex.domain.baoming.BMMemberItems;
import com.cyrirex.domain.baoming.BMMingDianItem;
import com.cyrirex.domain.baoming.BaomingUser;
import com.cyrirex.manager.ManagerException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaomingDAOImpl extends BaseDao implements BaomingDAO {

    @Override
    public void insertBaomingUser(BaomingUser bmUser) {
        getSqlMapClientTemplate().insert("insertBaomingUser", bmUser);
    }

    @Override
    public void updateBaomingUser(BaomingUser bmUser) {
        getSqlMapClientTemplate().update("updateBaomingUser", bmUser);

    }

    @Override
    public BaomingUser getBaomingUserByUserId(long userId) {
        // Both user lookups cast the single result to BaomingUser; no matching row gives null.
        return (BaomingUser) getSqlMapClientTemplate().queryForObject("getBaomingUserByUserId", userId);
    }

    @Override
    public BaomingUser getBaomingUserByNick(String nick) {
        return (BaomingUser) getSqlMapClientTemplate().queryForObject("getBaomingUserByNick", nick);
    }

    @Override
    public void saveBMMemberItems(BMMemberItems bmMemberItems) {
        getSqlMapClientTemplate().insert("saveBMMemberItems", bmMemberItems);
    }

    @Override
    public Long addBMMemberItems(HashMap<?, ?> map) {
        // Returns what the insert statement yields, cast to Long, so the caller receives a key
        // only if the statement reports one.
        return (Long) getSqlMapClientTemplate().insert("addBMMemberItems", map);
    }

    @Override
    public void updateBMMemberItems(HashMap<?, ?> map) {
        getSqlMapClientTemplate().insert("updateBMMemberItems", map);
    }

    /**
     * The member, youhui and mingdian item pairs each take a caller-built map for both list and
     * count, so the caller controls which filter and paging keys the statement sees.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<BMMemberItems> getBMMemberItemsByCondition(HashMap<?, ?> map) {
        return getSqlMapClientTemplate().queryForList("getBMMemberItemsByCondition", map);
    }

    @Override
    public int countBMMemberItemsByCondition(HashMap<?, ?> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countBMMemberItemsByCondition", map);

    }

    @Override
    public void saveBMGYouHuiItem(BMGYouHuiItem item) {
        getSqlMapClientTemplate().insert("saveBMGYouHuiItem", item);

    }

    @Override
    public List<BMGYouHuiItem> getBMGYouHuiItemByCondition(HashMap<?, ?> map) {
        return getSqlMapClientTemplate().queryForList("getBMGYouHuiItemByCondition", map);
    }

    @Override
    public int countBMGYouHuiItemByCondition(HashMap<?, ?> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countBMGYouHuiItemByCondition", map);
    }

    @Override
    public int countCurrentDateMemberItemsByUserId(String userId) {
        // The user id is passed as a String here, unlike the long ids elsewhere in this class;
        // what counts as the current date is decided by the statement.
        return (Integer) getSqlMapClientTemplate().queryForObject("countCurrentDateMemberItemsByUserId", userId);
    }

    @Override
    public int countCurrentDateGYouHuiItemsByUserId(String userId) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countCurrentDateGYouHuiItemsByUserId", userId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BMMingDianItem> getBMMingDianItemByCondition(HashMap<?, ?> map) {
        return getSqlMapClientTemplate().queryForList("getBMMingDianItemByCondition", map);
    }

    @Override
    public int countBMMingDianItemByCondition(HashMap<?, ?> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countBMMingDianItemByCondition", map);
    }

    @Override
    public void saveBMMingDianItem(BMMingDianItem item) {
        getSqlMapClientTemplate().insert("saveBMMingDianItem", item);
    }

    @Override
    public int countCurrentDateMingDianItemsByUserId(String userId) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countCurrentDateMingDianItemsByUserId", userId);
    }

    @Override
    public void addBMBlackUser(BMBlackUser bmBlackUser) {
        // Blacklist records are added as whole entities and can be looked up either by numeric
        // user id or by tbNick string.
        getSqlMapClientTemplate().insert("addBMBlackUser", bmBlackUser);
    }

    @Override
    public void updateBmBlacklistByUserId(BMBlackUser bmBlackUser) {
        getSqlMapClientTemplate().update("updateBmBlacklistByUserId", bmBlackUser);
    }

    @Override
    public BMBlackUser getBMBlackUserByUserId(Long userId) {
        return (BMBlackUser) getSqlMapClientTemplate().queryForObject("getBMBlackUserByUserId", userId);
    }

    @Override
    public BMBlackUser getBMBlackUserByTbNick(String tbNick) {
        return (BMBlackUser) getSqlMapClientTemplate().queryForObject("getBMBlackUserByTbNick", tbNick);
    }

    @Override
    public int getBMMemberTotalByCondition(HashMap<?, ?> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("getBMMemberTotalByCondition", map);
    }

    @Override
    public int countBMMemberItemsByStatusAndBmtype(long userId, String approveStatus,
                                                   String bmType, Date startTime, Date endTime, String title) {
        // Capacity 8 with load factor 1 gives a resize threshold of 8, so the six keys fit without
        // rehashing; null dates or a null title are stored as null values and left for the
        // statement to handle.
        HashMap<String, Object> param = new HashMap<String, Object>(8, 1);
        param.put("userId", userId);
        param.put("approveStatus", approveStatus);
        param.put("bmType", bmType);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("title", title);
        return (Integer) getSqlMapClientTemplate().queryForObject("countBMMemberItemsByStatusAndBmtype", param);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BMMemberItems> getBMMemberItemsListByStatusAndBmtype(long userId, String approveStatus,
                                                                     String bmType, Date startTime, Date endTime, String title, int start, int end) {

        // Same six keys as the count method plus start and end, eight in all, which exactly fills
        // the capacity-8, load-factor-1 map without a resize; identical keys let one set of filter
        // arguments drive both the total and the page.
        HashMap<String, Object> param = new HashMap<String, Object>(8, 1);
        param.put("userId", userId);
        param.put("approveStatus", approveStatus);
        param.put("bmType", bmType);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("title", title);
        param.put("start", start);
        param.put("end", end);
        return getSqlMapClientTemplate().queryForList("getBMMemberItemsListByStatusAndBmtype", param);
    }

    @Override
    public BMMemberItems getLastBMMemberItemsByItemId(long itemId) {
        // The item id goes in under key itemId; no other key is supplied.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("itemId", itemId);
        return (BMMemberItems) getSqlMapClientTemplate().queryForObject("getLastBMMemberItemsByUserIdAndItemId", param);
    }

    @Override
    public List<BMMemberItems> getBMCampaignItemByOuterIdAndType(int outerId, String bmType,
                                                                 int start, int limit) throws ManagerException {
        // Packs outerId, bmType and the paging pair start and limit; unlike
        // getBMMemberItemsListByStatusAndBmtype, the second bound is named limit, not end.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("outerId", outerId);
        param.put("bmType", bmType);
        param.put("start", start);
        param.put("limit", limit);
        return getSqlMapClientTemplate().queryForList("getBMCampaignItemByOuterIdAndType", param);
    }

    @Override
    public int countBMCampaignItemByOuterIdAndType(int outerId, String bmType) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("outerId", outerId);
        param.put("bmType", bmType);
        return (Integer) getSqlMapClientTemplate().queryForObject("countBMCampaignItemByOuterIdAndType", param);
    }

    @Override
    public int countApprovedBMCampaignItemByOuterIdAndType(int outerId, String bmType) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("outerId", outerId);
        param.put("bmType", bmType);
        // Adds one fixed approveStatus value to the same outerId and bmType keys used by
        // countBMCampaignItemByOuterIdAndType, so this count covers only items in that status and
        // can be set against the unfiltered total.
        param.put("approveStatus", "\u5ba1\u6838\u901a\u8fc7");
        return (Integer) getSqlMapClientTemplate().queryForObject("countApprovedBMCampaignItemByOuterIdAndType", param);
    }

    @Override
    public BMMemberItems getBMMemberItemById(long id) {
        return (BMMemberItems) getSqlMapClientTemplate().queryForObject("getBMMemberItemById", id);
    }

    @Override
    public void updateBusinessIdById(long id, long businessId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("id", id);
        param.put("businessId", businessId);
        // Both ids travel in one map and go through BaseDao.update rather than the template
        // directly.
        super.update("updateBusinessIdById", param);
    }

    @Override
    public List<BMMemberItems> queryNewest5ItemsByUserId(long userId) {
        return super.queryForList("queryNewest5ItemsByUserId", userId);
    }

    @Override
    public List<BMMemberItems> queryBMItemsByItemIdAndStatusAndDate(long itemId, Date date,
                                                                    String approveStatus) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("itemId", itemId);
        // The date argument is passed under key createTime, which is the name the statement must
        // read.
        param.put("createTime", date);
        param.put("approveStatus", approveStatus);
        return super.queryForList("queryBMItemsByItemIdAndStatusAndDate", param);
    }

    @Override
    public Date getMaxBaomingTime(String sellerNick) {
        // Capacity 1 with load factor 1 holds the single sellerNick key without resizing; the Date
        // returned is null when the statement finds no value.
        Map<String, Object> param = new HashMap<String, Object>(1, 1);
        param.put("sellerNick", sellerNick);
        return (Date) super.queryForObject("getMaxBaomingTimeBySellerNick", param);
    }
}
