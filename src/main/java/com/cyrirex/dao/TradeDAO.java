package com.cyrirex.dao;

import com.cyrirex.common.FanliRealPay;
import com.cyrirex.common.FanliStatus;
import com.cyrirex.domain.FanliCompensate;
import com.cyrirex.domain.FanliForSale;
import com.cyrirex.domain.FanliParameter;
import com.cyrirex.domain.FanliRank;
import com.cyrirex.domain.FanliTotal;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.UserTbFanliCount;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.FanliAdj;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.utils.FanliSimple;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Access to rebate records: live and history tables, adjustments, totals, parameters and
 * compensation.
 */
public interface TradeDAO {

	public void addFanli(Fanli fanli);

	public List<Fanli> getFanli(long tradeId);

	/**
	 * Sets one status on every record in the list.
	 */
	public void updateFanliStatus(List<Fanli> fanliList, FanliStatus status);

	public List<Fanli> getFanliListByUserId(long userId);

	public List<Fanli> getHisFanliListByUserId(long userId);

	/**
	 * Same name as the single argument form, but this one only returns records on or after
	 * startDate.
	 */
	public List<Fanli> getFanliListByUserId(long userId, Date startDate);

	public int getFanliTimeListByUserId(long userId, Date startDate);

	public List<Fanli> getFanliedTradeIdList(long fanliUserId);

	public List<Fanli> getFanlibyPageNo(HashMap param);

	public List<Fanli> getNobodyFanli(HashMap param);

	public void updateFanli(Fanli fanli);

	/**
	 * Despite its name, this method takes a nick rather than a user id.
	 */
	public Integer getFanliTotalCountByUserId(String nick);

	public List<Fanli> getAllStatusFanliListByUserIdAndTime(
			HashMap<String, Object> params);

	public int countAllStatusFanliListByUserIdAndTime(
			HashMap<String, Object> params);

	/**
	 * Returns a boxed Float, which may be null when a user has no rows, so avoid unboxing it
	 * blindly.
	 */
	public Float getFanliAmountByUserId(long userId);

	/**
	 * Takes the trade id as a String, unlike getFanli, which takes a long.
	 */
	List<Fanli> getFanliListByTradeId(String tradeId);

	public Float getFanliAmountByUserIdAndValidStatus(long userId);

	/**
	 * Rolls back every record in one operation batch, so a wrong id can undo many records.
	 */
	public void rollbackFanliByOperationBatchId(int batchId);

	public void rollbackFanliByFanliId(HashMap map);

	public List<Pay> getDaKuanListByStatus(String status);

	/**
	 * Deletes payout rows by status with no other filter.
	 */
	public void delDaKuanListByStatus(String status);

	public int countHisFanliListByUserId(long userId);

	public List<FanliAdj> getFanliAdjListByTradeId(Long tradeId);

	public List<FanliAdj> getFanliAdjListByUserId(Long userId);

	/**
	 * 查询指定日期的付款汇总
	 * 
	 * @param statDate
	 * @return
	 */
	public List getDaKuanSummaryFanliAmount(Date statDate);

	/**
	 * 计算用户累计预计返利
	 * 
	 * @param userId
	 * @return
	 */
	public Float getHisFanliAmountByUserId(long userId);

	/**
	 * 计算用户最近一个月的交易金额
	 * 
	 * @param userId
	 * @return
	 */
	public Float getLastOneMonthTradePriceAmountByUserId(long userId);

	/**
	 * 计算用户累计预计返利
	 * 
	 * @param userId
	 * @return
	 */
	public Float getHisFanliAmountByUserIdAndValidStatus(long userId);

	public List<Fanli> getHisFanliListByUserId(Map<String, Object> param);

	public List<Fanli> getHisFanliListByTradeId(String tradeId);

	/**
	 * Counts users brought in by the hiring user's id.
	 */
	public int getNewUsersCountById(long hiredUserId);

	public float getPrizeMoneyById(Long hiredUserId);

	public List getSummaryFanliPointByDate(Date statDate);

	public List<Fanli> getRetryDispatchFanliList(String status);

	public List<Fanli> getSyncFanliListByStatus();

	/**
	 * Passes several trade ids joined into one string, so the caller's format must match the
	 * query.
	 */
	public List<Fanli> getFanliListByTradeIds(String tradeIds);

	public List<Fanli> getFanliListByUserIdAndStatus(Long userId);

	public List<FanliAdj> getFanliAdjListByUserIdAndType(Long userId);

	public List<Fanli> getNoUserIdFanliList(String string);

	/**
     * 查询指定状态的返利
     * @param status
     * @param userId
     * @return
     */
    public List<Fanli> getFanliListByStatus(String status, long userId);
    
    /**
     * Updates all ids in the range from minId to maxId in one statement, which may affect many
     * rows.
     */
    public int updateFanliStatusByDate(long minId, long maxId, String status);
    
    public Fanli getFanliByTradeId(String TradeId);

	public void addFanliTotal(FanliTotal fanliTotal);

	public void updateFanliTotalByUserId(FanliTotal fanliTotal);

	public int countFanliTotalByUserId(Long userId);

	public FanliTotal getFanliTotalByUserId(Long userId);

	public FanliParameter getFanliParameterByParaType(String string);

	/**
	 * Adds the amount to the daily adjustment for the parameter type, and the reset method below
	 * clears it.
	 */
	public int addFanliParameterAdjDailyByParaType(String paraType, double amount);

	public void resetFanliParameterAdjDailyByParaType(String string);

	public void addFanliCompensate(FanliCompensate fanliCompensate);
	
	public double sumDailyFanliCompensateByUserId(long userId);
	
	/**
	 * The limit caps the batch size of pending records fetched at one time.
	 */
	public List<Fanli> findPenddingFanlis(int limit);

	public void updateFanliForBillWriteBack(Fanli fanli);
	
	/**
	 * 更新导出结算系统相关信息
	 * @param fanliId
	 * @param billStatus
	 * @param status
	 * @param failLog
	 */
	public void updateFanliBatchNoForExportToBillByFanliId(long fanliId, int billStatus, int status, String failLog);
	
	 /**
     * 查询我的返利列表
     * 
     * @param userId
     * @return
     */
	List<FanliSimple> queryFanliSimpleListByUserId(long userId);
	
	/**
	 * 查询老带新达标人数
	 * <p/>条件：带来的新用户有消费，返利>=0.1
	 * @param userId
	 * @return
	 */
	int getNewAndFanliUsersCountById(long userId) throws ManagerException;
	
	/**
     * 通过主键Id查询返利信息
     * 
     * @param fanliId
     * @return
     */
	Fanli getFanliById(long fanliId);
	
	/**
	 * 根据返利数判断返利等级
	 * @param fanliTimeSum
	 * @return
	 */
	public FanliRank getFanliRankByFanliSum(Integer fanliTimeSum);
	
	/**
     * 根据tradeId获取指定的历史返利
     * 
     * @param tradeId
     * @param tableName
     * @return
     */
    public Fanli getFanliByTradeIdAndTableName(String tradeId, String tableName);
    
    /**
     * 根据tradepartner_id获取所有子用户号的返利总和
     * 
     * @param tradepatnerId
     * @param tableName
     * @return
     */
    public List<Fanli> getFanliByParentId(long tradepatnerId, String tableName);
    
    
    
    /**
     * 获取最近三个月的返利总和
     */
    public List<Fanli> getFanliByParentIdInLast3Month(long parentId);
    
    /**
     * 获取用户名外码不为空、用户名为空的返利信息
     * 
     * @param startTime
     * @param tableSize
     * @param outCodeUserIdSuffixFrom
     * @return
     */
    public List<Fanli> queryFanliListWithOuterCodeAndWithoutUserId(final Date startTime, int tableSize, long outCodeUserIdSuffixFrom);
    
    /**
     * 通过outerCode和userId查询返利
     * 
     * @param outerCode
     * @param userId
     * @return
     */
    public Fanli queryFanliByOuterCodeAndUserId(String outerCode, long userId);
    
    /**
     * 根据返利ID和userId更新返利信息(只更新用户信息，如ID，用户名，支付宝)
     * 
     * @param userId
     * @param fanliId
     * @param nick
     * @param alipay
     * 
     */
	void updateFanliUserInfoByFanliId(long userId, long fanliId, String nick, String alipay);
	
    /**
     * 获取用户名外码不为空、用户名为空的历史返利信息,为主库使用的
     * 
     * @param startTime
     * @return
     */
    public List<Fanli> queryFanliWithMnotLoginOuterCodeAndWithoutUserId(final Date startTime);
    
    /**
	 * 根据操作时间分页查询返利
	 * @param data1
	 * @param page
	 * @param size
	 * @return
	 */
	List<Fanli> queryFanliListByOperationDate(Date data1, int page, int size);

	/**
	 * Changes the alipay field only for records in certain statuses, not all of the user's
	 * records.
	 */
	void updateFanliAlipayInSomeStatus(long userId, String alipay);
	
	/**
	 * 获取用户最新的返利信息，据此，获取alipay信息
	 * @param userId
	 * @return
	 */
	Fanli getLatestFanliByUserId(long userId);


	/**
	 * 查询用户在指定时间段内的返利列表
	 * @param userId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	List<Fanli> queryFanliListBetweenTimes(long userId, Date startTime, Date endTime);
	
	/**
	 * 查询用户成功的返利记录
	 * @param param
	 * @return
	 */
	List<FanliForSale> getUserSucessFanliListByUserIdAndTime(Map<String,Object> param);
	
	/**
	 * 查询用户成功的返利记录数目
	 * @param params
	 * @return
	 */
	public Integer getUserSuccessFanliCountByCreated(Map<String, Object>params);

	/**
	 * 查询用户成功的返利记录
	 * @param params
	 * @return
	 */
	public List<FanliForSale> getUserSuccessFanliListByCreated(Map<String, Object> params);

	/**
	 * 查询对接市场信息的数量
	 * @param params
	 * @return
	 */
	public Integer getSaleMarketInfoCount(Map<String, Object> params);
	/**
	 * 更新返利的状态和可见性
	 * @param fanli
	 */
	public void updateStatusAndVisible(Fanli fanli);
	
	/**
	 * Filters by type as well as trade id, unlike getFanliAdjListByTradeId.
	 */
	public List<FanliAdj> getFanliAdjListByTradeIdAndType(Long tradeId,int type);
	
	/**
	 * 查询在指定的时间段内的，某个的点返利信息
	 * @param itemId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public List<Fanli> getFanliListByItemIdInDuration(long itemId, Date startTime, Date endTime);
	
	/**
	 * 根据多个条件查询返利列表
	 * @param condition
	 * @return
	 */
	public List<Fanli> getFanliByCondition(Map<String, Object> condition);
	
	
	
	/**
	 * 根据多个条件查询返利List数量
	 * @param condition
	 * @return
	 */
	public Integer countFanliByCondition(Map<String, Object> condition);

	/**
	 * Returns only the top-up adjustments for a user.
	 */
	public List<FanliAdj> getFanliAdjBuqiListByUserId(Long userId);

	List<FanliRank> queryAllFanliRankBySumSortDesc();

	/**
	 * Both report updates return the affected row count, so zero means no record matched.
	 */
	public int updateFromReport(Fanli fanli);
	
	public int updateFromReportByTradeId(Fanli fanli);
	
	/**
	 * Returns the same kind of record as getFanliById, looked up by the same id.
	 */
	public Fanli getFanliByFanliId(long fanliId);
	
	/**
	 * 根据状态更新返利表中符合条件的状态
	 * @param sourcestatus
	 * @param dayNum
	 * @param targetstatus
	 */
	public void updateFanliStatusByStatusAndDayNum(long sourcestatus,long dayNum,int targetstatus);

	/**
	 * 分页查询状态为status的订单
	 * @param status
	 * @param pageNo
	 * @param step
	 * @return
	 */
	List<Fanli> queryFanliPageByStatus(long status, long pageNo, long step);
	/**
	 * 记录对接市场类型id
	 * @param fanliId
	 * @param FanliAmount
	 * @param SaleMarketId
	 * @param totalFee
	 */
	public void updateFanliAmountForSaleMarketRoute(long fanliId,double FanliAmount,long SaleMarketId,float totalFee);
	
	/**
	 * 根据订单号和付款方式查看他的返利金额
	 * @param userId
	 * @param fanliId
	 * @param tradeId
	 * @return
	 */
	public Fanli getHisFanliByUserIdAndFanliId(long userId,long fanliId,String tradeId);
	
	/**
	 * 
	 * @param partionName
	 * @param startId
	 * @param limit
	 * @return
	 */
	public List<Long> getUserIdListByTableName(String partionName,long startId,int limit);
	
	/**
	 * @param partionNameArr
	 * @param userId
	 * @return
	 */
	public List<FanliRealPay> getFanliPayListByUserIdAndTableName(List<String> partionNameArr, long userId);

    /**
	 * 有风控操作
	 * @param userId
	 * @return
	 */
	public boolean existRiskControlOrder(long userId);
	
	/**
     * 查询用户fanli表里，一段时间的淘宝消费金额和返利金额
     * 
     * @param userId
     * @param createdDate
     * @return
     */
    UserTbFanliCount getTbFanliCountForCalcLevel(long userId, Date createdDate);
}
