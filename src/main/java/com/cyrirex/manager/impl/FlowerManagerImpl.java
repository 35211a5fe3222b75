/*
 * Keeps each user's flower total (income, expend and balance) and records flower gifts between
 * users, storing both through FlowerDAO. Every read of a total goes through
 * getUserFlowerTotalByUserId, which the check, gift and update methods all build on. A gift runs
 * in order: balance check, then an expend update on the sender's total, then insertion of a
 * UserFlowerExpend row. Income updates create the total row on first use and then notify the
 * Alipay asset manager. Both dependencies are set through setters.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.FlowerDAO;
import com.cyrirex.domain.UserFlowerExpend;
import com.cyrirex.domain.UserFlowerTotal;
import com.cyrirex.manager.FlowerManager;
import com.cyrirex.manager.UserAlipayAssetManager;
import com.cyrirex.user.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlowerManagerImpl implements FlowerManager {
    private Log log= LogFactory.getLog(FlowerManagerImpl.class);
    private FlowerDAO flowerDAO;
    private UserAlipayAssetManager userAlipayAssetManager;
    
    public void setUserAlipayAssetManager(
            UserAlipayAssetManager userAlipayAssetManager) {
        this.userAlipayAssetManager = userAlipayAssetManager;
    }

    public void setFlowerDAO(FlowerDAO flowerDAO) {
        this.flowerDAO = flowerDAO;
    }

    @Override
    public UserFlowerTotal getUserFlowerTotalByUserId(long userId) {
        // Asks the DAO for a page starting at 0 with one row, so only the first matching total is
        // used even if several exist.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("start", 0);
        map.put("rows", 1);
        List<UserFlowerTotal> list = this.flowerDAO.getUserFlowerTotalListByCondition(map);
        // A null or empty result becomes null, which the callers read as "this user has no flower
        // total yet".
        if(list==null||list.size()==0){
            return null;
        }
        return list.get(0);
    }

    /**
     * Only reads, never writes. For example, a balance of 3 with a request of 5 gives
     * FLOWER_NOT_ENOUGH, and no total row gives FLOWER_NONE.
     */
    public PresentFlowerResult checkUserTotalFlowerForPresent(long userId,
            int flowerNumber) {
        UserFlowerTotal uft = this.getUserFlowerTotalByUserId(userId);
        if(uft==null){
            return PresentFlowerResult.FLOWER_NONE;
        }
        if(uft.getFlowerBalance().intValue()<flowerNumber){
            return PresentFlowerResult.FLOWER_NOT_ENOUGH;
        }
        return PresentFlowerResult.SUCCESS;
    }

    /**
     * Synchronized on this instance so that the check, the expend update and the insert of one
     * gift do not interleave with another gift through the same object. It returns 0 when the gift
     * is refused; otherwise it returns whatever addUserFlowerExpend returns.
     */
    public synchronized long presentFlowerByUser(long userId, long showId, long toUserId,
            int flowerNumber) {
        UserFlowerTotal uft = this.getUserFlowerTotalByUserId(userId);
        //1.检查uft
        if(uft==null||uft.getFlowerBalance().intValue()<flowerNumber){
            // For example, a balance of 3 with flowerNumber 5 returns 0 here, and nothing is
            // written.
            return 0;
        }
        //2.更新uft
        this.updateUserTotalFlowerExpend(userId,flowerNumber);
        UserFlowerExpend ufe = new UserFlowerExpend();
        ufe.setFromUserId(userId);
        ufe.setToUserId(toUserId);
        ufe.setFlower(flowerNumber);
        ufe.setShowId(showId);
        ufe.setFromPayStatus(0);//初始状态为未给送花人支付情况为0: false
        ufe.setToPayStatus(0);//初始状态为0: false
        return this.flowerDAO.addUserFlowerExpend(ufe);
    }

    /**
     * user must not be null, since its id is read at once.
     */
    public void updateUserTotalFlowerIncome(User user,int flowerIncome) {
        UserFlowerTotal existsUFT = this.getUserFlowerTotalByUserId(user.getId());
        if(existsUFT==null){
            // A first income of 10 creates a row with income 10, expend 0 and balance 10. Later
            // incomes pass only the row id and the amount to the DAO update.
            UserFlowerTotal utf = new UserFlowerTotal();
            utf.setUserId(user.getId());
            utf.setTbNick(user.getTaobaoNick());
            utf.setFlowerIncome(flowerIncome);
            utf.setFlowerExpend(0);
            utf.setFlowerBalance(flowerIncome);
            this.flowerDAO.addUserFlowerTotal(utf);
        }else{
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("id",existsUFT.getId());
            map.put("flowerIncome",flowerIncome);
            this.flowerDAO.updateUserFlowerTotalIncome(map);
        }
        // Runs after the write; any exception from the notification is logged and swallowed, so
        // the method still returns normally.
        try {
            userAlipayAssetManager.notify(user.getId(), null, "user_flower");
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
    }

    /**
     * Does nothing when the user has no total row. Unlike the income path, it creates no row and
     * sends no notification.
     */
    public void updateUserTotalFlowerExpend(long userId,int flowerExpend) {
        UserFlowerTotal existsUFT = this.getUserFlowerTotalByUserId(userId);
        if(existsUFT!=null){
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("id",existsUFT.getId());
            map.put("flowerExpend",flowerExpend);
            this.flowerDAO.updateUserFlowerTotalExpend(map);
        }
    }
    public List<UserFlowerExpend> getFlowerExpendByUserId(long userId,
            int pageNo, int pageSize) {
        return this.flowerDAO.getFlowerExpendByUserId(userId,pageNo,pageSize);
    }

    @Override
    public int countFlowerExpendByFromUserId(long userId) {
        return this.flowerDAO.countFlowerExpendByFromUserId(userId);
    }

    @Override
    public List<UserFlowerExpend> getFlowerExpendByShowId(long showId, int pageNo, int size) {
        return this.flowerDAO.getFlowerExpendByShowId(showId,pageNo,size);
    }

    @Override
    public List<UserFlowerExpend> getFlowerExpendByFromUserIdAndShowIdList(
            long fromUserId, List<Long> showIdList) {
        return this.flowerDAO.getFlowerExpendByFromUserIdAndShowIdList(fromUserId,showIdList);
    }

    @Override
    public int countFlowerExpendByShowId(long showId) {
        return this.flowerDAO.countFlowerExpendByShowId(showId);
    }

    @Override
    public int getUserTodaySendCount(long fromUserId) {
        return this.flowerDAO.getUserTodaySendCount(fromUserId);
    }

    @Override
    public List<UserFlowerExpend> getFlowerExpendByFromUserId(long fromUserId,
            int pageNo, int pageSize) {
        return this.flowerDAO.getFlowerExpendByFromUserId(fromUserId, pageNo, pageSize);
    }
}
