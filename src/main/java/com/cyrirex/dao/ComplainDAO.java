/*
 * Declares storage for complaints about trades, together with the Fanli records that a complaint
 * is matched to by trade id and item id. A complaint's status is changed through reject,
 * firstPass, firstPassComplainBySystem and updateComplainStatus, each of which returns an int.
 */
package com.cyrirex.dao;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.domain.complain.Complain;
import com.cyrirex.domain.complain.ComplainParam;
import com.cyrirex.fanli.domain.Fanli;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface ComplainDAO {
	List<Complain> getComplainListByUserId(HashMap<String,Object> complainMap);
	
	Integer countComplainListByUserId(HashMap<String,Object> complainMap);
	
	Integer countComplainByTradeIdAndItemId(Complain paramComplain);
	
	Integer countFanliByTradeIdAndItemId(Complain paramComplain);
	
	Fanli getFanliByTradeIdAndItemId(Complain paramComplain);
	
	Long insertComplain(Complain paramComplain);
	
	/**
	 * Filters with ComplainParam and limits rows with Pager. countComplain takes the same
	 * ComplainParam without a Pager to give the total.
	 */
	List<Complain> getComplainList(ComplainParam complainParam,Pager pager);
	
	int countComplain(ComplainParam complainParam);

	int reject(long complainId,String refuseReason,String acceptBy);
	
	int firstPass(long complainId, String acceptBy, Long fanliAmount);
	
	int firstPassComplainBySystem(long complainId, String acceptBy, String alibabaRefundNo,String status);
	
	int updateComplainStatus(long complainId,Date finishTime,String status,String finishBy);

	Complain getComplainById(Long complainId);

	boolean existsComplainWithUserIdAndTradeIdOrParentId(long userId, long tradeId);

	List<Complain> getComplainListByStatusAndType(String status,String type);

	/**
	 * Status is an array, so one call can match several statuses within the time range. The Fanli
	 * type is passed as a plain int.
	 */
	List<Complain> getComplainListByStatusAndTypeAndCreateTime(long userId, Date startTime, 
			Date endTime, String type, String[] status, int iFanliType);
}
