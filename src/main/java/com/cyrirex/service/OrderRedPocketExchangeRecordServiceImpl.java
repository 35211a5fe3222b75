/*
 * Decides whether an order qualifies for one of two order-based promotions. For the second
 * promotion it also runs a randomised prize draw and records the outcome. Both public checks use
 * the same sequence: the current time against the promotion end, an ownership test on the order
 * and user numbers, the order's detail rows and creation time, and whether any item is in the
 * promotion's item set. The second check then consults the user's level, Redis lists keyed by day
 * and by cookie, and the user's Alipay account. It then saves a point record and, on a win, a bill
 * entry.
 */
package com.cyrirex.service;

import com.cyrirex.common.DB12OrderExchangeStatus;
import com.cyrirex.common.OrderExchangeStatus;
import com.cyrirex.common.result.Result;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.domain.activity.db12.OrderRedPocketExchangeRecord;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;
import com.cyrirex.manager.ActivityManager;
import com.cyrirex.manager.BillManager;
import com.cyrirex.manager.MmsItemOrderDetailManager;
import com.cyrirex.manager.MobileActionPointManager;
import com.cyrirex.manager.OrderRedPocketExchangeRecordManager;
import com.cyrirex.user.constant.UserTfbLevelType;
import com.cyrirex.user.domain.User;
import com.cyrirex.user.domain.UserTfbLevel;
import com.cyrirex.user.manager.UCUserManager;
import com.cyrirex.user.manager.UCUserTfbLevelManager;
import com.cyrirex.utils.JedisUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class OrderRedPocketExchangeRecordServiceImpl implements OrderRedPocketExchangeRecordService {
    
    private final Log                  logger = LogFactory.getLog(OrderRedPocketExchangeRecordServiceImpl.class);
    
    @Autowired
    private OrderRedPocketExchangeRecordManager orderRedPocketExchangeRecordManager;
    
    @Autowired
    private MmsItemOrderDetailManager mmsItemOrderDetailManager;
    
    @Autowired
    private ActivityManager activityManager;
    
    @Autowired
    private BillManager             billManager;
    
    @Autowired
    private UCUserManager             uCUserManager;
    
    @Autowired
    private MobileActionPointManager mobileActionPointManager;
    
    @Autowired
    private UCUserTfbLevelManager uCUserTfbLevelManager;
    
    @Autowired
    private JedisUtil               jedisUtil;
    
    /**
     * Bounds of the first promotion. The claim check rejects calls made after endTime and orders
     * created outside startTime..endTime.
     */
    private static Date startTime    = null;
    private static Date endTime      = null;
    
    
    /**
     * Part one of the second promotion. Orders created after PART1_END but before PART2_START fall
     * in the gap and are rejected.
     */
    private static Date NIANHUOJIE_PART1_START      = null;
    private static Date NIANHUOJIE_PART1_END        = null;
    
    /**
     * Part two of the second promotion. NIANHUOJIE_PART2_END is also the cutoff for calling the
     * check at all, so part-one orders stay checkable until then.
     */
    private static Date NIANHUOJIE_PART2_START      = null;
    private static Date NIANHUOJIE_PART2_END        = null;
    
    static{
        try {
            startTime = Tf8DateUtils.parseForSecond("2015-12-2 00:00:00");
            endTime = Tf8DateUtils.parseForSecond("2015-12-11 00:00:00");
            
            
            NIANHUOJIE_PART1_START = Tf8DateUtils.parseForSecond("2016-01-07 10:00:00");
            NIANHUOJIE_PART1_END = Tf8DateUtils.parseForSecond("2016-01-13 23:59:59");
            
            
            NIANHUOJIE_PART2_START = Tf8DateUtils.parseForSecond("2016-01-17 00:00:00");
            NIANHUOJIE_PART2_END = Tf8DateUtils.parseForSecond("2016-01-21 23:59:59");
            
        } catch (ParseException e) {
        }
    }
    
    
    /*
     * @see com.cyrirex.service.OrderRedPocketExchangeRecordService#checkOrderForExchangeRedPocket(long, long)
     */
    @Override
    public DB12OrderExchangeStatus checkOrderForExchangeRedPocket(long orderNo,long userId) {
        
        //已超过领取的时间
        if(new Date().after(endTime)){
            return DB12OrderExchangeStatus.ACTIVITY_END;
        }
        
        
        //订单非当前用户下的
        if(!isOrderOwner(orderNo, userId)){
            return DB12OrderExchangeStatus.OWNER_ERROR;
        }
        
        
        //非法的订单
        List<MmsItemOrderDetail> list = mmsItemOrderDetailManager.queryMmsItemOrderDetailListByOrderNo(String.valueOf(orderNo));
        if(CollectionUtils.isEmpty(list)){
            return DB12OrderExchangeStatus.ORDER_ERROR;
        }
        // Only the first detail row's creation time is checked, while every row is scanned for the
        // item test.
        MmsItemOrderDetail mmsItemOrderDetail = list.get(0);
        if(mmsItemOrderDetail.getOrderCreateTime() == null || mmsItemOrderDetail.getOrderCreateTime().before(startTime)
            || mmsItemOrderDetail.getOrderCreateTime().after(endTime)){
            return DB12OrderExchangeStatus.ORDER_ERROR;
        }
        
        //非清网页推广链接进来的
        boolean isDB12RecommendItem = false;
        Set<Long> itemIds = activityManager.getDb12RecommendPageItemIds();
        for(MmsItemOrderDetail detail : list)
        {
          if(itemIds.contains(detail.getItemId())){
              isDB12RecommendItem = true;
              break;
          }
        }
        
        if(!isDB12RecommendItem){
            return DB12OrderExchangeStatus.ORDER_ERROR;
        }
        
        // This method only reports eligibility and writes nothing, so a SUCCESS here does not mark
        // the order as claimed.
        OrderRedPocketExchangeRecord record = orderRedPocketExchangeRecordManager.getOrderRedPocketExchangeRecordByOrderNo(orderNo);
        if(record == null){
            return DB12OrderExchangeStatus.SUCCESS;
        }
        
        return DB12OrderExchangeStatus.ALREADY_ACQUIRE;
    }
    
    
   
    
    /**
     * 验证订单是否为当前用户的
     * @param orderNo
     * @param userId
     * @return
     */
    private boolean isOrderOwner(long orderNo,long userId){
       String orderNoText = String.valueOf(orderNo);
       String userIdText = String.valueOf(userId);
       
       // Both numbers need at least five digits before the four-digit comparison is made.
       if(orderNoText.length()<=4 || userIdText.length()<=4){
           return false;
       }
       
       // The last four order digits have their two halves swapped. For example, order 123456789
       // gives temp1 "67" and temp2 "8967", which matches user 1008967 because its last four
       // digits are "8967".
       String temp1 = orderNoText.substring(orderNoText.length()-4, orderNoText.length()-2);
       String temp2 = orderNoText.substring(orderNoText.length()-2, orderNoText.length())+temp1;
       if(temp2.equals(userIdText.substring(userIdText.length()-4))){
           return true;
       }
       
       return false;
    }

    /*
     * @see com.cyrirex.service.OrderRedPocketExchangeRecordService#checkOrderForExchangeNianhuojie(long, long, java.lang.String)
     */
    @Override
    public OrderExchangeStatus checkOrderForExchangeNianhuojie(long orderNo,long userId,String cookie) {
        
        
        //已超过领取的时间
        if(new Date().after(NIANHUOJIE_PART2_END)){
            return OrderExchangeStatus.ACTIVITY_END;
        }
        
        //订单非当前用户下的
        if(!isOrderOwner(orderNo, userId)){
            return OrderExchangeStatus.OWNER_ERROR;
        }
        
        
        boolean isNianhuojiePart2 = false;
        //非法的订单
        List<MmsItemOrderDetail> list = mmsItemOrderDetailManager.queryMmsItemOrderDetailListByOrderNo(String.valueOf(orderNo));
        if(CollectionUtils.isEmpty(list)){
            return OrderExchangeStatus.ORDER_ERROR;
        }
        MmsItemOrderDetail mmsItemOrderDetail = list.get(0);
        //订单创建时间非活动时间内
        if(mmsItemOrderDetail.getOrderCreateTime() == null || mmsItemOrderDetail.getOrderCreateTime().before(NIANHUOJIE_PART1_START)
            || mmsItemOrderDetail.getOrderCreateTime().after(NIANHUOJIE_PART2_END)){
            return OrderExchangeStatus.NOT_ACTIVITY_TIME;
        }
        
        //不在两个年货节的期间
        if(mmsItemOrderDetail.getOrderCreateTime().after(NIANHUOJIE_PART1_END) && 
                mmsItemOrderDetail.getOrderCreateTime().before(NIANHUOJIE_PART2_START)){
            return OrderExchangeStatus.NOT_ACTIVITY_TIME;
        }
        
        //判断订单对应的商品是否是活动的商品
        boolean isNianhuojieItem = false;
        
        // A creation time exactly at NIANHUOJIE_PART2_START is not after it, so that order takes
        // the part-one branch and its item set.
        if(mmsItemOrderDetail.getOrderCreateTime().after(NIANHUOJIE_PART2_START)){
            isNianhuojiePart2 = true;
        }
        
        
        // Part-two orders must contain an item from the part-two set; other orders are matched
        // against the full item set.
        Set<Long> itemIds = null;
        if(isNianhuojiePart2){
            itemIds = activityManager.getNianhuojiePart2ItemIds();
        }else{
            itemIds = activityManager.getAllNianhuoItemIds();
        }
        
        for(MmsItemOrderDetail detail : list)
        {
          if(itemIds.contains(detail.getItemId())){
              isNianhuojieItem = true;
              break;
          }
        }
        if(!isNianhuojieItem){
            return OrderExchangeStatus.ITEM_ERROR;
        }
        
        //判断该订单是否交换过奖励（订单只允许交换一次）
        String type = "";
        // The type string keys both the existing-record lookup and the record saved below, so each
        // part allows one exchange per order.
        if(isNianhuojiePart2){
            type = "NIANHUOJIE_ORDER_EXCHANGE_PART2";
        }else{
            type = "NIANHUOJIE_ORDER_EXCHANGE";
        }
        MobileActionPoint record = mobileActionPointManager.queryBySource(userId, orderNo, type);
        
        if(record == null){
            
            //根据用户的成就来随机判断是否能够领取到奖励。规则：高级用户可以中奖的概率高
            int totalCount = mobileActionPointManager.countActionPointByCondition(userId, type, null);
            UserTfbLevel userTfbLevel = uCUserTfbLevelManager.getUserTfbLevelByUserId(userId);
            boolean isWin = false;
            // userLevel is the level type's value plus one. Only userLevel 1 gets the Alipay check
            // further down.
            int userLevel = UserTfbLevelType.getLevelType(userTfbLevel).getLevel()+1;
            // nextInt(100) yields 0..99, so random<=50 passes 51 of the 100 values.
            int random = new Random().nextInt(100);
            // Higher tiers get more guaranteed wins and a wider 51% band. For example, userLevel 4
            // with totalCount 5 misses the sure win (5 is not below 3) but wins when random is
            // 0..50; with totalCount 7 it always loses here.
            if(userLevel>=4){
                if(totalCount<3){
                    isWin = true;
                }else if(totalCount<7 && random<=50){
                    isWin = true;
                }
            }else if(userLevel>=2){
                if(totalCount<2){
                    isWin = true;
                }else if(totalCount<5 && random<=50){
                    isWin = true;
                }
            }else{
                if(totalCount<1){
                    isWin = true;
                }
            }
            
            
            //风控  1.一个用户一天最多只能玩10次（无论中奖未中奖都算一次）2.同一个cookie一周内只能中奖6次 3.最低等级用户同一个alipay已有记录则不能再中奖
            String riskControlkey = "Nianhuojie_"+Tf8DateUtils.getFormatForDay(new Date())+"_"+userId;
            String riskControlCookiekey = null;
            if(!Tf8StringUtils.isBlank(cookie)){
                if(isNianhuojiePart2){
                    riskControlCookiekey = "Nianhuojie_part2_cookie_"+cookie;
                }else{
                    riskControlCookiekey = "Nianhuojie_cookie_"+cookie;
                }
            }
            try{
                Long redisCount = jedisUtil.llen(riskControlkey);
                // Ten entries end the call with TIME_LIMIT before any record is saved, so that
                // order can be tried again on a later day.
                if(redisCount>=10){
                    return OrderExchangeStatus.TIME_LIMIT;
                }else{
                    jedisUtil.rpush(riskControlkey, String.valueOf(orderNo));
                }
                
                if(!Tf8StringUtils.isBlank(riskControlCookiekey)){
                    Long cookieCount = jedisUtil.llen(riskControlCookiekey);
                    // Six entries under the cookie key force a loss. Only wins are pushed, so the
                    // list counts wins for that cookie.
                    if(cookieCount>=6){
                        isWin = false;
                    }else{
                        if(isWin){
                            jedisUtil.rpush(riskControlCookiekey, String.valueOf(orderNo));
                        }
                    }
                }
                
            }catch(Exception e){
                
            }finally{
                // The finally block also runs when TIME_LIMIT is returned, so each call refreshes
                // both expiry times.
                jedisUtil.expire(riskControlkey, 72*60*60);//失效时间3天
                if(!Tf8StringUtils.isBlank(riskControlCookiekey)){
                    jedisUtil.expire(riskControlCookiekey, 7*24*60*60);//过期时间7天
                }
            }
            
            
            MobileActionPoint point = new MobileActionPoint();
            // Lowest-level winners also need an Alipay account on the cached user. Without one the
            // draw becomes a loss.
            if(userLevel == 1 && isWin){
                User user = uCUserManager.getUserByIdFromCache(userId);
                if(user == null || Tf8StringUtils.isBlank(user.getAlipay())){
                    isWin = false;
                }else{
                    point.setAlipayAccount(user.getAlipay());
                    //同一个alipay已有记录则不再中奖
                    MobileActionPoint alreadyWin =  mobileActionPointManager.getBySourceAlipayAndReverseStatus(type, -1, user.getAlipay());
                    if(alreadyWin != null){
                        isWin = false;
                    }
                }
            }
            
            
            // A losing record is still saved with zero amount and points, so a repeat call finds
            // it and reports ALREADY_LOST instead of drawing again.
            point.setAmount(1F);
            point.setPoint(100);
            point.setUserId(userId);
            point.setSourceType(type);
            point.setPayMethod(1);
            if(isWin){
                point.setPayStatus(MobileActionPointStatus.WAITING.getValue());
            }else{
                point.setPayStatus(MobileActionPointStatus.EXAMERROR.getValue());
                point.setAmount(0F);
                point.setPoint(0);
            }
            point.setSourceId(orderNo);
            // The generated id ties the bill entry to this point record.
            long actinPointId = mobileActionPointManager.addMobileActionPoint(point);
            
            if(isWin){
                String message = "[淘粉吧]年货节";
                BillRequest request = BillRequest.newMobileActionPointRequest(actinPointId, userId, point.getPoint(), point.getSourceType(), point.getSourceId(), message);
                
                // SUCCESS is returned whatever the bill result is; the result is only logged.
                Result result = billManager.addBillDetail(request);
                
                logger.error("checkOrderForExchangeNianhuojie add bill detail, userId=" + userId
                        + ", result=" + result.isSuccess() + ", code=" + result.getResultCode());
                
                return OrderExchangeStatus.SUCCESS;
            }else{
                return OrderExchangeStatus.FAULT;
            }
        }else{
            // The earlier outcome is read from the saved points: 100 for a win and 0 for a loss.
            if(record.getPoint()>0){
                return OrderExchangeStatus.ALREADY_WIN;
            }else{
                return OrderExchangeStatus.ALREADY_LOST;
            }
        }
        
    }

}
