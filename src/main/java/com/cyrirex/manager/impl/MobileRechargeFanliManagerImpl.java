/*
 * Decides whether a Fanli record for a mobile recharge item gets a hand-price top-up and, when
 * saving, raises its amount and links the matching visit record to the trade.
 * updateFanliForMobileRecharge looks for the item's hand price in the fixed-price map first, then
 * falls back to the fee-derived list through getLLhandPrice. With a price found, it checks the
 * visit-record DAO, and on save calls dealFanliAmountForMobileRechargeVisitRecord before writing
 * the trade id. The two static tables are filled once at class load and are only read afterwards.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.dao.MobileRechargeVisitRecordDAO;
import com.cyrirex.domain.sale.MobileRechargeVisitRecord;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.manager.MobileRechargeFanliManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class MobileRechargeFanliManagerImpl implements MobileRechargeFanliManager {
    
    // item id -> fixed hand price per unit
    private static Map<Long, Float> ITEMMAP_HF = new HashMap<Long, Float>();
    
    // item ids whose hand price is derived from the paid fee
    private static List<Long> ITEMLIT_LL = new ArrayList<Long>();
    
    static {
        // Each value here is a fixed per-unit hand price, used as is whatever fee was actually
        // paid.
        ITEMMAP_HF.put(17990123411l, 9f);
        ITEMMAP_HF.put(21867336574l, 18f);
        ITEMMAP_HF.put(16880357974l, 27f);
        ITEMMAP_HF.put(18448047232l, 45f);
        ITEMMAP_HF.put(18446967157l, 90f);
        
        ITEMMAP_HF.put(16876398083l, 18f);
        ITEMMAP_HF.put(21874292353l, 27f);
        ITEMMAP_HF.put(16876218811l, 45f);
        ITEMMAP_HF.put(18452523510l, 90f);
        
        ITEMMAP_HF.put(21874840418l, 18f);
        ITEMMAP_HF.put(18452731973l, 27f);
        ITEMMAP_HF.put(18453115926l, 45f);
        ITEMMAP_HF.put(21047779547l, 90f);
        
        
        // Only membership in this list matters; the price for these items is computed from the
        // paid fee in getLLhandPrice.
        ITEMLIT_LL.add(522221941557l);
        ITEMLIT_LL.add(542242071989l);
        
        ITEMLIT_LL.add(522559140728l);
        ITEMLIT_LL.add(540020027572l);
        
        ITEMLIT_LL.add(520314028606l);
        ITEMLIT_LL.add(540019666387l);
        
        ITEMLIT_LL.add(522917441283l);
        ITEMLIT_LL.add(542236458685l);
        
        ITEMLIT_LL.add(522930932235l);
        ITEMLIT_LL.add(542243003648l);
        
        ITEMLIT_LL.add(522904495475l);
        ITEMLIT_LL.add(542243303273l);
        
        ITEMLIT_LL.add(522925086851l);
        ITEMLIT_LL.add(535386033365l);
        
        ITEMLIT_LL.add(536789618466l);
        ITEMLIT_LL.add(534202402224l);
        
        ITEMLIT_LL.add(536789382745l);
        ITEMLIT_LL.add(539104554209l);
        
        ITEMLIT_LL.add(534139551911l);
        ITEMLIT_LL.add(536716599824l);
        
        ITEMLIT_LL.add(539104982809l);
        ITEMLIT_LL.add(534140143759l);
        
        ITEMLIT_LL.add(534140143759l);
        ITEMLIT_LL.add(535386713188l);
        
        ITEMLIT_LL.add(536789110952l);
        ITEMLIT_LL.add(539027043654l);
        
        ITEMLIT_LL.add(534268628856l);
        ITEMLIT_LL.add(540387667348l);
        
        ITEMLIT_LL.add(534902091047l);
        ITEMLIT_LL.add(525972578559l);
        
        ITEMLIT_LL.add(525972486575l);
        ITEMLIT_LL.add(538188191174l);
        
        ITEMLIT_LL.add(534143359598l);
        ITEMLIT_LL.add(525972366391l);
        
        ITEMLIT_LL.add(538524508429l);
        ITEMLIT_LL.add(534238601512l);
        
        ITEMLIT_LL.add(525978633447l);
        ITEMLIT_LL.add(538443126533l);
        
        ITEMLIT_LL.add(534238901523l);
        ITEMLIT_LL.add(525937603736l);
        
        ITEMLIT_LL.add(538651907452l);
        ITEMLIT_LL.add(534144131312l);
    }

    /**
     * Spring resolves this by the qualifier name, so a bean with exactly that name must exist in
     * the context.
     */
    @Autowired
    @Qualifier("mobileRechargeVisitRecordDAOInManager")
    private MobileRechargeVisitRecordDAO mobileRechargeVisitRecordDAO;

    /**
     * Returns true only when the item has a hand price, the DAO reports no existing record for the
     * user, and a visit record for this user and item is found. Every other path returns false and
     * leaves fanli unchanged, and passing save as false makes this a check with no writes.
     */
    @Override
    public boolean updateFanliForMobileRecharge(Fanli fanli, boolean save) {
        if(fanli == null || fanli.getItemId() == null || fanli.getRealPayFee() == null) {
            return false;
        } else {
            // The fixed map wins, so the fee-derived list is consulted only for items absent from
            // it.
            Float handPrice = ITEMMAP_HF.get(fanli.getItemId());
            if(handPrice == null) {
                handPrice = getLLhandPrice(fanli.getItemId(), fanli.getRealPayFee());
            }
            if(handPrice == null) {
                return false;
            }
            // When a record already exists for this user, the method returns false before it looks
            // up the item-specific record.
            boolean exist = mobileRechargeVisitRecordDAO.existMobileRechargeVisitRecordByUserId(Long.valueOf(fanli.getUserId()));
            if(exist) {
                return false;
            }
            MobileRechargeVisitRecord mobileRechargeVisitRecord = mobileRechargeVisitRecordDAO
                    .getMobileRechargeVisitRecordByUserIdItemId(Long.valueOf(fanli.getUserId()), fanli.getItemId());
            if(mobileRechargeVisitRecord != null) {
                // Only the fanli object in memory is adjusted here; the one DAO write is the trade
                // id on the visit record.
                if(save) {
                    dealFanliAmountForMobileRechargeVisitRecord(fanli, handPrice);
                    mobileRechargeVisitRecordDAO.updateMobileRechargeVisitRecordTradeIdById(
                            fanli.getTradeId(), mobileRechargeVisitRecord.getId());
                }
                return true;
            }
            return false;   
        }
    }
    
    /**
     * Raises the rebate toward the gap between the per-unit paid price and the hand price. For
     * example, with fee 100, 2 units, amount 6 and hand price 45: the price is 50 and fanliSingle
     * is 3. The gap is 5, so extra is 2, the amount becomes 8 and adjAmount grows by 2. The
     * per-unit extra is added once to the total.
     */
    private void dealFanliAmountForMobileRechargeVisitRecord(Fanli fanli, float handPrice) {
        long itemNum = 1;
        // A missing or non-positive count is treated as one unit, which also keeps the divisions
        // below away from zero.
        if(fanli.getItemNum() != null && fanli.getItemNum() >= 1) {
            itemNum = fanli.getItemNum();
        }
        float price = fanli.getRealPayFee() / itemNum;
        float fanliSingle = (float) (fanli.getAmount() / itemNum);
        float singleFanliAmount = price - handPrice;
        float extraAmount = singleFanliAmount - fanliSingle;
        // Nothing is ever lowered: when the current rebate already covers the gap, amount and
        // adjAmount stay as they are.
        if(extraAmount > 0) {
            float adjAmount = Tf8NumberUtils.addFloatValue(fanli.getAdjAmount(), extraAmount);
            double newFanliAmount = Tf8NumberUtils.addDoubleValue(fanli.getAmount(), extraAmount);
            fanli.setAmount(Tf8NumberUtils.roundDouble(newFanliAmount));
            fanli.setAdjAmount(Tf8NumberUtils.round(adjAmount));
        }
    }
    
    /**
     * The hand price is the paid fee minus a tiered discount: 10 from 100 up, 5 from 50, 4 from
     * 40, and so on down to 0.5 from 5. Below 5 there is no price. For example, a fee of 45 falls
     * in the 40 tier and gives 41.
     */
    private Float getLLhandPrice(Long itemId, Float realPayFee) {
        if(itemId == null || realPayFee == null) {
            return null;
        } else {
            // An item in neither table never gets a hand price, so updateFanliForMobileRecharge
            // returns false for it.
            if(ITEMLIT_LL.contains(itemId) == false) {
                return null;
            } else {
                if(realPayFee >= 100) {
                    return Tf8NumberUtils.round(realPayFee - 10);
                } else if(realPayFee >= 50) {
                    return Tf8NumberUtils.round(realPayFee - 5);
                } else if(realPayFee >= 40) {
                    return Tf8NumberUtils.round(realPayFee - 4);
                } else if(realPayFee >= 30) {
                    return Tf8NumberUtils.round(realPayFee - 3);
                } else if(realPayFee >= 20) {
                    return Tf8NumberUtils.round(realPayFee - 2);
                } else if(realPayFee >= 10) {
                    return Tf8NumberUtils.round(realPayFee - 1);
                } else if(realPayFee >= 5) {
                    return Tf8NumberUtils.round(realPayFee - 0.5f);
                } else {
                    return null;
                }
                
            }
        }
    }
    
    /**
     * itemId only gates the call: an item in neither table gives false without touching the DAO.
     * Otherwise the result is whether a visit record with this user and trade id exists.
     */
    public boolean existsMobileRechargeRecordByUserIdTradeId(long userId, long tradeId, long itemId) {
        if(ITEMLIT_LL.contains(itemId) == false && ITEMMAP_HF.containsKey(itemId) == false) {
            return false;
        } else {
            MobileRechargeVisitRecord mobileRechargeVisitRecordByUserIdAndTradeId = mobileRechargeVisitRecordDAO.getMobileRechargeVisitRecordByUserIdAndTradeId(
                    userId, tradeId);
            if(mobileRechargeVisitRecordByUserIdAndTradeId != null)
                return true;
            else
                return false;
        }
    }
}
