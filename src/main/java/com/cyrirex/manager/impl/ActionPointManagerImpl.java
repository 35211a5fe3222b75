/*
 * Pays points for a user's action source by keeping one MobileActionPoint record and submitting a
 * bill request to BillManager. Each public method first validates its input and returns false on
 * bad input. It then looks up an existing record. With no record, it inserts a new one and adds a
 * bill detail carrying the new record id. With an existing record that is not SUCCESS, it marks
 * the record WAITING with the current time and retries the bill with true. The Result's success
 * flag is returned in every path that reaches BillManager.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.result.Result;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.bill.WithoutAlipayBillRequest;
import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;
import com.cyrirex.manager.ActionPointManager;
import com.cyrirex.manager.BillManager;
import com.cyrirex.manager.MobileActionPointManager;
import com.cyrirex.user.common.UserInfoHelper;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionPointManagerImpl implements ActionPointManager {

	private static final Log log = LogFactory.getLog(ActionPointManagerImpl.class);

	private MobileActionPointManager mobileActionPointManager;
	private BillManager billManager;

	public void setMobileActionPointManager(
			MobileActionPointManager mobileActionPointManager) {
		this.mobileActionPointManager = mobileActionPointManager;
	}
	public void setBillManager(BillManager billManager) {
		this.billManager = billManager;
	}
	@Override
	public boolean payJfbForMobileP(long userId, int point, String sourceType) {
		// Rejects bad input before any storage is touched: an empty sourceType, or a userId or
		// point of zero or less.
		if (Tf8StringUtils.isEmpty(sourceType) || userId <= 0 || point <= 0) {
			log.error("payJfbForMobileP error, userId="+userId+" parameter is invaild.");
			return false;
		}

		// The record is keyed by user and sourceType. This lookup decides between a first payment
		// and a retry.
		MobileActionPoint actionPoint = mobileActionPointManager.queryBySource(userId, sourceType);
		if (actionPoint == null) {
			// The record is inserted before the bill so that createBillRequest can carry its
			// generated id.
			actionPoint = addMobileAction(userId, point, sourceType);
			Result result = billManager.addBillDetail(createBillRequest(userId, point, sourceType, 
					actionPoint.getId()));

			log.error("payJfbForMobileP add bill detail, userId="+userId+", result="+
					result.isSuccess()+", code="+result.getResultCode());

			return result.isSuccess();
		} else {
			// payment has already been processed
			if (MobileActionPointStatus.SUCCESS.getValue() == actionPoint.getPayStatus()) {
				log.error("payJfbForMobileP pay bill detail error, userId="+userId +", payStatus="+ actionPoint.getPayStatus());
				return false;
			}

			// 1.update pay status to waiting; 2.payment
			mobileActionPointManager.updateMobileActionPointPayInfo(actionPoint.getId(), 
					MobileActionPointStatus.WAITING, new Date());

			// Runs only after the status has been reset to WAITING. The same record id is reused
			// rather than a new record being inserted.
			Result result = billManager.retryBillDetail(createBillRequest(userId, point, sourceType, 
					actionPoint.getId()), true);

			log.error("payJfbForMobileP retry bill detail, userId="+userId+", result="+
					result.isSuccess()+", code="+result.getResultCode());

			return result.isSuccess();
		}
	}

	/**
	 * Fills fixed fields before inserting: pay method 1, amount = point / 100.0f (250 points →
	 * 2.5), and source id = userId. The row id returned by insertMobileActionPoint is set back
	 * onto the object.
	 */
	private MobileActionPoint addMobileAction(long userId, int point, String sourceType){
		MobileActionPoint actionPoint = new MobileActionPoint(userId, point, sourceType);
		actionPoint.setPayMethod(1);
		actionPoint.setAmount(point / 100.0f);
		actionPoint.setSourceId(userId);
		// 记录到记录表，不存在时添加
		long id = mobileActionPointManager.insertMobileActionPoint(actionPoint);
		actionPoint.setId(id);
		return actionPoint;
	}
	/**
	 * Same field setup as the three-argument overload, but the record also holds the account, and
	 * the insert goes through addMobileActionPoint instead.
	 */
	private MobileActionPoint addMobileAction(long userId, int point, String sourceType, String alipayAccount){
		MobileActionPoint actionPoint = new MobileActionPoint(userId, point, sourceType, alipayAccount);
		actionPoint.setPayMethod(1);
		actionPoint.setAmount(point / 100.0f);
		actionPoint.setSourceId(userId);
		// 记录到记录表，不存在时添加
		long id = mobileActionPointManager.addMobileActionPoint(actionPoint);
		actionPoint.setId(id);
		return actionPoint;
	}

	/**
	 * userId is passed both as the user and as the source id, with a fixed description string.
	 */
	private BillRequest createBillRequest(long userId, int point, String sourceType, long id) {
		return BillRequest.newMobileActionPointRequest(id, userId, 
				point, sourceType, userId, "[淘粉吧]支付");
	}

	/**
	 * Wraps the same kind of request together with the raw account. The description embeds the
	 * account as transformed by UserInfoHelper.dealAlipay.
	 */
	private WithoutAlipayBillRequest createWithoutAlipayBillRequest(long userId, int point, String sourceType, long id, String alipayAccount) {
		return new WithoutAlipayBillRequest(BillRequest.newMobileActionPointRequest(id, userId, 
				point, sourceType, userId, "[淘粉吧]支付宝："+UserInfoHelper.dealAlipay(alipayAccount)), alipayAccount);
	}

	@Override
	public boolean payJfbToAlipayForMobileP(long userId, int point,
			String sourceType,String alipayAccount) {
		// Same checks as payJfbForMobileP, plus a blank account is rejected.
		if (Tf8StringUtils.isEmpty(sourceType) || userId <= 0 || point <= 0 || Tf8StringUtils.isBlank(alipayAccount)) {
			log.error("payJfbToAlipayForMobileP error, userId="+userId+" parameter is invaild.");
			return false;
		}

		MobileActionPoint actionPoint = mobileActionPointManager.queryBySource(userId, sourceType);
		if (actionPoint == null) {
			// The record is created through the three-argument overload, so here the account goes
			// only into the bill request.
			actionPoint = addMobileAction(userId, point, sourceType);
			Result result = billManager.addBillDetail(createWithoutAlipayBillRequest(userId, point, sourceType, 
					actionPoint.getId(),alipayAccount));

			log.error("payJfbToAlipayForMobileP add bill detail, userId="+userId+", result="+
					result.isSuccess()+", code="+result.getResultCode());

			return result.isSuccess();
		} else {
			// payment has already been processed
			if (MobileActionPointStatus.SUCCESS.getValue() == actionPoint.getPayStatus()) {
				log.error("payJfbToAlipayForMobileP pay bill detail error, userId="+userId +", payStatus="+ actionPoint.getPayStatus());
				return false;
			}

			// 1.update pay status to waiting; 2.payment
			mobileActionPointManager.updateMobileActionPointPayInfo(actionPoint.getId(), 
					MobileActionPointStatus.WAITING, new Date());

			Result result = billManager.retryBillDetail(createWithoutAlipayBillRequest(userId, point, sourceType, 
					actionPoint.getId(), alipayAccount), true);

			log.error("payJfbToAlipayForMobileP retry bill detail, userId="+userId+", result="+
					result.isSuccess()+", code="+result.getResultCode());

			return result.isSuccess();
		}
	}
	@Override
	public boolean payOnePointForCheckAlipay(long userId, int point,
			String sourceType,String alipayAccount) {
		// A non-positive point, an empty sourceType, a non-positive userId or a blank account
		// returns false before any lookup.
		if (Tf8StringUtils.isEmpty(sourceType) || userId <= 0 || point <= 0 || Tf8StringUtils.isBlank(alipayAccount)) {
			log.error("payOnePointForCheckAlipay error, userId="+userId+" parameter is invaild.");
			return false;
		}
		// 查询相同的sourceType和支付宝账号是否已经审核成功
		MobileActionPoint actionPoint = mobileActionPointManager.queryBySourceAndStatus(sourceType,MobileActionPointStatus.SUCCESS.getValue(),alipayAccount);
		
		// 同一个订单只能审核通过一次
		if(actionPoint != null){
			return false;
		}
		
		// 查询相同的sourceType和支付宝账号是否存在审核失败的，有就直接复核
		actionPoint = mobileActionPointManager.getBySourceAlipayAndReverseStatus(sourceType,MobileActionPointStatus.SUCCESS.getValue(),alipayAccount);
		
		// With no earlier record for this sourceType and account, a new record holding the account
		// is inserted.
		if(actionPoint == null){
			actionPoint = addMobileAction(userId, point, sourceType,alipayAccount);
			Result result = billManager.addBillDetail(createWithoutAlipayBillRequest(userId, point, sourceType, 
					actionPoint.getId(),alipayAccount));

			log.error("payOnePointForCheckAlipay add bill detail, userId="+userId+", result="+
					result.isSuccess()+", code="+result.getResultCode());

			return result.isSuccess();
		} else {
			
			// 1.update pay status to waiting; 2.payment
			mobileActionPointManager.updateMobileActionPointPayInfo(actionPoint.getId(), 
					MobileActionPointStatus.WAITING, new Date());

			// There is no SUCCESS check in this branch, because the lookup above has already
			// returned false when a SUCCESS record exists for this sourceType and account.
			Result result = billManager.retryBillDetail(createWithoutAlipayBillRequest(userId, point, sourceType, 
					actionPoint.getId(), alipayAccount), true);

			log.error("payOnePointForCheckAlipay retry bill detail, userId="+userId+", result="+
					result.isSuccess()+", code="+result.getResultCode());

			return result.isSuccess();
		}
	}

}
