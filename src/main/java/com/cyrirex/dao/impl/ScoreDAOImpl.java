/*
 * Persists score and invite bookkeeping: level configurations, invites and their payments,
 * per-user score totals and score expenditures. Each operation runs one named SQL map statement.
 * Most methods pass their argument, or a map they build, straight to the template. Count queries
 * are unboxed from Integer. The only multi-row write, batchUpdateInvitePaymentsExportStatus,
 * queues its updates in a single iBATIS batch inside a template callback.
 * updateInvitePaymentStatus, by contrast, changes one payment and identifies it by invite id and
 * phase in the same way.
 */
package com.cyrirex.dao.impl;

import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ScoreDAO;
import com.cyrirex.domain.CfgLevelType;
import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.MmsUsersScoreExpend;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.UserScoreTotal;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;

public class ScoreDAOImpl extends BaseDao implements ScoreDAO {

	@Override
	public List<CfgLevelType> getAllCfgLevelType() {
		return this.getSqlMapClientTemplate().queryForList(
				"getAllCfgLevelType");
	}

	@Override
	@CacheData
	public CfgLevelType getCfgLevelTypeByLevelId(Integer levelId) {
		return (CfgLevelType) this.getSqlMapClientTemplate().queryForObject(
				"getCfgLevelTypeByLevelId", levelId);
	}

	public int countInviteUsers(Long userId) {
		// The count is unboxed from Integer, so the statement must always return a number.
		return (Integer)getSqlMapClientTemplate().queryForObject("countInviteUsers", userId);
	}

	@Override
	public List<Invite> getIncrementInviteList() {
		return getSqlMapClientTemplate().queryForList(
				"getIncrementInviteList");
	}

	@Override
	public void inserInvite2MmsPay(Map map) {
		// The raw map is passed through unchanged; the statement decides which keys it reads.
		this.getSqlMapClientTemplate().insert(
				"inserInvite2MmsPay", map);
	}

	@Override
	public void syncInvite2(Map<String, String> map) {
		getSqlMapClientTemplate().update("syncInvite2",
				map);
	}

	@Override
	public void syncInvite6(Map<String, String> map) {
		getSqlMapClientTemplate().update("syncInvite6",
				map);
	}

	@Override
	public void syncInvite8(Map<String, String> map) {
		getSqlMapClientTemplate().update("syncInvite8",
				map);
	}

	@Override
	public void rollbackInvitePayment(Map map) {
		// Both rollback methods only forward the caller's map to an update statement and report no
		// row count.
		getSqlMapClientTemplate().update("rollbackInvitePayment",
				map);
	}
	@Override
	public void rollbackInviteByOperationBatchId(Map map) {
		getSqlMapClientTemplate().update("rollbackInviteByOperationBatchId",
				map);
	}

	@Override
	public void syncAlipay(Map map) {
		this.getSqlMapClientTemplate().update("syncAlipay",
				map);
	}

	@Override
	public Pay getOneFromMmsPayForInvite(String table_name) {
		// The table name is bound as the statement parameter; the statement yields a single Pay or
		// null.
		Pay pay=(Pay)this.getSqlMapClientTemplate().queryForObject("getOneFromMmsPayForInvite", table_name);
		return pay;
	}

	@Override
	public List<Pay> getMmsPayInviteByStatus(Map<String, Object> param) {
		List<Pay> list=(List<Pay>)this.getSqlMapClientTemplate().queryForList("getMmsPayInviteByStatus", param);
		return list;
	}

	@Override
	public void addUserScoreTotal(UserScoreTotal usersScoreIncome) {
		getSqlMapClientTemplate().insert("addUserScoreTotal",usersScoreIncome);
	}

	@Override
	public List<UserScoreTotal> getUserScoreTotalListByCondition(
			Map<String, Object> params) {
		return getSqlMapClientTemplate().queryForList("getUserScoreTotalListByCondition", params);
	}

	@Override
	public int countUserScoreTotalByCondition(Map<String, Object> params) {
		// Unboxes the count from Integer, which requires the statement to return a row.
		return (Integer) getSqlMapClientTemplate().queryForObject("countUserScoreTotalByCondition", params);
	}

	@Override
	public void updateUserScoreTotalIncome(Map<String, Object> params) {
		// The income and expend updates take caller-built maps and do not return how many rows
		// changed.
		getSqlMapClientTemplate().update("updateUserScoreTotalIncome", params);
	}

	@Override
	public void updateUserScoreTotalExpend(Map<String, Object> params) {
		getSqlMapClientTemplate().update("updateUserScoreTotalExpend", params);
	}

	@Override
	public List<MmsUsersScoreExpend> getScoreExpendListByUserId(long userId) {
		return getSqlMapClientTemplate().queryForList("getScoreExpendListByUserId", userId);
	}

	@Override
	public int updateScoreExpendPayStatusById(long id, int payStatus, Date payDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("payStatus", payStatus);
		params.put("payDate", payDate);
		// Returns the update count, so a caller sees 0 when no expenditure has this id.
		return getSqlMapClientTemplate().update("updateScoreExpendPayStatusById", params);
	}

	@Override
	public int updateScoreExpendPayStatusByIdAndPayStatus(long id, int fromPayStatus, int toPayStatus, Date payDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("fromPayStatus", fromPayStatus);
		params.put("toPayStatus", toPayStatus);
		params.put("payDate", payDate);
		// Binds both the current and the target pay status along with the date, and returns the
		// affected row count from the update.
		return getSqlMapClientTemplate().update("updateScoreExpendPayStatusByIdAndPayStatus", params);
	}
	@Override
	public List<Invite> getAbnormalInviteListByMasterId(Long masterId) {
		return getSqlMapClientTemplate().queryForList("getAbnormalInviteListByMasterId", masterId);
	}
	public List<InvitePayment> findToBillInvitePayment(int batchCount) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Binds the batch size together with InvitePayment.INIT_STATUS as newInvitePayment and 0L
		// as forExportToBill; how these filter the rows is decided by the statement.
		params.put("batchCount", batchCount);
		params.put("newInvitePayment", InvitePayment.INIT_STATUS);
		params.put("forExportToBill", 0L);
		return getSqlMapClientTemplate().queryForList("findToBillInvitePayment", params);
	}
	/**
	 * 批量更新invitePayment表ExportState
	 * @param invitePayments
	 */
	@Override
	public void batchUpdateInvitePaymentsExportStatus(final List<InvitePayment> invitePayments) {
		// A null list does nothing. An empty list still runs the callback and executes an empty
		// batch.
		if(invitePayments == null ){
			return ;
		}
		// Running every update on one executor lets startBatch queue them and executeBatch send
		// them together, rather than once per payment.
		getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
		     public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException {
		            executor.startBatch();
		            for(InvitePayment invitePayment : invitePayments){
						// Each payment gets its own map, so no queued update shares a parameter
						// object with another.
						Map<String, Object> params = new HashMap<String, Object>();
		            	params.put("inviteId", invitePayment.getInviteId());
		            	params.put("phase", invitePayment.getPhase());
		            	params.put("exportStatus", invitePayment.getExportStatus());
		                executor.update("updateInvitePaymentExportStatus", params);
		            }
		            // executeBatch returns the number of rows updated. That becomes the callback
		            // result, which this method discards.
		            return executor.executeBatch();
		            }
		        });
		
	}
	/**
	 * 单独更新invitePayment的Status
	 * @param invitePayment
	 */
	@Override
	public void updateInvitePaymentStatus(InvitePayment invitePayment) {
		// Keyed by inviteId and phase, the same as the batch export update, but this sets status
		// and date instead of export status.
		Map<String, Object> params = new HashMap<String, Object>();
    	params.put("inviteId", invitePayment.getInviteId());
    	params.put("phase", invitePayment.getPhase());
    	params.put("status", invitePayment.getStatus());
    	params.put("date", invitePayment.getDate());
		getSqlMapClientTemplate().update("updateInvitePaymentStatus", params);
	}
	@Override
	public UserScoreTotal getUsersScoreTotalByUserId(Long userId) {
		// Gives null when the user has no score total row.
		return (UserScoreTotal) getSqlMapClientTemplate().queryForObject("getUsersScoreTotalByUserId", userId);
	}
	@Override
	public MmsUsersScoreExpend getMmsUsersScoreExpendById(Long expendId) {
		return (MmsUsersScoreExpend) getSqlMapClientTemplate().queryForObject("getMmsUsersScoreExpendById", expendId);
	}
	@Override
	public void addMmsUsersScoreExpend(MmsUsersScoreExpend mue) {
		getSqlMapClientTemplate().insert("addMmsUsersScoreExpend", mue);
	}
	@Override
	public int countScoreExpendByStatus(int payStatus) {
		// The count is unboxed to int, so the statement must always return a number.
		return (Integer) getSqlMapClientTemplate().queryForObject("countScoreExpendByStatus", payStatus);
	}
	@Override
	public List<MmsUsersScoreExpend> getScoreExpendByStatus(int payStatus) {
		return getSqlMapClientTemplate().queryForList("getScoreExpendByStatus", payStatus);
	}
}
