/*
 * Picks the hongbao user record that best fits a trade, either to lock it or to pay it out. Both
 * public methods first run check, which validates the Fanli and rejects trades already served. For
 * match type 9 it also rewrites the Fanli's times, paid fee and real name from order details, so
 * it must run before the condition is built. createPocketComCondition then turns the Fanli into a
 * match condition with allowed trade sources. findComPocketRecord loads the user's records around
 * the payment and creation times, keeps those isMatchComHongbao accepts, and returns the top one
 * after a multi-key sort.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.FanliUtils;
import com.cyrirex.common.LotteryPocketComCondition;
import com.cyrirex.common.OrderDetailStatus;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.NewUserPrivilegeRecord;
import com.cyrirex.fanli.constant.HongbaoFanliType;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;
import com.cyrirex.fanli.domain.UserItem;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;
import com.cyrirex.fanli.manager.FCHongbaoBusinessManager;
import com.cyrirex.fanli.manager.FCUserItemManager;
import com.cyrirex.manager.HongbaoMatchManager;
import com.cyrirex.manager.MmsItemOrderDetailManager;
import com.cyrirex.manager.NewUserPrivilegeRecordManager;
import com.cyrirex.utils.PropertiesComparator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.support.MutableSortDefinition;
import org.springframework.beans.support.SortDefinition;
import org.springframework.util.ObjectUtils;

public class HongbaoMatchManagerImpl implements HongbaoMatchManager
{
	private static final Log logger = LogFactory.getLog(HongbaoMatchManagerImpl.class);
	
	//红包状态定义
	private static final int UN_USE = 0;//可用状态
	private static final int USE_FIRST = 100;
	
	@Autowired
	private FCHongbaoBusinessManager fCHongbaoBusinessManager;
	
	@Autowired
	private ItemDAO itemDAO;
	
	@Autowired
	private MmsItemOrderDetailManager mmsItemOrderDetailManager;
	
	@Autowired
	private FCUserItemManager fCUserItemManager;
	
	@Autowired
	private NewUserPrivilegeRecordManager newUserPrivilegeRecordManager;
	
	@Override
	public HongbaoUserRecord findHongbaoRecordToLock(Fanli fanli)
	{
		// With toLock true, check also refuses the listed trade statuses and any record already
		// tied to this trade.
		if (!check(fanli, true))
		{
			return null;
		}

		LotteryPocketComCondition pocketComCondition = createPocketComCondition(fanli);
		
		// A non-positive paid amount on the condition can never fund a hongbao, so no lookup is
		// made.
		if( pocketComCondition.getRealPayFee() <= 0 ){
			return null;
		}
		
		// Locking searches only records in status 0, the same value as UN_USE.
		return findComPocketRecord(pocketComCondition,  0);
	}
	
	@Override
	public HongbaoUserRecord findHongbaoRecordToSend(Fanli fanli)
	{
		if (!check(fanli, false))
		{
			return null;
		}

		LotteryPocketComCondition pocketComCondition = createPocketComCondition(fanli);
		
		if( pocketComCondition.getRealPayFee() <= 0 ){
			return null;
		}
		
		// Sending also accepts records in status USE_FIRST, so a record can still be chosen in
		// that state as well as in status 0.
		return findComPocketRecord(pocketComCondition, 0, USE_FIRST);
	}
	
	
	// ///////////////////////////Private Methods///////////////////////////////
	private boolean check(Fanli fanli, final boolean toLock)
	{
		long userId;
		// NumberUtils.toLong yields 0 for a null or unparsable user id, so the user id must parse
		// to a positive number. A positive adjAmount also fails the guard, while a null or
		// non-positive one passes.
		if (fanli != null && (userId = NumberUtils.toLong(fanli.getUserId())) > 0 && fanli.getPaymentTime() != null
				&& fanli.getTradeId() != null && fanli.getRealPayFee() != null && fanli.getStatus() != null
				&& (fanli.getAdjAmount() == null || !(fanli.getAdjAmount() > 0)) && fanli.getTradeCreateTime() != null
				&& !FanliUtils.hasNoTradeTimeForFlash(fanli))
		{
			if (toLock)
			{
				// Only the lock path refuses these statuses; the send path ignores them.
				Long[] status = new Long[] { 51L, 61L, 17L, 12L, 16L };
				if (ObjectUtils.containsElement(status, fanli.getStatus()))
				{
					return false;
				}
			}
			
			//客户红包活动检查，是否为商城新客户首次订单
			NewUserPrivilegeRecord newUserPrivilege = newUserPrivilegeRecordManager.getNewUserPrivilegeByUserId(userId);
			// A new-user privilege already recorded against this very trade means the trade was
			// served, so it is rejected.
			if(newUserPrivilege!=null ){
				//已送红包
				if(newUserPrivilege.getTradeId()!=null&&newUserPrivilege.getTradeId().equals(fanli.getTradeId())){
					return false;
				}
			}
			
			// For match type 9 the caller's Fanli is mutated from the parent trade's order
			// details. Only the first detail whose item id equals the Fanli's item id is used, and
			// later steps see the new values.
			if (org.apache.commons.lang.ObjectUtils.equals(fanli.getMatchType(), Long.valueOf(9)))
	        {
				//红包与限时抢合并活动补充替换支付时间,淘粉店限时抢只与确认待订单合并活动
	            List<MmsItemOrderDetail> orderDetailList = mmsItemOrderDetailManager.queryMmsItemOrderDetailListByOrderNo(String.valueOf(fanli.getParentTradeId()));
	            if(CollectionUtils.isNotEmpty(orderDetailList))
	            {
	                for (MmsItemOrderDetail orderDetail : orderDetailList)
	                {
	                    if (!org.apache.commons.lang.ObjectUtils.equals(Long.valueOf(orderDetail.getItemId()), fanli.getItemId()))
	                    {
	                        continue;
	                    }
	                    // A null pay time keeps the Fanli's own payment time, but the create time
	                    // is always overwritten.
	                    if( orderDetail.getPayTime() != null ){
	    					fanli.setPaymentTime(orderDetail.getPayTime());
	    				}
	                    
	                    fanli.setTradeCreateTime(orderDetail.getOrderCreateTime());
	                    //confirm状态为已结算记录结算金额，否则为付款金额
	                    if(OrderDetailStatus.confirm.getKey().equals(orderDetail.getOrderStatus())){
	            			// Amounts are in hundredths and truncated by intValue before dividing.
	            			// For example, 1999 becomes 19.99.
	            			fanli.setRealPayFee(orderDetail.getSellementAmount().intValue() / 100.00f);
	            		}else{
	            			fanli.setRealPayFee(orderDetail.getPayAmount().intValue() / 100.00f);
	            		}
	                    ItemTF8 itemTF8 = itemDAO.getHomeItemByIdAndTradeCreatedTime(fanli.getItemId(), orderDetail.getOrderCreateTime());
	                    if (itemTF8 != null)
	                    {
	                        // realName now holds the item id, which createPocketComCondition reads
	                        // back through getFanliItemTF8 to load the item.
	                        fanli.setRealName(String.valueOf(itemTF8.getId()));
	                    }
	                    break;
	                }
	            }
	        }
			
			// Equal create and payment times pass; only a create time strictly after payment is
			// rejected.
			if( fanli.getTradeCreateTime().after(fanli.getPaymentTime()) ){
				//下单时间应该早于支付时间
				logger.error("异常订单数据，下单时间早于确认收货时间：" + fanli);
				return false;
			}
			
			HongbaoUserRecord hbRecord = fCHongbaoBusinessManager.getHongbaoRecordByUserIdTradeId(userId, fanli.getTradeId());
			// An existing record for this user and trade blocks locking outright. Sending is
			// blocked only when that record's status is 1 or 2, which lets a record locked earlier
			// go on to be sent.
			if (hbRecord != null)
			{
				//加锁过后再发送
				if (toLock)
				{
					return false;
				}
				if (Integer.valueOf(1).equals(hbRecord.getStatus()) || Integer.valueOf(2).equals(hbRecord.getStatus()))
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * An app trade is one whose page starts with "mobile_", or which has no page but a matching
	 * user-item record within the 24 window. App trades allow sources 0 and 1 and all others allow
	 * 0 and 2, so source 0 fits both.
	 */
	private LotteryPocketComCondition createPocketComCondition(Fanli fanli)
	{
		ItemTF8 itemTF8 = getFanliItemTF8(fanli.getRealName());
		LotteryPocketComCondition condition = new LotteryPocketComCondition(fanli, itemTF8);
		boolean isAppTrade = false;
		if (StringUtils.isNotEmpty(fanli.getPage()))
		{
			if (fanli.getPage().startsWith("mobile_"))
			{
				isAppTrade = true;
			}
		}
		else
		{
			//无来源页面时，按用户商品记录判断是否App下单
			UserItem userItem = fCUserItemManager.getUserItemByUserIdItemIdAndTime(Long.valueOf(fanli.getUserId()), fanli.getItemId(),
					fanli.getTradeCreateTime(), 24);
			if (userItem != null )
			{
				isAppTrade = true ;
			}
		}
		if (isAppTrade)
		{
			//App订单
			condition.setTradeSources(new int[] { 0, 1 });
		}
		else
		{
			//pc端订单
			condition.setTradeSources(new int[] { 0, 2 });
		}
		return condition;
	}
	
	/**
	 * Returns null without a DAO call unless the id parses to a positive number; for example, null
	 * or "abc" gives 0.
	 */
	private ItemTF8 getFanliItemTF8(String mmsItemId)
	{
		if (NumberUtils.toLong(mmsItemId) > 0)
		{
			return itemDAO.getItemByIdNo(mmsItemId);
		}
		return null;
	}
	
	/**
	 * Candidates are gathered twice, once keyed by payment time and once by trade creation time. A
	 * record found by both queries appears twice, but that cannot change which record sorts first.
	 */
	private HongbaoUserRecord findComPocketRecord(LotteryPocketComCondition pocketComCondition, int ... statusArray)
	{
		List<HongbaoUserRecord> recordList = new ArrayList<HongbaoUserRecord>();
		List<HongbaoUserRecord> recordListQRSH = fCHongbaoBusinessManager.getHongbaoRecordByUserIdStatusTime(pocketComCondition.getUserId(), pocketComCondition.getPaymentTime(), statusArray);
		if( CollectionUtils.isNotEmpty(recordListQRSH) ){
			recordList.addAll(recordListQRSH);
		}
		List<HongbaoUserRecord> recordListDDCJ = fCHongbaoBusinessManager.getHongbaoRecordByUserIdStatusTime(pocketComCondition.getUserId(), pocketComCondition.getTradeCreateTime(), statusArray);
		if( CollectionUtils.isNotEmpty(recordListDDCJ) ){
			recordList.addAll(recordListDDCJ);
		}
		List<HongbaoUserRecord> matchRecordList = createLotteryPocketAndConfig(recordList, pocketComCondition);
		if (CollectionUtils.isEmpty(matchRecordList))
		{
			return null;
		}
		if (matchRecordList.size() == 1)
		{
			return matchRecordList.get(0);
		}
		// The winner has the largest hbAmount, then the earliest endTime, then the highest
		// tradeSource and realPay, then the earliest creatTime and lowest id.
		// MutableSortDefinition's third argument false means descending. For example, two
		// 10-amount records ending on the 5th and the 9th resolve to the one ending on the 5th.
		List<SortDefinition> sortDefinitions = new ArrayList<SortDefinition>(5);
		//按红包降序了
		sortDefinitions.add(new MutableSortDefinition("hbAmount", true, false));
		//按截止时间升序匹配
		sortDefinitions.add(new MutableSortDefinition("endTime", true, true));
		sortDefinitions.add(new MutableSortDefinition("tradeSource", true, false));
		//按用户实付降序了
		sortDefinitions.add(new MutableSortDefinition("realPay", true, false));
		sortDefinitions.add(new MutableSortDefinition("creatTime", true, true));
		sortDefinitions.add(new MutableSortDefinition("id", true, true));
		PropertiesComparator.sort(matchRecordList,sortDefinitions.toArray(new SortDefinition[sortDefinitions.size()]));
		
		return matchRecordList.get(0);
	}
	
	private List<HongbaoUserRecord> createLotteryPocketAndConfig(List<HongbaoUserRecord> recordList, LotteryPocketComCondition pocketComCondition)
	{
		List<HongbaoUserRecord> pocketAndConfigList = new ArrayList<HongbaoUserRecord>(recordList.size());
		for (HongbaoUserRecord record : recordList)
		{
			// Null records and records without a hongbao id are dropped before matching.
			if (record != null && record.getHbId() != null)
			{
				if (isMatchComHongbao(record, pocketComCondition))
				{
					pocketAndConfigList.add(record);
				}
			}
		}
		return pocketAndConfigList;
	}
	
	private boolean isMatchComHongbao(HongbaoUserRecord record, LotteryPocketComCondition pocketComCondition)
	{
		if (record.getStartTime() == null || record.getEndTime() == null || record.getHbId() == null)
		{
			return false;
		}
		
		//检测红包适配时间与下单时间
		if (!getMatchHbUseTime(record, pocketComCondition))
		{
			return false;
		}
		// realPay on the record is the minimum paid fee. A record needing 50 is rejected for a
		// 49.9 payment, while exactly 50 passes.
		if (record.getRealPay() > pocketComCondition.getRealPayFee())
		{
			return false;
		}
		
		boolean isGF = StringUtils.equals(record.getFanliType(), HongbaoFanliType.GF.name());
		//pocketComCondition.isGaofan()是否高返单
		if (pocketComCondition.isGaofan() != isGF)
		{
			return false;
		}
		if (!pocketComCondition.isValidTradeSource(record.getTradeSource()))
		{
			return false;
		}
		return true;
	}



	/**
	 * Both bounds are strict, so a time equal to the start or end time fails. Any useType other
	 * than 0 or 1 never matches.
	 */
	private boolean getMatchHbUseTime(HongbaoUserRecord record, LotteryPocketComCondition pocketComCondition)
	{
		if( 1 == record.getUseType().intValue() ){
			//支付时间 需晚于红包开始时间，早于红包结束时间
			if( record.getStartTime().before(pocketComCondition.getPaymentTime()) && record.getEndTime().after(pocketComCondition.getPaymentTime()) ){
				return true;
			}
		} else if( record.getUseType().intValue() == 0 ){
			//0 指定下单时间 | 1 指定支付时间
			//下单时间 需晚于红包开始时间，早于红包结束时间
			if( record.getStartTime().before(pocketComCondition.getTradeCreateTime()) && record.getEndTime().after(pocketComCondition.getTradeCreateTime()) ){
				return true;
			}
		}
		return false;
	}
	
}
