/*
 * Complaint service over ComplainDAO that covers paged listings, counts, lookups, inserts and
 * status changes. Both paged queries count first, build a PageBean from that total, and then fetch
 * the page into it. None of the methods catch exceptions, so DAO failures reach callers unchanged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.dao.ComplainDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.complain.Complain;
import com.cyrirex.domain.complain.ComplainParam;
import com.cyrirex.domain.complain.ComplainStatus;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.manager.ComplainManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ComplainManagerImpl implements ComplainManager {
    private ComplainDAO complainDAO;

    public void setComplainDAO(ComplainDAO complainDAO) {
        this.complainDAO = complainDAO;
    }

    /**
     * The count runs before start and end are added, so it filters on userId alone. "start" comes
     * from the PageBean's computed offset. "end" holds the page size, not a closing index.
     */
    public PageBean<Complain> getComplainListByUserId(long userId, int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        params.put("userId", userId);
        int totalRecord = this.complainDAO.countComplainListByUserId(params);
        PageBean<Complain> pageBean = new PageBean<Complain>(pageSize, pageNo, totalRecord);
        params.put("start", pageBean.getStartNum());
        params.put("end", pageBean.getPageSize());

        List<Complain> complainList = this.complainDAO.getComplainListByUserId(params);
        pageBean.setList(complainList);
        return pageBean;
    }

    public Integer countComplainByTradeIdAndItemId(Complain complain) {
        return this.complainDAO.countComplainByTradeIdAndItemId(complain);
    }

    @Override
    public Integer countFanliByTradeIdAndItemId(Complain complain) {
        return this.complainDAO.countFanliByTradeIdAndItemId(complain);
    }

    @Override
    public Fanli getFanliByTradeIdAndItemId(Complain complain) {
        return this.complainDAO.getFanliByTradeIdAndItemId(complain);
    }

    public Long insertComplain(Complain complain) {
        return this.complainDAO.insertComplain(complain);
    }

    /**
     * The pager goes to the DAO unchanged to fetch the page, while the PageBean takes its size and
     * number together with the filtered count.
     */
    public PageBean<Complain> getComplainList(ComplainParam complainParam, Pager pager) {
        int totalRows = this.complainDAO.countComplain(complainParam);
        PageBean<Complain> pageBean = new PageBean<Complain>(pager.getPageSize(), pager.getPageNo(), totalRows);
        pageBean.setList(this.complainDAO.getComplainList(complainParam, pager));
        return pageBean;
    }

    @Override
    public int reject(long id, String operator, String rejectReason) {
        return complainDAO.reject(id, operator, rejectReason);
    }

    @Override
    public int firstPass(long id, String operator, Long outerId) {
        return complainDAO.firstPass(id, operator, outerId);
    }

    /**
     * A null operatorDate is replaced with the current time. The status enum is stored as its
     * getValue(), so a null status throws a NullPointerException before the DAO is called.
     */
    @Override
    public int updateComplainStatus(long id, Date operatorDate, ComplainStatus complainStatus, String rejectReason) {
        operatorDate = operatorDate == null ? new Date() : operatorDate;
        return complainDAO.updateComplainStatus(id, operatorDate, complainStatus.getValue(), rejectReason);
    }

    @Override
    public Complain getComplainById(Long complainId) {
        return this.complainDAO.getComplainById(complainId);
    }

    public boolean existsComplainWithUserIdAndTradeIdOrParentId(long userId, long tradeId){
        return complainDAO.existsComplainWithUserIdAndTradeIdOrParentId(userId, tradeId);
    }

	@Override
	public List<Complain> getComplainListByStatusAndType(String complainType,
			String complainStatus) {
		return complainDAO.getComplainListByStatusAndType(complainType,complainStatus);
	}
	
	@Override
    public int firstPassComplainBySystem(long id, String operator, String complainStatus, String systemSuggestion){
		return complainDAO.firstPassComplainBySystem(id, operator, complainStatus, systemSuggestion);
	}
	
	/**
	 * Passes all filters straight to the DAO, and size is handed on as given, where it presumably
	 * caps the number of rows.
	 */
	@Override
    public List<Complain> getComplainListByStatusAndTypeAndCreateTime(
    		long id, Date startTime, Date endTime, 
    		String complainType, String[] complainStatus, int size
			){
		return complainDAO.getComplainListByStatusAndTypeAndCreateTime(
				id, startTime, endTime, complainType, complainStatus, size);
	}
}
