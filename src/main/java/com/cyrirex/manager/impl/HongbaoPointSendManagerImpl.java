/*
 * Locks and pays out hongbao records for trades, using HongbaoMatchManager to choose the record.
 * lockLotteryPocket ties the chosen record to the trade and item. sendLotteryPocketPoint
 * re-matches and locks the result, releasing any different record this trade had locked before. It
 * then marks the record status 1, saves a point entry, confirms it by reloading, and files a bill.
 * If the chosen record had been locked by another trade, it finally re-runs locking for that trade
 * so it can claim a different record.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.result.Result;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.hb.Hongbao;
import com.cyrirex.fanli.domain.hb.HongbaoGroup;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;
import com.cyrirex.fanli.manager.FCHongbaoBusinessManager;
import com.cyrirex.fanli.manager.FCHongbaoManager;
import com.cyrirex.manager.BillManager;
import com.cyrirex.manager.HongbaoMatchManager;
import com.cyrirex.manager.HongbaoPointSendManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.MobileActionPointManager;
import com.cyrirex.manager.TradeManager;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class HongbaoPointSendManagerImpl implements HongbaoPointSendManager {
	
	private final Log logger = LogFactory.getLog(HongbaoPointSendManagerImpl.class);
	@Autowired
	private HongbaoMatchManager hongbaoMatchManager;

	@Autowired
	private MobileActionPointManager mobileActionPointManager;

	@Autowired
	private BillManager billManager;
	
	@Autowired
	private TradeManager tradeManager;
	
	@Autowired
	private FCHongbaoBusinessManager fCHongbaoBusinessManager;
	
	@Autowired
	private FCHongbaoManager fCHongbaoManager;
	
	@Override
	public HongbaoUserRecord lockLotteryPocket(Fanli fanli) {
		// A null match leaves everything unchanged and returns null.
		HongbaoUserRecord hbRecord = hongbaoMatchManager.findHongbaoRecordToLock(fanli);
				
		if (hbRecord != null)
		{			
			//加锁
			fCHongbaoBusinessManager.updateHongbaoRecordLockedStatus(hbRecord.getId(), fanli.getTradeId(), fanli.getItemId());
			logger.error("HongbaoUserRecord_Lock " + fanli.getTradeId() + ", " + hbRecord.getId());
			return hbRecord;
		}		
		return null;
	}

	@Override
	public HongbaoUserRecord sendLotteryPocketPoint(Fanli fanli) {
		// Read before matching, so it still shows whichever record this trade locked earlier.
		HongbaoUserRecord oldRecord = fCHongbaoBusinessManager.getHongbaoRecordByUserIdTradeId(Long.valueOf(fanli.getUserId()), fanli.getTradeId());//加锁记录
		HongbaoUserRecord newRecord = hongbaoMatchManager.findHongbaoRecordToSend(fanli);//符合条件新红包
		// A trade that locked a record but no longer matches any is only logged; the old lock is
		// not released on this path.
		if (newRecord == null) {
			if (oldRecord != null) {
				logger.error("ErrorForMatch-[success lock but error match]: " + oldRecord.getId() + ", fanliId: " + fanli.getTradeId());
			}
			return null;
		}
		//加锁
		fCHongbaoBusinessManager.updateHongbaoRecordLockedStatus(newRecord.getId(), fanli.getTradeId(), fanli.getItemId());
		if(oldRecord!=null && !oldRecord.getId().equals(newRecord.getId())){
			fCHongbaoBusinessManager.resetHongbaoRecord(oldRecord.getId());//恢复正常
			logger.error("resetLockedPocketRecord, lockedPocket: " + oldRecord.getId() + ", fanli: " + fanli.getTradeId() );
		}
		Hongbao hongbao = fCHongbaoManager.findHongbaoById(newRecord.getHbId());
		if (hongbao == null)
		{
			logger.error("null hongbao for tradeId: " + fanli.getTradeId() + ", hongbaoId: " + newRecord.getHbId());
			return null;
		}
		// Earlier lock holder's trade id, or 0 when the record was unlocked; compared with the
		// current trade at the end.
		long hbTradeId = newRecord.getTradeId() == null ? 0 : newRecord.getTradeId().longValue();
		
		//更新红包状态
		fCHongbaoBusinessManager.updateHongbaoRecordStatus(newRecord.getId(), 1);
		logger.error("STEP1 updateHongbaoRecordStatus status=1 userId="+newRecord.getUserId() + ",hbId="+newRecord.getId()+",tradeId="+fanli.getTradeId() );
		
		// Amount is converted to whole points by rounding hundredths. For example, 5.2 gives 520
		// points and an amount of 5.2.
		int point = Math.round(hongbao.getAmount()*100);
		MobileActionPoint actionPoint = new MobileActionPoint();
		actionPoint.setUserId(Long.parseLong(fanli.getUserId()));
		actionPoint.setPayMethod(1);
		actionPoint.setPoint(point);
		actionPoint.setAmount(point / 100f);
		
		String sourceType;
		//现金红包淘粉币来源
		sourceType = "POCKET_" + newRecord.getSourceType();	
		actionPoint.setSourceType(sourceType);
		actionPoint.setSourceId(newRecord.getId());
		mobileActionPointManager.saveMobileActionPoint(actionPoint);
		
		//获取返利出处，确保之前保存成功
		actionPoint = mobileActionPointManager.queryBySource(actionPoint.getSourceId(), actionPoint.getSourceType());
		if(actionPoint == null || actionPoint.getId() <= 0){
			logger.error("saveMobileActionPoint error,actionPoint is null");
			return null;
		}
		
		logger.error("STEP2 updateHongbaoRecordStatus status=1 userId="+newRecord.getUserId() + ",hbId="+newRecord.getId()+",tradeId="+fanli.getTradeId() );
		long actinPointId = actionPoint.getId();
		
		// A record memo wins, then the group's bill message, and otherwise this default text is
		// used.
		String message = "[示例返利]红包";
		if(StringUtils.isNotBlank(newRecord.getMemo())){//活动商品
			message = newRecord.getMemo();//活动名称
		}else{//普通现金红包
			HongbaoGroup group = fCHongbaoBusinessManager.getGroupById(newRecord.getGroupId());
			if(group!=null){
				message = group.getBillMsg();
			}
		}
		
		BillRequest request = BillRequest.newMobileActionPointRequest(actinPointId, actionPoint.getUserId(), actionPoint.getPoint(),
				actionPoint.getSourceType(), fanli.getTradeId(), message);
		
		// The bill result is only logged; a failed bill does not stop the method.
		Result result = billManager.addBillDetail(request);
		logger.error("hongBao add bill detail, userId=" + fanli.getUserId() + ", result=" + result.isSuccess() + ", code=" + result.getResultCode());		
		
		// ///////////////////////////重置逻辑///////////////////////////////////
		//STEP LAST
		if (!ObjectUtils.equals(Long.valueOf(hbTradeId), fanli.getTradeId())) {
			try {
				if (hbTradeId > 0) {
					Fanli resetFanli = tradeManager.getFanliByTradeId(String.valueOf(hbTradeId));
					HongbaoUserRecord resetPocket = this.lockLotteryPocket(resetFanli);
					logger.error("resetLockedPocketRecord result: " + resetPocket);
				}
			} catch (ManagerException e) {
				throw new IllegalStateException(e);
			}
		}
		return newRecord;
	}
	

}
