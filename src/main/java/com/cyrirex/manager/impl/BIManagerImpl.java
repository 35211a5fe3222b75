/*
 * Runs batch operations on FanliAdj and patch-order records through BIDAO, packing named arguments
 * into maps where the DAO needs more than one value. insertFanliAdj2Point is the only method with
 * logic of its own: it reads FanliAdj rows from BIDAO and turns each one into a point record
 * through PointDAO. It inserts a new record or updates an existing one, depending on what PointDAO
 * already holds. Both DAOs come in through their setters and must be set before any call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.BIDAO;
import com.cyrirex.dao.PointDAO;
import com.cyrirex.domain.Point;
import com.cyrirex.manager.BIManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BIManagerImpl implements BIManager{

	/**
	 * Formats the current day as yyyyMMdd for the batch number built in insertFanliAdj2Point; one
	 * instance serves every call on this object.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	private Log log = LogFactory.getLog(BIManagerImpl.class);
	private BIDAO bIDAO;
	private PointDAO pointDAO;
	public void setbIDAO(BIDAO bIDAO) {
		this.bIDAO = bIDAO;
	}

	public void setPointDAO(PointDAO pointDAO) {
		this.pointDAO = pointDAO;
	}
	public int countFanliAdjByStatus(){
		return bIDAO.countFanliAdjByStatus();
	}
	
	/**
	 * Passes adjType and Id to the DAO under the map keys "adjType" and "Id", the same named-key
	 * pattern the status updates below use.
	 */
	public void syncPatchOrder2FanliAdjById(Integer adjType, Long Id ){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("adjType", adjType);
		map.put("Id", Id);
		bIDAO.syncPatchOrder2FanliAdjById(map);
	}
	
	public void updatePatchOrderStatusById(Integer status, Long Id ){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", status);
		map.put("Id", Id);
		bIDAO.updatePatchOrderStatusById(map);
	}
	
	/**
	 * Moves records in bulk from fromStatus to toStatus, with both values passed under their own
	 * names as map keys.
	 */
	public void updatePatchOrderStatusByStatus(Integer fromStatus, Integer toStatus){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fromStatus", fromStatus);
		map.put("toStatus", toStatus);
		bIDAO.updatePatchOrderStatusByStatus(map);
	}
	
	public void updateFanliAdjStatus0to4(){
		bIDAO.updateFanliAdjStatus0to4();
	}
	public void updateFanliAdjStatus4to2(){
		bIDAO.updateFanliAdjStatus4to2();
	}
	
	public List<Long> getFanli17AdjIdList(){
		return bIDAO.getFanli17AdjIdList();
	}
	public void deleteFanliAdjById(Long adjId){
		bIDAO.deleteFanliAdjById(adjId);
	}
	
	public void insertFanliAdj2Fanli(){
		bIDAO.insertFanliAdj2Fanli();
	}
	
	public void insertFanliAdj2Point(){
		// Each row is a column map; a null or empty list makes the method do nothing.
		List<Map<String,Object>> fanliAdj2PointList = bIDAO.getFanliAdj2PointList();
		Point point;
		if(fanliAdj2PointList != null && fanliAdj2PointList.size() > 0){
			for (int i = 0; i < fanliAdj2PointList.size(); i++) {
				// The try sits inside the loop, so a bad row is logged and skipped while later
				// rows are still processed.
				try {
					Map<String,Object> dataMap = fanliAdj2PointList.get(i);
					point = new Point();
					point.setAlipay(dataMap.get("alipay")+"");
					// Values are joined with an empty string before parsing, so a missing key
					// yields the text null, the parse throws, and the row goes to the catch.
					point.setUserId(Long.parseLong(dataMap.get("userId")+""));
					point.setUserNick(dataMap.get("userNick") + "");
					// The amount is parsed as a float and truncated toward zero, so 12.9 becomes
					// 12 and -3.7 becomes -3.
					point.setAmount((int)Float.parseFloat(dataMap.get("amount")+""));
					point.setBizTime(new Date());
					point.setBizType(dataMap.get("bizType")+"");
					point.setBizId(Long.parseLong(dataMap.get("bizId")+""));
					// The batch number is bizType followed by today's yyyyMMdd date; the business
					// number joins bizType and bizId, e.g. bizType 7 and bizId 15 give 715.
					point.setBatchNo(point.getBizType() + format.format(new Date()));
					point.setBizNo(point.getBizType() + point.getBizId());
					point.setSendStatus(0);
					point.setChannel("1");
					// The lookup takes the whole row map as its parameters; an existing record
					// with send status 20 is left untouched.
					Point unSuccessPoint = pointDAO.getPointByBizIdAndBizType(dataMap);
					if(null!=unSuccessPoint&&unSuccessPoint.getSendStatus()==20)
						continue;
					if(null==unSuccessPoint|| unSuccessPoint.getSendStatus()==20){
						pointDAO.addPoint(point);
						continue;
					}
					// Otherwise the existing record, found by its own bizNo, is moved from its
					// current send status to 0 and given the row's alipay value.
					Map<String,Object> paramMap = new HashMap<String, Object>();
					paramMap.put("bizNo", unSuccessPoint.getBizNo());
					paramMap.put("fromStatus", unSuccessPoint.getSendStatus());
					paramMap.put("destStatus", point.getSendStatus());
					paramMap.put("alipay", point.getAlipay());
					pointDAO.updatePointAlipayByBizNo(paramMap);
				} catch (Exception e) {
					log.error("insertFanliAdj2Point error:"+e.getMessage(),e);
				}
			}
		}
	}
	
	public void updateFanliAdjStatusByAdjId(long adjId,int status){
		bIDAO.updateFanliAdjStatusByAdjId(adjId,status);
	}
}
