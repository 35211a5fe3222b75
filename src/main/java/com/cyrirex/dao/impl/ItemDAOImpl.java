/*
 * Data access for catalogue items, QQ groups, payouts and payment tables, lost and patch orders,
 * adjustments and commission-rate records. Each method calls a named iBATIS statement through
 * Spring's SqlMapClientTemplate or BaseDao's helpers, and the mapping files hold the SQL itself.
 * The methods share no state besides the static logger. Each call builds its own parameter (a
 * single value, a domain object, or a HashMap whose keys must match what the statement reads) and
 * returns the mapped result. Some methods build table names at run time from "mms_pay_",
 * "core.user_item_" or TkItemRateDetail, and some pass DbRoute.getRoute("core") so BaseDao runs
 * them on that route.
 */
package com.cyrirex.dao.impl;

import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.CS_Alipay;
import com.cyrirex.domain.CS_Mobile;
import com.cyrirex.domain.Category;
import com.cyrirex.domain.CfgAdjType;
import com.cyrirex.domain.CouponTF8;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.JuCategory;
import com.cyrirex.domain.JuSubCategory;
import com.cyrirex.domain.LostOrder;
import com.cyrirex.domain.MMSLostOrder;
import com.cyrirex.domain.MatchOrderLog;
import com.cyrirex.domain.MealItem;
import com.cyrirex.domain.PatchOrder;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.PayOperator;
import com.cyrirex.domain.QQgroup;
import com.cyrirex.domain.TitleField;
import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.TkItemRate;
import com.cyrirex.domain.TkItemRateDetail;
import com.cyrirex.domain.TkPlanItemRate;
import com.cyrirex.domain.TkPlanSeller;
import com.cyrirex.domain.TuanCity;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.VipCommssion;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.FanliAdj;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.ibatis.SqlMapClientCallback;

/**
 * Extends BaseDao for getSqlMapClientTemplate and the routed insert, update and query helpers, and
 * implements ItemDAO. A new statement id or map key here must match the mapping files exactly, or
 * the call fails at run time rather than at compile time.
 */
public class ItemDAOImpl extends BaseDao implements ItemDAO {

	/**
	 * Static logger used only by batchInsert, which logs its failures here instead of rethrowing
	 * them.
	 */
	private final static Log log = LogFactory.getLog(ItemDAOImpl.class);
	
	@Override
	public List<Category> getCategoryList() {
		return getSqlMapClientTemplate().queryForList("getCategoryList");
	}

	@Override
	public long addItem(ItemTF8 item) {
		// The generated key from insert is cast to Long and unboxed into the long return, so the
		// addItem statement must yield a Long key. A null key throws NullPointerException, and a
		// key of another type throws ClassCastException.
		return (Long) getSqlMapClientTemplate().insert("addItem",item);
	}
	@Override
	public ItemTF8 getItemTF8ByItemId(long itemId) {
		// Fetches a list instead of one object, so several matching rows cannot trigger the
		// too-many-results error of queryForObject. The first row in the statement's order wins,
		// and an empty result maps to null.
		List<ItemTF8> list= getSqlMapClientTemplate().queryForList("getItemTF8ByItemId",new Long(itemId));
		return list != null && list.size()>0 ? list.get(0) : null;
	}
	
	@Override
	public List<ItemTF8> getPagedItemListByCategoryId(long categoryId, long pageNo, long pageSize) {
		// Delegates to the four-argument overload with a null promCategoryId, which that overload
		// stores as a null map entry.
		return getPagedItemListByCategoryId(null,categoryId, pageNo, pageSize);
	}
	

	@Override
	public long getItemCountByCategoryId(long categoryId){
		// The Object result is cast to Long and unboxed, so the statement must return a Long
		// count; a null result throws NullPointerException.
		return (Long) getSqlMapClientTemplate().queryForObject("getItemCountByCategoryId",categoryId);
	}

	@Override
	public void addQQgroup(QQgroup qq) {
		getSqlMapClientTemplate().insert("addQQgroup", qq);
		
	}

	@Override
	public QQgroup getQQgroupByqq(long qq) {
		// queryForObject with the boxed qq number: no match yields null, and more than one
		// matching row makes iBATIS raise an error instead of picking one.
		return (QQgroup)getSqlMapClientTemplate().
				queryForObject("getQQgroupByqq", qq);
	}

	@Override
	public QQgroup getQQgroupByTbNick(String tbNick) {
		return (QQgroup)getSqlMapClientTemplate().queryForObject("getQQgroupByTbNick", tbNick);
	}

	@Override
	public void updateQQgroup(QQgroup qq_group) {
		getSqlMapClientTemplate().update("updateQQgroup", qq_group);
	}

	@Override
	public Object getTotalFanliDataByDate(String curDate,String m) {
		Object s=null;
		// m selects the statement: "count" and "sum" each run their own query with the same date
		// string. Any other value runs nothing and returns null, and a null m throws
		// NullPointerException at equals.
		if(m.equals("count")) s= getSqlMapClientTemplate().queryForObject("getTotalFanliCountByDate", curDate);
		else if(m.equals("sum")) s= getSqlMapClientTemplate().queryForObject("getTotalFanliSumByDate", curDate);
		return s;
	}

	@Override
	public Object getFanliDataByDate(String m,Map map) {
		Object s=null;
		// Uses the same dispatch on m as getTotalFanliDataByDate, but the criteria come from the
		// caller's map, which must carry whatever keys those two statements read.
		if(m.equals("count")) s= getSqlMapClientTemplate().queryForObject("getFanliCountByDate", map);
		else if(m.equals("sum")) s= getSqlMapClientTemplate().queryForObject("getFanliSumByDate", map);
		return s;
	}

	@Override
	public List<UserItem> getUserItemListByUserIdAndItemId(String userId,
			String itemId) {
		Map map=new HashMap();
		// A null or empty userId or itemId is left out of the map, so that key is simply absent
		// for the statement.
		if(userId!=null&&!userId.isEmpty())map.put("userId", userId);
		if(itemId!=null&&!itemId.isEmpty())map.put("itemId", itemId);
		// The shard table comes from the last two characters of userId, e.g. userId "1020345"
		// gives "core.user_item_45", so userId needs at least two characters. The query then runs
		// on the core route through BaseDao.
		map.put("tableName", "core.user_item_"+userId.substring(userId.length()-2));
		return super.queryForList("getUserItemListByNickAndItemId",map,DbRoute.getRoute("core"));
	}
	@Override
	public void updatePay(String operatorNo, String fanliId,String statusNo) {
		Map<String, Integer> map=new HashMap<String,Integer>();
		// All three strings are parsed with Integer.valueOf, so each must be a decimal int.
		// Non-numeric or out-of-range text throws NumberFormatException before any statement is
		// sent.
		map.put("operatorNo",Integer.valueOf(operatorNo));
		map.put("fanliId",Integer.valueOf(fanliId));
		map.put("statusNo",Integer.valueOf(statusNo));
		getSqlMapClientTemplate().update("prc_fanli_batch_m", map);
	}
	@Override
	public List<PayOperator> getPayOperatorList() {
		return getSqlMapClientTemplate().queryForList("getPayOperatorList");
	}
	@Override
	public void updateAlipayStatus(String alipay, String status,String tableId) {
		Map map=new HashMap();
		map.put("alipay", alipay);
		// status and tableId are parsed to Integer with the same NumberFormatException rule;
		// alipay stays a string.
		map.put("status", Integer.valueOf(status));
		map.put("tableId", Integer.valueOf(tableId));
		getSqlMapClientTemplate().update("updateAlipayStatus", map);
		
	}
	@Override
	public void setFanliBatch(HashMap map) {
		getSqlMapClientTemplate().update("setFanliBatch",map);
	}
	@Override
	public void confirmBatch(HashMap map) {
		getSqlMapClientTemplate().update("confirmBatch", map);
		
	}
	
	@Override
	public List<Fanli> daKuan_1(Date operationDate) {
		return getSqlMapClientTemplate().queryForList("dakuan_1", operationDate);
	}

	@Override
	public List<Pay> daKuan_2(int flag) {
		// The flag picks the payment table, e.g. flag 2 gives "mms_pay_2". The bare table name is
		// the whole parameter, so the statement has to place it as text in the SQL, because a
		// table name cannot be a bound JDBC value.
		String table_name="mms_pay_"+flag;
		List<Pay> list=getSqlMapClientTemplate().queryForList("dakuan_2", table_name);
		return list;
	}
	
	@Override
	@Deprecated
	public void reSend(Long fanliId) {
		getSqlMapClientTemplate().update("reSend",fanliId);
	}

	@Override
	public List<?> getReSendIdList(Long userId) {
		return  getSqlMapClientTemplate().queryForList("getReSendIdList",userId);
	}
	
	@Override
	public List<LostOrder> queryLostOrders(HashMap map) {
		return getSqlMapClientTemplate().queryForList("queryLostOrders", map);
	}
	
	@Override
	public void saveLostOrder(LostOrder order) {
		getSqlMapClientTemplate().insert("saveLostOrder", order);
	}
	
	@Override
	public List<Fanli> getFanliForMMsPay(HashMap map) {
		return getSqlMapClientTemplate().queryForList("getFanliForMMsPay", map);
	}
	
	@Override
	public void updateLostOrder(LostOrder order) {
		getSqlMapClientTemplate().update("updateLostOrder", order);
	}
	@Override
	public void enterAlipay(CS_Alipay cs) {
		getSqlMapClientTemplate().insert("enterAlipay",cs);
	}
	@Override
	public void enterMobile(CS_Mobile cs) {
		getSqlMapClientTemplate().insert("enterMobile",cs);
	}
	@Override
	public List<CS_Mobile> getCSMobileList(String date) {
		return getSqlMapClientTemplate().queryForList("getCSMobileList",date);
	}
	@Override
	public List<CS_Alipay> getCSAlipayList(String date) {
		return getSqlMapClientTemplate().queryForList("getCSAlipayList",date);
	}
	@Override
	public List<CS_Mobile> getCSMobileByMobileNo(String mobile) {
		return getSqlMapClientTemplate().queryForList("getCSMobileByMobileNo", mobile);
	}
	@Override
	public List<CS_Alipay> getCSAlipayByAlipay(String alipay) {
		return getSqlMapClientTemplate().queryForList("getCSAlipayByAlipay", alipay);
	}
	@Override
	public void modifitCSMobile(CS_Mobile cs) {
		getSqlMapClientTemplate().update("modifitCSMobile",cs);
	}
	@Override
	public void modifitCSAlipay(CS_Alipay cs) {
		getSqlMapClientTemplate().update("modifitCSAlipay",cs);
	}
	@Override
	public List<ItemTF8> getItemTF8ByItemID(String itemId) {
		return getSqlMapClientTemplate().queryForList("getItemTF8ByItemID",itemId);
	}
	@Override
	public ItemTF8 getItemByIdNo(String id) {
		return (ItemTF8) getSqlMapClientTemplate().queryForObject("getItemByIdNo",id);
	}
	@Override
	public void updateItem(ItemTF8 item) {
		getSqlMapClientTemplate().update("updateItem",item);
	}
    @Override
    public VipCommssion getVipCommssionBySellerNick(String sellerNick) {
    	return (VipCommssion)getSqlMapClientTemplate().queryForObject("getVipCommssionBySellerNick",sellerNick);
    }
    
    @Override
    public void saveVipCommssion(VipCommssion vipCommssion) {
    	getSqlMapClientTemplate().insert("saveVipCommssion",vipCommssion);
    }
    @Override
    public void updateVipCommssion(VipCommssion vipCommssion) {
    	getSqlMapClientTemplate().update("updateVipCommssion",vipCommssion);
    }
    
	@Override
	@CacheData(interval = 300)
	public Map<String, VipCommssion> getAllVipCommssion() {
		List<VipCommssion> vipCommssionList = getSqlMapClientTemplate().queryForList("getAllVipCommssion");
		Map<String, VipCommssion> vipCommssionMap = new HashMap<String, VipCommssion>();
		// Rows are keyed by seller nick. When two rows share a nick, the later one in query order
		// replaces the earlier, so each nick maps to exactly one record.
		for(VipCommssion vip : vipCommssionList) {
			vipCommssionMap.put(vip.getSellerNick(), vip);
		}
		return vipCommssionMap;
	}
	
	@Override
	public List<?> getErrorPay(String operatorNo) {
		// Starts as an empty list, so a null operatorNo returns an empty list without querying
		// rather than null.
		List<?> summaryOfPayList=new ArrayList();
		if(operatorNo!=null){
			// Uses the same table naming as daKuan_2, e.g. operatorNo "7" reads from "mms_pay_7".
			String table_name ="mms_pay_"+operatorNo;
		    summaryOfPayList=getSqlMapClientTemplate().queryForList("getErrorPay", table_name);
		}
		return summaryOfPayList;
	}

	@Override
	public List<Pay> getPayByBatch(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getPayByBatch",map);
	}
	
	@Override
	public void updatePayStatusByFanliID(HashMap<?, ?> map) {
		getSqlMapClientTemplate().update("updatePayStatusByFanliID",map);
	}
	@Override
	public void updateAllPayStatusByBatch(HashMap<?, ?> map) {
		getSqlMapClientTemplate().update("updateAllPayStatusByBatch",map);
		
	}
	@Override
	public int countMMsPayByCondition(HashMap<?, ?> map) {
		// Each count or check method that returns int casts the result to Integer and unboxes it,
		// so a null from its statement throws NullPointerException instead of meaning zero.
		return (Integer) getSqlMapClientTemplate().queryForObject("countMMsPayByCondition",map);
	}

	@Override
	public List<Pay> getMMsPayByCondition(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getMMsPayByCondition",map);
	}
	@Override
	public List<Pay> getAbNomarPayWithFanli(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getAbNomarPayWithFanli",map);
	}
	@Override
	public int countAbNomarPayWithFanli(HashMap<?, ?> map) {
		return (Integer) getSqlMapClientTemplate().queryForObject("countAbNomarPayWithFanli",map);
	}
	@Override
	public List<InnerAdvertising> getInnerAdItemList(String position) {
		return getSqlMapClientTemplate().queryForList("getInnerAdItemList",position);
	}
	@Override
	public Long addPatchOrder(PatchOrder patchOrder) {
		// Goes through BaseDao's insert without a route, while the map overload below calls the
		// template directly. Both return the generated key as a Long object, so a null key is
		// passed back as null instead of failing.
		return (Long) super.insert("addPatchOrder",patchOrder);
	}
	@Override
	public List<PatchOrder> getPatchOrderById(PatchOrder patchOrder) {
		return getSqlMapClientTemplate().queryForList("getPatchOrderById",patchOrder);
	}
	@Override
	public int countPatchOrderByTradeId(PatchOrder patchOrder) {
		return (Integer)getSqlMapClientTemplate().queryForObject("countPatchOrderByTradeId",patchOrder);
	}
	@Override
	public void addMatchOrderLog(MatchOrderLog matchOrderLog) {
		getSqlMapClientTemplate().insert("addMatchOrderLog",matchOrderLog);
		
	}
	@Override
	public List<MatchOrderLog> getMatchOrderLogById(MatchOrderLog matchOrderLog) {
		return getSqlMapClientTemplate().queryForList("getMatchOrderLogById",matchOrderLog);
	}
	@Override
	public List<CfgAdjType> getAllCfgAdjType() {
		return getSqlMapClientTemplate().queryForList("getAllCfgAdjType");
	}
	@Override
	public Long addPatchOrder(HashMap<?, ?> map){
		return (Long) getSqlMapClientTemplate().insert("addPatchOrder",map);
	}
	@Override
	public void updatePatchOrder(HashMap<?, ?> map) {
		getSqlMapClientTemplate().insert("updatePatchOrder",map);
	}
	@Override
	public List<PatchOrder> getPatchOrderByCondition(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getPatchOrderByCondition", map);
	}
	
	@Override
	public int countPatchOrderByCondition(HashMap<?, ?> map) {
		return (Integer)getSqlMapClientTemplate().queryForObject("countPatchOrderByCondition",map);
	}
	@Override
	public void delPatchOrderById(long id) {
		getSqlMapClientTemplate().delete("delPatchOrderById", id);
	}
	@Override
	public JuCategory getJuCategoryByRootCId(Long root_cid) {
		return (JuCategory) getSqlMapClientTemplate().queryForObject("getJuCategoryByRootCId",root_cid);
	}
	@Override
	public List<JuCategory> getAllJuCategory() {
		return getSqlMapClientTemplate().queryForList("getAllJuCategory");
	}
	@Override
	public void addJuSubCategory(JuSubCategory juSubCategory) {
		getSqlMapClientTemplate().insert("addJuSubCategory",juSubCategory);
	}
	@CacheData(interval = 14400)
	@Override
	public JuSubCategory getJuSubCategoryByCId(Long cid) {
		return (JuSubCategory) getSqlMapClientTemplate().queryForObject("getJuSubCategoryByCId",cid);
	}

	@Override
	public void setTuanCategoryInvalid() {
		getSqlMapClientTemplate().update("setTuanCategoryInvalid");
	}
	
	@Override
	public void batchInsert(final String insertStatementName,final List list) {
		try{
			// A null or empty list skips the callback entirely, so no batch is started and nothing
			// is logged.
			if(list!=null&&list.size()>0){
				getSqlMapClientTemplate().execute(
						new SqlMapClientCallback() {
							public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException {
								// All inserts run on the one executor passed to the callback.
								// startBatch queues them and executeBatch sends them together;
								// without startBatch each insert would go to the database on its
								// own.
								executor.startBatch();
								for (int i = 0, n = list.size(); i < n; i++) {
									// Each element becomes the parameter object of the same
									// statement, so every element must be a type that statement
									// can bind.
									executor.insert(insertStatementName, list.get(i));
								}
								executor.executeBatch();
								// The template's return value is not used, so the callback just
								// returns null.
								return null;
							}
						});
			}
		}catch (Exception e) {
			// Any exception, including an SQLException from executeBatch, is logged with the
			// statement id and the list's class, then swallowed. Callers get no exception and no
			// count of the rows written.
			log.error("batchInsert error: id [" + insertStatementName + "], parameterObject ["
					+ list.getClass() + "].  Cause: " + e.getMessage());
		}
		
	}
	@Override
	public List<TuanCity> getAllTuanCity() {
		return getSqlMapClientTemplate().queryForList("getAllTuanCity");
	}
	@Override
	public List<ItemTF8> getItemTF8ByItemIdList(String itemIdList) {
		// The ids arrive as a single String, and the statement receives that whole text as its one
		// parameter.
		return getSqlMapClientTemplate().queryForList("getItemTF8ByItemIdList", itemIdList);
	}
	@Override
	public void setMMsPaySeq(Map map) {
		getSqlMapClientTemplate().update("prc_set_payseq",map);		
	}
	@Override
	@Deprecated
	public void BackupMMsPay(Map map) {
		getSqlMapClientTemplate().insert("BackupMMsPay",map);		
	}
	@Override
	public void deleteMmsPay(String tableName) {
		// The table name is the only parameter, as in the other mms_pay methods, so the caller
		// picks which numbered table is cleared.
		getSqlMapClientTemplate().delete("deleteMmsPay",tableName);
	}
	@Override
	public int validSetBatch(Map<?, ?> map) {
		return (Integer) getSqlMapClientTemplate().queryForObject("validSetBatch", map);
	}
	@Override
	public void rollbackFanliAccount(Map<?, ?> map) {
		getSqlMapClientTemplate().update("rollbackFanliAccount", map);
	}
	@Override
	public int validConfirm(Map<?, ?> map) {
		return (Integer) getSqlMapClientTemplate().queryForObject("validConfirm", map);
	}
	@Override
	public int hasRunMmsPay(String table_name) {
		// This check and checkMmsPayStatusNotEqual0 both take a table name string and return the
		// statement's Integer as an int.
		return (Integer) getSqlMapClientTemplate().queryForObject("hasRunMmsPay", table_name);
	}
	@Override
	public int checkMmsPayStatusNotEqual0(String table_name) {
		return (Integer) getSqlMapClientTemplate().queryForObject("checkMmsPayStatusNotEqual0", table_name);
	}
	@Override
	public String getCSNameByServiceId(int serviceId) {
		return (String) getSqlMapClientTemplate().queryForObject("getCSNameByServiceId",serviceId);
	}
	@Override
	public void addMMSLostOrderDomain(MMSLostOrder lo) {
		getSqlMapClientTemplate().insert("addMMSLostOrderDomain", lo);
	}
	@Override
	public Long addMMSLostOrder(HashMap<?, ?> map) {
		// The generated key is returned as a Long object, so a null key passes through as null;
		// addFanliAdj below behaves the same way.
		return (Long)getSqlMapClientTemplate().insert("addMMSLostOrder",map);
	}
	@Override
	public void updateMMSLostOrder(HashMap<?, ?> map) {
		getSqlMapClientTemplate().insert("updateMMSLostOrder",map);
	}
	@Override
	public List<MMSLostOrder> getMMSLostOrderByCondition(HashMap<?, ?> map){
		return getSqlMapClientTemplate().queryForList("getMMSLostOrderByCondition", map);
	}
	@Override
	public int countMMSLostOrderByCondition(HashMap<?, ?> map) {
		return (Integer)getSqlMapClientTemplate().queryForObject("countMMSLostOrderByCondition",map);
	}
	@Override
	public int countMMSLostOrderByTradeId(long tradeid) {
		return (Integer)getSqlMapClientTemplate().queryForObject("countMMSLostOrderByTradeId",tradeid);
	}
	@Override
	public Long addFanliAdj(HashMap<?, ?> map) {
		return (Long)getSqlMapClientTemplate().insert("addFanliAdj",map);
	}
	@Override
	public void updateFanliAdj(HashMap<?, ?> map) {
		getSqlMapClientTemplate().update("updateFanliAdj",map);
	}
	@Override
	public void updateFanliAdjExportStatus(long fanliAdjId) {
		getSqlMapClientTemplate().update("updateFanliAdjExportStatus",fanliAdjId);
	}
	@Override
	public List<FanliAdj> getFanliAdjByCondition(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getFanliAdjByCondition", map);
	}
	@Override
	public int countFanliAdjByCondition(HashMap<?, ?> map) {
		return (Integer)getSqlMapClientTemplate().queryForObject("countFanliAdjByCondition",map);
	}
	@Override
	public void addMealItem(MealItem mealItem) {
		getSqlMapClientTemplate().insert("addMealItem",mealItem);		
	}
	@Override
	public MealItem getMealItemByMealId(Long mealId) {
		return (MealItem) getSqlMapClientTemplate().queryForObject("getMealItemByMealId",mealId);
	}
	@Override
	public void updateMealItemByMealId(Map<String,Long> map) {
		getSqlMapClientTemplate().update("updateMealItemByMealId",map);
	}
	
	@Override
	public List<Long> findUserItemFrom(String tableSuffix, String userIdSuffix,
			long itemId) {
		Map<String, Object> param = new HashMap();
		
		// tableSuffix picks the shard table directly, e.g. "07" gives "core.user_item_07". Unlike
		// getUserItemListByUserIdAndItemId, the suffix is not derived from a user id here.
		param.put("tableName", "core.user_item_" + tableSuffix);
		// A leading "%" (the SQL LIKE wildcard) is added, so userIdSuffix "345" becomes "%345",
		// which matches ids ending in those digits when used with LIKE.
		param.put("userIdSuffix", "%" + userIdSuffix);
		param.put("itemId", itemId);
		
		return super.queryForList("findUserItemFrom", param, DbRoute.getRoute("core"));
	}
	
	@Override
	public List<ItemTF8> getVIPItems(int size) {
		return getSqlMapClientTemplate().queryForList("getVIPItems",size);
	}
	@Override
	public ItemTF8 getHomeItemByIdAndTradeCreatedTime(Long tbItemId,
			Date tradeCreatedTime) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tbItemId", tbItemId);
		map.put("tradeCreatedTime", tradeCreatedTime);
		// Both keys are put even when null. The first row is returned, and an empty list maps to
		// null.
		List<ItemTF8> itemList=getSqlMapClientTemplate().queryForList("getHomeItemByIdAndTradeCreatedTime", map);
		if(itemList!=null&&itemList.size()>0){
			return itemList.get(0);
		}else{
			return null;
		}
	}
    @Override
    public List<Long> getItemTf8Ids() {
        return getSqlMapClientTemplate().queryForList("getItemTf8Ids");
    }
    
    @Override
    public void addTkItemRate(TkItemRate tkItemRate) {
        // The TkItemRate and TkItemRateDetail calls pass DbRoute.getRoute("core") to BaseDao's
        // helpers, so they run on the core route instead of through getSqlMapClientTemplate
        // directly.
        super.insert("addTkItemRate", tkItemRate, DbRoute.getRoute("core"));
    }
    
    @Override
    public void updateTkItemRateByItemId(TkItemRate tkItemRate) {
        super.update("updateTkItemRateByItemId", tkItemRate, DbRoute.getRoute("core"));
    }
    
    @Override
    public TkItemRate getTkItemRateByItemId(Long itemId) {
        return (TkItemRate)super.queryForObject("getTkItemRateByItemId", itemId, DbRoute.getRoute("core"));
    }
    
    @Override
    public void addTkItemRateDetail(TkItemRateDetail tkItemRateDetail) {
        super.insert("addTkItemRateDetail", tkItemRateDetail, DbRoute.getRoute("core"));
    }
    
    @Override
    public TkItemRateDetail getTkItemRateDetailByItemIdAndUpdated(Long itemId, Date updated) {
        // A throwaway TkItemRateDetail with only itemId set supplies getTableName(), so the table
        // queried follows whatever name that method derives for this item. The instance is used
        // for nothing else.
        TkItemRateDetail table = new TkItemRateDetail();
        table.setItemId(itemId);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", itemId);
        params.put("updated", updated);
        params.put("tableName", table.getTableName());
        return (TkItemRateDetail) super.queryForObject("getTkItemRateDetailByItemIdAndUpdated", params, DbRoute.getRoute("core"));
    }
    
    @Override
    public TkItemRateDetail getLatestTkItemRateDetailBeforeDateByItemId(Long itemId, Date beforeDate) {
        TkItemRateDetail table = new TkItemRateDetail();
        table.setItemId(itemId);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", itemId);
        params.put("beforeDate", beforeDate);
        params.put("tableName", table.getTableName());
        return (TkItemRateDetail) super.queryForObject("getLatestTkItemRateDetailBeforeDateByItemId", params, DbRoute.getRoute("core"));
    }
    
    @Override
    public TkItemRateDetail getLatestTkItemRateDetailAfterDateByItemId(Long itemId, Date beforeDate) {
        TkItemRateDetail table = new TkItemRateDetail();
        table.setItemId(itemId);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", itemId);
        // Although this is the after-date lookup, the date goes under the key "beforeDate", the
        // same key the before-date lookup uses, so its statement must read "beforeDate".
        params.put("beforeDate", beforeDate);
        params.put("tableName", table.getTableName());
        return (TkItemRateDetail) super.queryForObject("getLatestTkItemRateDetailAfterDateByItemId", params, DbRoute.getRoute("core"));
    }
    
    
    @Override
    public TkItemClickUrl getTkItemClickUrlByItemId(long itemId, String campaignId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", itemId);
        params.put("campaignId", campaignId);
        // These click-url and seller lookups call the template without a route. Each returns the
        // first row, or null when there are none, so several matches never raise an error.
        List<TkItemClickUrl> list = super.getSqlMapClientTemplate().queryForList("getTkItemClickUrlByItemId", params);
        if(list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }    
    
    @Override
    public TkItemClickUrl getTkItemClickUrlByItemIdAndApplyAccount(long itemId, String applyAccount) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", itemId);
        params.put("applyAccount", applyAccount);
        List<TkItemClickUrl> list = super.getSqlMapClientTemplate().queryForList("getTkItemClickUrlByItemIdAndApplyAccount", params);
        if(list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }    

   
    @Override
    public TkPlanItemRate getTkPlanItemRateByItemId(long itemId, long campaignId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", itemId);
        params.put("campaignId", campaignId);
        List<TkPlanItemRate> list = super.queryForList("getTkPlanItemRateByItemId", params, DbRoute.getRoute("core"));
        if(list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }    
    
    @Override
    public TkPlanSeller getUsableTkPlanSellerBySellerNick(String sellerNick) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sellerNick", sellerNick);
        List<TkPlanSeller> list = super.getSqlMapClientTemplate().queryForList("getUsableTkPlanSellerBySellerNick", params);
        if(list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
    
    @Override
    public TkPlanSeller getTkPlanSellerBySellerNick(String sellerNick) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sellerNick", sellerNick);
        List<TkPlanSeller> list = super.getSqlMapClientTemplate().queryForList("getTkPlanSellerBySellerNick", params);
        if(list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

	@Override
	public List<ItemTF8> getPagedMmsItemsByCategoryIdAndSubCategoryId(
			long categoryId, long subCategoryId, int pageNo, int pageSize) {
		// Delegates with a null promCategoryId, which the five-argument overload stores in the map
		// as is.
		return getPagedMmsItemsByCategoryIdAndSubCategoryId(null,categoryId, subCategoryId, pageNo, pageSize);
	}
	@Override
	public List<ItemTF8> getPagedItemListByCategoryId(Integer promCategoryId, long categoryId, long pageNo, long pageSize) {
		Map<String, Long> params = new HashMap<String,Long>();
		params.put("categoryId", categoryId);
		// pageNo is 1-based: pageNo 3 with pageSize 20 gives start 40. "end" also carries 20,
		// which is a row count, not an end index.
		params.put("start", (pageNo-1)*pageSize);
		params.put("end", pageSize);
		// promCategoryId is widened to Long because the map is typed Map<String, Long>; a null
		// stays null.
		params.put("promCategoryId", promCategoryId!=null?Long.valueOf(promCategoryId):null);
		return getSqlMapClientTemplate().queryForList("getPagedItemListByCategoryId",params);
	}

	@Override
	public List<ItemTF8> getPagedMmsItemsByCategoryIdAndSubCategoryId(
			Integer promCategoryId, long categoryId, long subCategoryId, int pageNo,
			int pageSize) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("categoryId", categoryId);
		params.put("subCategoryId", subCategoryId);
		// Uses the same offset rule as the category pager, but it is computed in int, so large
		// pageNo times pageSize values overflow. The row count goes under "count", and
		// promCategoryId goes in as an Integer.
		params.put("start", (pageNo-1)*pageSize);
		params.put("count", pageSize);
		params.put("promCategoryId", promCategoryId);
		return super.getSqlMapClientTemplate().queryForList("getPagedMmsItemsByCategoryIdAndSubCategoryId",params);
	}
	@Override
	public List<CouponTF8> getCouponTF8ByItemId(long itemId) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("itemId", itemId);
		return super.getSqlMapClientTemplate().queryForList("getCouponTF8ByItemId",params);
	}
	@Override
	public boolean existsItem(Long itemId, Date time, String coporateType) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("tbItemId", itemId);
		params.put("monthAgoTime", time);
		params.put("corporateType", coporateType);
		// Returns true whenever the statement yields any value, so the answer depends on whether a
		// result comes back, not on its size. getExistsItemNum runs the same checkMultiCorporate
		// statement with the same keys and returns that Integer itself.
		Integer count = (Integer)getSqlMapClientTemplate().queryForObject("checkMultiCorporate", params );
		return count != null;
	}
	@Override
	public int findItemCount(Long itemId, Date time) {
		Map<String, Object> params = new HashMap();
		params.put("tbItemId", itemId);
		params.put("threeMonthAgoTime",time);
		return (Integer)getSqlMapClientTemplate().queryForObject("checkMultiItems",params);
	}
	@Override
	public List<ItemTF8> getSpecifiedItem(Long categoryId, Long subCategoryID,
			Long itemID) {
		Map<String, Object> params = new HashMap();
		params.put("categoryId", categoryId);
		params.put("subCategoryID",subCategoryID);
		params.put("itemID", itemID);
		
		return getSqlMapClientTemplate().queryForList("getSpecifiedItem",params);
	}
	@Override
	public List<Long> getPrevCurrentOffSaleItemIds() {
		return getSqlMapClientTemplate().queryForList("getPrevCurrentOffSaleItemIds");
	}
	@Override
	public List<TitleField> getTitleFieldList() {
		return getSqlMapClientTemplate().queryForList("getTitleFieldList");
	}
	@Override
	public ItemTF8 getMmsItemByTbItemIdAndCategoryId(long categoryId, long itemId) {
		Map<String, Object> params = new HashMap(4);
		params.put("categoryId",categoryId);
		params.put("itemId", itemId);
		// Uses queryForObject, unlike the InAllTime list variant below, so more than one matching
		// row makes iBATIS raise an error instead of choosing one.
		return (ItemTF8) getSqlMapClientTemplate().queryForObject("getMmsItemByTbItemIdAndCategoryId",params);
	}
	@Override
	public ItemTF8 getMmsItemByTbItemIdAndCategoryIdAndSubIdInAllTime(
			long categoryId, long subCategoryId, long itemId) {
		Map<String, Object> params = new HashMap(4);
		params.put("categoryId",categoryId);
		params.put("subCategoryId", subCategoryId);
		params.put("itemId", itemId);
		return (ItemTF8) getSqlMapClientTemplate().queryForObject("getMmsItemByTbItemIdAndCategoryIdAndSubIdInAllTime",params);
	}
	@Override
	public List<ItemTF8> getMmsItemByTbItemIdAndCategoryIdInAllTime(long categoryId, long itemId) {
		Map<String, Object> params = new HashMap(4);
		params.put("categoryId",categoryId);
		params.put("itemId", itemId);
		return getSqlMapClientTemplate().queryForList("getMmsItemByTbItemIdAndCategoryIdInAllTime",params);
	}
	
	@Override
	public ItemTF8 getItemTF8TimeLimit(Long itemId, Date startTime, Date endTime) {
		Map<String, Object> params = new HashMap(3);
		params.put("startTime",startTime);
		params.put("itemId", itemId);
		params.put("endTime", endTime);
		return (ItemTF8) getSqlMapClientTemplate().queryForObject("getItemTF8TimeLimit",params);
	}
	
	@Override
	public List<ItemTF8> getTimeConflictItem(Long itemId, Date startTime,
			Date endTime) {
		Map<String, Object> params = new HashMap(3);
		params.put("startTime",startTime);
		params.put("itemId", itemId);
		params.put("endTime", endTime);
		return (List<ItemTF8>) getSqlMapClientTemplate().queryForList("getTimeConflictItem",params);
	}

	@Override
	public List<ItemTF8> getItemsByCategorySubPromId4Free(Integer promCategoryId, long categoryId, long subCategoryId, int count) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("categoryId", categoryId);
		params.put("subCategoryId", subCategoryId);
		// Always asks for the first page (start 0) of count rows. The sort column "start_time" and
		// direction "desc" are passed as parameter values to the WithPager statement, not the
		// plain pager.
		params.put("start", 0);
		params.put("count", count);
		params.put("promCategoryId", promCategoryId);
		params.put("order", "start_time");
		params.put("asc", "desc");
		return super.getSqlMapClientTemplate().queryForList("getPagedMmsItemsByCategoryIdAndSubCategoryIdWithPager",params);
	}
		
	@Override
	public List<ItemTF8> getItems4FreeExcludeIds(int promCategoryId, long categoryId, int size, List<Long> selectedIds) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("categoryId", categoryId);
		params.put("promCategoryId", promCategoryId);
		params.put("size", size);
		// selectedIds is passed as a whole List under one key, so the statement gets every id to
		// exclude in a single parameter.
		params.put("selectedIds",selectedIds);
		return super.getSqlMapClientTemplate().queryForList("getItems4FreeExcludeIds",params);
	}
	
	@Override
	public List<ItemTF8> getSalingItemTF8ByItemId(long itemId) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("itemId", itemId);
		return super.getSqlMapClientTemplate().queryForList("getSalingItemTF8ByItemId",params);
	}
	@Override
	public void xiajiaById(long id) {
		Map<String, Object> params = new HashMap<String,Object>();
		// Targets one row by its id. xiajiaAllByItemId below runs its own statement keyed by
		// tbItemId, so it covers every row for that item.
		params.put("id", id);
		getSqlMapClientTemplate().update("xiajiaById",params);
		
	}
	@Override
	public void xiajiaAllByItemId(long tbItemId) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("tbItemId", tbItemId);
		getSqlMapClientTemplate().update("xiajiaAllByItemId",params);
		
	}
	@Override
	public List<ItemTF8> selectCurentConflictItems() {
		return getSqlMapClientTemplate().queryForList("selectCurentConflictItems");
	}
    @Override
    public int countWeiquanFanliByUserId(long userId) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("userId", userId);
        return (Integer)getSqlMapClientTemplate().queryForObject("countWeiquanFanliByUserId", params);
    }

    /* (non-Javadoc)
     * @see com.cyrirex.dao.ItemDAO#countMmsItemsByCategoryIdAndItemId(java.util.Map)
     */
    @Override
    public int countMmsItemsByCategoryIdAndItemId(Map<String, Object> map) {
      
        // Passes the caller's map unchanged to BaseDao's queryForObject under the
        // getItemCountByCategoryIdAndItemId statement, then unboxes the Integer.
        return (Integer) super.queryForObject("getItemCountByCategoryIdAndItemId",map);
    }

    /* (non-Javadoc)
     * @see com.cyrirex.dao.ItemDAO#getItemsByCategoryIdAndItemId(java.util.Map)
     */
    @Override
    public List<ItemTF8> getItemsByCategoryIdAndItemId(Map<String, Object> map) {
        return super.queryForList("getItemListByCategoryIdAndItemId", map);
    }
    /* (non-Javadoc)
     * @see com.cyrirex.dao.ItemDAO#updateEndTime(long)
     */
    @Override
    public void updateEndTime(long id) {
        super.update("updateEndTime", id);       
    }

    @Override
    public List<ItemTF8> getItemTF8ListByCatIdAndItemIdNotEnd(Map<String, Object> params) {
        return super.getSqlMapClientTemplate().queryForList("getItemTF8ListByCatIdAndItemIdNotEnd",params);
    }

    @Override
    public Integer getExistsItemNum(Long itemId, Date time, String coporateType) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("tbItemId", itemId);
        params.put("monthAgoTime", time);
        params.put("corporateType", coporateType);
        return (Integer)getSqlMapClientTemplate().queryForObject("checkMultiCorporate", params );
    }

    @Override
    public List<ItemTF8> getItemTF8ByItemIdAndCategoryId(long itemId,long categoryId) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("itemId", itemId);
        params.put("categoryId", categoryId);
        return super.queryForList("getItemTF8ByItemIdAndType", params);
    }

    @Override
    public int offSaleSpiderSelected(Long itemId) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("itemId", itemId);
        // corporateType is a fixed string, so only rows tagged with exactly that value are
        // affected. The returned int is the affected-row count from BaseDao's update.
        params.put("corporateType", "爬虫选品");
        return super.update("offSaleSpiderSelected",params);
    }

    @Override
    public ItemTF8 getItemByCategoryIdAndSubcategoryIdAndId(long itemId, long categoryId,
        long subcategoryId) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("itemId", itemId);
        params.put("categoryId", categoryId);
        params.put("subcategoryId", subcategoryId);
        // Uses BaseDao's queryForList without a route. The first row is returned, or null when
        // none match.
        List<ItemTF8> list = queryForList("getItemByCategoryIdAndSubcategoryIdAndId",params);
        if(list != null && list.size() > 0){
            return list.get(0);
        }else{
            return null;
        }
    }

    @Override
    public ItemTF8 getItemTF8ByItemIdOrderByRate(long itemId) {
        // Takes the first row of the statement's ordered list, so which record comes back depends
        // entirely on that statement's ORDER BY.
        List<ItemTF8> list = queryForList("getItemTF8ByItemIdOrderByRate",itemId);
        if(list != null && list.size() > 0){
            return list.get(0);
        }else{
            return null;
        }
    }

    @Override
    public List<InnerAdvertising> getInnerAdItemListByPosition(String position) {
        return getSqlMapClientTemplate().queryForList("getInnerAdItemListByPosition", position);        
    }
    @Override
    public List<ItemTF8> getItemTF8ByItemIdCatIdSubCatId(long itemId, long categoryId,
        long subcategoryId) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("itemId", itemId);
        params.put("categoryId", categoryId);
        params.put("subcategoryId", subcategoryId);
        return queryForList("getItemTF8ByItemIdCatIdSubCatId",params);
    }
    @Override
    public List<PatchOrder> getPatchOrderByStatus(Integer status) {
        Map<String, Object> param = new HashMap();
        param.put("status", status);
        // patchType is a fixed string, so only patch orders of that one type are returned,
        // narrowed further by status, which is put in the map even when null.
        param.put("patchType", "返利不足补齐");
        return queryForList("getPatchOrderByStatus",param);
    }
    @Override
    public ItemTF8 getCgfItemTF8ByItemId(long itemId, Date tradeCreateTime) {
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("itemId", itemId);
        params.put("tradeCreateTime", tradeCreateTime);
        // Passes both keys to queryForObject, so no match yields null and more than one match
        // raises an error instead of choosing a row.
        return (ItemTF8) queryForObject("getCgfItemTF8ByItemId", params);

    }
		


}
