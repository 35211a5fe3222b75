/*
 * Keeps per-user score totals and invite bookkeeping by forwarding calls to ScoreDAO and
 * InviteDAO, mostly after packing arguments into maps under the keys the DAO statements read. Most
 * methods log a DAO failure and rethrow it as ManagerException with DB_ERROR, but the plain
 * pass-throughs let exceptions reach the caller unwrapped. The shared state is the score total row
 * of each user: exchangeUserScoreByUser checks its balance, records an expend row and charges the
 * total, while the two update methods either create that row or pass a change to the DAO for it.
 * After an exchange, UserAlipayAssetManager is notified, and a failure there is only logged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.InviteDAO;
import com.cyrirex.dao.ScoreDAO;
import com.cyrirex.domain.CfgLevelType;
import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.MmsUsersScoreExpend;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.UserScoreExchange;
import com.cyrirex.domain.UserScoreTotal;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.ScoreManager;
import com.cyrirex.manager.UserAlipayAssetManager;
import com.cyrirex.user.domain.User;
import com.cyrirex.user.manager.UCUserManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ScoreManagerImpl implements ScoreManager {
	private final static Log log = LogFactory.getLog(ScoreManagerImpl.class);
	private ScoreDAO scoreDAO;
	private UserAlipayAssetManager userAlipayAssetManager;
	private InviteDAO inviteDAO;
	
	/**
	 * Set by field autowiring, unlike the three fields above, which are set through setters; only
	 * buildUserScoreExchangeByScoreExpend uses it.
	 */
	@Autowired
	private UCUserManager uCUserManager;

	public void setUserAlipayAssetManager(
			UserAlipayAssetManager userAlipayAssetManager) {
		this.userAlipayAssetManager = userAlipayAssetManager;
	}

	public void setScoreDAO(ScoreDAO scoreDAO) {
		this.scoreDAO = scoreDAO;
	}
	
	public void setInviteDAO(InviteDAO inviteDAO) {
		this.inviteDAO = inviteDAO;
	}

	@CacheData
	@Override
	public CfgLevelType getCfgLevelTypeByLevelId(Integer level)
			throws ManagerException {
		try {
			return scoreDAO.getCfgLevelTypeByLevelId(level);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public int countInviteUsers(Long userId) throws ManagerException {
		try {
			return scoreDAO.countInviteUsers(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}

	}

	@Override
	public List<Invite> getIncrementInviteList() throws ManagerException {
		try {
			return scoreDAO.getIncrementInviteList();

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	/**
	 * tabNo is passed unchanged as the table name, next to the account id, in the map the DAO
	 * statement reads.
	 */
	@Override
	public void inserInvite2MmsPay(Long account_id, String tabNo)
			throws ManagerException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("account_id", account_id);
			map.put("table_name", tabNo);
			scoreDAO.inserInvite2MmsPay(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void syncInvite2(Map<String, String> map) throws ManagerException {
		try {
			scoreDAO.syncInvite2(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}

	}

	@Override
	public void syncInvite6(Map<String, String> map) throws ManagerException {
		try {
			scoreDAO.syncInvite6(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void syncInvite8(Map<String, String> map) throws ManagerException {
		try {
			scoreDAO.syncInvite8(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void rollbackInvitePayment(Map<?, ?> map) throws ManagerException {
		try {
			scoreDAO.rollbackInvitePayment(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	/**
	 * Both values go into one map under the keys operationBatchId and phase; a null value is
	 * stored in the map as is.
	 */
	@Override
	public void rollbackInviteByOperationBatchId(Integer operationBatchId,Integer phase)
			throws ManagerException {
		try{
			Map<String,Integer> map=new HashMap<String,Integer>();
			map.put("operationBatchId",operationBatchId);
			map.put("phase",phase);
			scoreDAO.rollbackInviteByOperationBatchId(map);
		} catch(Exception e){
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void syncAlipay(String alipay, Long inviteId)
			throws ManagerException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("alipay", alipay);
			map.put("inviteId", inviteId);
			scoreDAO.syncAlipay(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public Pay getOneFromMmsPayForInvite(String table_name) {
		return scoreDAO.getOneFromMmsPayForInvite(table_name);
	}

	/**
	 * There is no try block here, so DAO exceptions reach the caller unwrapped; status is
	 * autoboxed into the map next to table_name.
	 */
	@Override
	public List<Pay> getMmsPayInviteByStatus(String table_name, int status) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("table_name", table_name);
		map.put("status", status);
		return scoreDAO.getMmsPayInviteByStatus(map);
	}

	@Override
	public UserScoreTotal getUserScoreTotalByUserId(Long userId)
			throws ManagerException {
		try {
			// Asks for a page of one row at offset 0, so only the first row of the query is used;
			// an empty or null list gives null rather than an exception.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", userId);
			map.put("start", 0);
			map.put("rows", 1);
			List<UserScoreTotal> list = scoreDAO
					.getUserScoreTotalListByCondition(map);
			if (list == null || list.size() == 0) {
				return null;
			} else {
				return list.get(0);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public synchronized ExchangeScoreResult exchangeUserScoreByUser(long userId,
			int scoreNumber) throws ManagerException {
		// Bad amounts are rejected before any database access: 1500 fails the multiple-of-1000
		// test, 500 is below the minimum, and 3000 passes.
		if (scoreNumber < 1000 || scoreNumber % 1000 != 0) {
			return ScoreManager.ExchangeScoreResult.EXCHANGE_NUMBER_ERROR;
		}
		// The method is synchronized, so the balance read, check and deduction below run for one
		// exchange at a time.
		UserScoreTotal userScoreTotal = this.scoreDAO.getUsersScoreTotalByUserId(userId);
		// A user with no total row is reported as having no score, which is a different result
		// from having too little.
		if (userScoreTotal == null) {
			return ScoreManager.ExchangeScoreResult.SCORE_NONE;
		}
		if (userScoreTotal.getScoreBalance() < scoreNumber) {
			return ScoreManager.ExchangeScoreResult.SCORE_NOT_ENOUGH;
		}
		
		// The expend row records the request with pay status 0 and a pay amount of score divided
		// by 100, so 3000 becomes 30.0.
		MmsUsersScoreExpend muse = new MmsUsersScoreExpend();
		muse.setUserId(userId);
		muse.setScore(scoreNumber);
		muse.setPayAmount(Float.valueOf(scoreNumber) / 100.0F);
		muse.setPayStatus(0);
		this.scoreDAO.addMmsUsersScoreExpend(muse);
		// The total row is charged through the same DAO expend update that
		// updateUserTotalScoreExpend uses, keyed by the row id read above.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", userScoreTotal.getId());
			params.put("scoreExpend", scoreNumber);
			this.scoreDAO.updateUserScoreTotalExpend(params);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
		// A notification failure is only logged, so the method still returns SUCCESS once both
		// writes above have gone through.
		try {
			this.userAlipayAssetManager.notify(Long.valueOf(userId), null, "user_fyb");
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return ScoreManager.ExchangeScoreResult.SUCCESS;
	}

	@Override
	public boolean updateScoreExpendPayStatusById(long id, int payStatus,
			Date payDate) {
		// Returns true only when the DAO reports exactly one affected row, and false for zero or
		// several; DAO exceptions are not wrapped here.
		if (this.scoreDAO.updateScoreExpendPayStatusById(id, payStatus, payDate) == 1) {
			return true;
		}
		return false;
	}

	@Override
	public boolean updateScoreExpendPayStatusByIdAndPayStatus(long id,
			int fromPayStatus, int toPayStatus, Date payDate)
					throws ManagerException {
		try {
			// Uses the same exactly-one-row rule as the method above and also passes fromPayStatus
			// to the DAO; here a failure becomes DB_ERROR.
			if (this.scoreDAO.updateScoreExpendPayStatusByIdAndPayStatus(id, fromPayStatus, toPayStatus,
					payDate) == 1) {
				return true;
			}
			return false;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void updateUserTotalScoreIncome(User user, int scoreIncome)
			throws ManagerException {
		try {
			// The lookup goes through getUserScoreTotalByUserId, whose own ManagerException is
			// caught below and rethrown as a new DB_ERROR.
			UserScoreTotal existsUST = getUserScoreTotalByUserId(user.getId());
			if (existsUST == null) {
				// The first income for a user creates the row with income and balance both equal
				// to scoreIncome and an expend of 0; later calls pass the amount to the DAO by row
				// id.
				UserScoreTotal ust = new UserScoreTotal();
				ust.setUserId(user.getId());
				ust.setTbNick(user.getTaobaoNick());
				ust.setScoreIncome(scoreIncome);
				ust.setScoreExpend(0);
				ust.setScoreBalance(scoreIncome);
				scoreDAO.addUserScoreTotal(ust);
			} else {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", existsUST.getId());
				map.put("scoreIncome", scoreIncome);
				scoreDAO.updateUserScoreTotalIncome(map);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void updateUserTotalScoreExpend(User user, int scoreExpend)
			throws ManagerException {
		try {
			UserScoreTotal existsUST = getUserScoreTotalByUserId(user.getId());
			// This mirrors the income case: a user with no row who spends 500 gets a new row with
			// expend 500 and balance -500.
			if (existsUST == null) {
				UserScoreTotal ust = new UserScoreTotal();
				ust.setUserId(user.getId());
				ust.setTbNick(user.getTaobaoNick());
				ust.setScoreIncome(0);
				ust.setScoreExpend(scoreExpend);
				ust.setScoreBalance(-scoreExpend);
				scoreDAO.addUserScoreTotal(ust);
			} else {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", existsUST.getId());
				map.put("scoreExpend", scoreExpend);
				scoreDAO.updateUserScoreTotalExpend(map);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public List<MmsUsersScoreExpend> getExchangeScoreExpendListByUserId(
			long userId) throws ManagerException {
		try {
			return scoreDAO.getScoreExpendListByUserId(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public UserScoreExchange buildUserScoreExchangeByScoreExpend(
			MmsUsersScoreExpend scoreExpend) {
		UserScoreExchange use = new UserScoreExchange();
		use.setId(scoreExpend.getId());
		use.setUserId(scoreExpend.getUserId());
		// The nick comes from the user that the cache lookup returns for the expend's user id.
		User user = uCUserManager.getUserByIdFromCache(scoreExpend.getUserId());
		use.setNick(user.getTaobaoNick());
		use.setScore(scoreExpend.getScore());
		// The float pay amount is widened into a Double, and the score is also copied as text into
		// the point field.
		use.setAmount(new Double(scoreExpend.getPayAmount()));
		use.setCreated(scoreExpend.getCreated());
		use.setStatus(scoreExpend.getPayStatus());
		use.setPayDate(scoreExpend.getPayDate());
		use.setPoint(scoreExpend.getScore().toString());
		return use;
	}

	@Override
	public List<Invite> getAbnormalInviteListByMasterId(Long masterId) {
		return scoreDAO.getAbnormalInviteListByMasterId(masterId);
	}

	@Override
	public int countScoreExpendByStatus(int payStatus) {
		return scoreDAO.countScoreExpendByStatus(payStatus);
	}

	@Override
	public List<MmsUsersScoreExpend> getScoreExpendByStatus(int payStatus) {
		return scoreDAO.getScoreExpendByStatus(payStatus);
	}

	/**
	 * The remaining methods read and update through InviteDAO instead of ScoreDAO.
	 */
	@Override
	public List<InvitePayment> getPushInviteList() {
		return inviteDAO.getPushInviteList();
	}

	@Override
	public Long getUserIdByInviteId(Long inviteId) {
		return inviteDAO.getUserIdByInviteId(inviteId);
	}

	@Override
	public void updatePushInviteStatusById(Long id) {
		inviteDAO.updatePushInviteStatusById(id);
	}
}
