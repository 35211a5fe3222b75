/*
 * Declares the complaint workflow for rebate orders. Complaints are checked against earlier
 * complaints and rebate records, filed, and then passed or rejected by an operator or by the
 * system. List queries page through complaints or fetch them in batches. Pass, reject and status
 * updates take the complaint id and return an int.
 */
package com.cyrirex.manager;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.complain.Complain;
import com.cyrirex.domain.complain.ComplainParam;
import com.cyrirex.domain.complain.ComplainStatus;
import com.cyrirex.fanli.domain.Fanli;

import java.util.Date;
import java.util.List;

/** Rebate complaints and their handling. */
public interface ComplainManager {

	PageBean<Complain> getComplainListByUserId(long userId, int pageNo, int pageSize);
	/**
	 * This count and the fanli count below both take a whole Complain, so a caller can check for
	 * an earlier complaint and an existing rebate before calling insertComplain.
	 */
	Integer countComplainByTradeIdAndItemId(Complain complain);
	Integer countFanliByTradeIdAndItemId(Complain complain);
	Fanli getFanliByTradeIdAndItemId(Complain complain);
	Long insertComplain(Complain complain);
	PageBean<Complain> getComplainList(ComplainParam complainParam, Pager pager);
	/**
	 * reject and firstPass both record the operator name alongside the complaint id.
	 */
	int reject(long id, String operator, String rejectReason);
	int firstPass(long id, String operator, Long outerId);
	int updateComplainStatus(long id, Date operatorDate, ComplainStatus complainStatus, String rejectReason);
	Complain getComplainById(Long complainId);
	boolean existsComplainWithUserIdAndTradeIdOrParentId(long userId, long tradeId);
	List<Complain> getComplainListByStatusAndType(String complainType, String complainStatus);
	int firstPassComplainBySystem(long id, String operator, String complainStatus, String systemSuggestion);
	/**
	 * The status argument is an array, so one call can match several statuses, while
	 * getComplainListByStatusAndType takes a single status string.
	 */
	List<Complain> getComplainListByStatusAndTypeAndCreateTime(long id, Date startTime, Date endTime,
			String complainType, String[] complainStatus, int size);

}
