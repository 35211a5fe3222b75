/*
 * Manages item alarm records through a setter-injected ItemAlarmInfoDAO, which must be set before
 * any call. Simple calls pass straight through. The counter methods load the record by id, change
 * it in memory and write the whole record back. The three getRTOrderAlarmInfo overloads page
 * through type 1 alarms, optionally filtered by approver or item id, pairing a count query with a
 * page query.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.ItemAlarmInfoDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.alarm.ItemAlarmInfo;
import com.cyrirex.manager.ItemAlarmInfoManager;

import java.util.Date;
import java.util.List;

public class ItemAlarmInfoManagerImpl implements ItemAlarmInfoManager
{
    
    private ItemAlarmInfoDAO itemAlarmInfoDAO;

    public void setItemAlarmInfoDAO(ItemAlarmInfoDAO itemAlarmInfoDAO)
    {
        this.itemAlarmInfoDAO = itemAlarmInfoDAO;
    }

    @Override
    public Integer addItemAlarmInfo(ItemAlarmInfo info)
    {
       return itemAlarmInfoDAO.insertItemAlarmInfo(info);
    }

    @Override
    public ItemAlarmInfo getSameDayLastAlarmInfo(Long mmsItemId, Date day)
    {
        return itemAlarmInfoDAO.selectSameDayAlarmInfo(mmsItemId, day);
    }

    @Override
    public void updateItemAlarmInfo(ItemAlarmInfo info)
    {
        itemAlarmInfoDAO.updateItemAlarmInfo(info);
    }

    @Override
    public void setReplyed(long id)
    {
        // Marks the alarm as replied by setting status 1 and adding one to its reply count, then
        // saves the whole record.
        ItemAlarmInfo info = itemAlarmInfoDAO.selectAlarmInfoById(id);
        info.setStatus(1);
        info.setReplyCount(info.getReplyCount()+1);
        itemAlarmInfoDAO.updateItemAlarmInfo(info);
    }

    @Override
    public void increseAlarmCount(long id)
    {
        // Adds one to the alarm count by read-modify-write; the other fields are written back
        // unchanged.
        ItemAlarmInfo info = itemAlarmInfoDAO.selectAlarmInfoById(id);
        info.setAlarmCount(info.getAlarmCount()+1);
        itemAlarmInfoDAO.updateItemAlarmInfo(info);
    }

    @Override
    public ItemAlarmInfo getItemAlarmInfoById(long id)
    {
        return itemAlarmInfoDAO.selectAlarmInfoById(id);
    }

    @Override
    public PageBean<ItemAlarmInfo> getRTOrderAlarmInfo(int pageNo, int pageSize)
    {
        // pageNo is 1-based, giving row offset (pageNo - 1) * pageSize; for example, page 3 of
        // size 20 starts at row 40. The count feeds PageBean's paging totals.
        int count = itemAlarmInfoDAO.countItemAlarmInfoByType(1);
        PageBean<ItemAlarmInfo> result = new PageBean<ItemAlarmInfo>(pageSize, pageNo, count);
        List<ItemAlarmInfo> list = itemAlarmInfoDAO.selectItemAlarmInfoByType(1, (pageNo - 1) * pageSize, pageSize);
        result.setList(list);
        return result;
    }

    @Override
    public PageBean<ItemAlarmInfo> getRTOrderAlarmInfo(String approveBy, int pageNo, int pageSize)
    {
        // Same paging as the unfiltered overload, restricted to alarms with the given approver.
        int count = itemAlarmInfoDAO.countItemAlarmInfoByType(1, approveBy);
        PageBean<ItemAlarmInfo> result = new PageBean<ItemAlarmInfo>(pageSize, pageNo, count);
        List<ItemAlarmInfo> list = itemAlarmInfoDAO.selectItemAlarmInfoByType(1, approveBy, (pageNo - 1) * pageSize, pageSize);
        result.setList(list);
        return result;
    }

	@Override
	public PageBean<ItemAlarmInfo> getRTOrderAlarmInfo(long itemId, int pageNo, int pageSize) {
		// Same paging again, restricted to alarms for one item id.
		int count = itemAlarmInfoDAO.countItemAlarmInfoByType(1, itemId);
        PageBean<ItemAlarmInfo> result = new PageBean<ItemAlarmInfo>(pageSize, pageNo, count);
        List<ItemAlarmInfo> list = itemAlarmInfoDAO.selectItemAlarmInfoByType(1, itemId, (pageNo - 1) * pageSize, pageSize);
        result.setList(list);
        return result;
	}

}
