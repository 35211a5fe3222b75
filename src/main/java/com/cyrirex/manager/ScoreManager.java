/*
 * Declares user score operations: level config and score total reads, invite counting, syncing,
 * rollback and push handling, exchanging score for cash with an ExchangeScoreResult outcome, pay
 * status updates on expense rows, and income and expense updates on a user's total.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.CfgLevelType;
import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.MmsUsersScoreExpend;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.UserScoreExchange;
import com.cyrirex.domain.UserScoreTotal;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** User score: totals, income, expense, exchange for cash and invite rewards. */
public interface ScoreManager {

	/** Outcome of exchanging score for cash. */
	enum ExchangeScoreResult {
		/** The expense row was written and the total updated. */
		SUCCESS,
		/** The number is not a positive multiple of 1000. */
		EXCHANGE_NUMBER_ERROR,
		/** The user has no score total row. */
		SCORE_NONE,
		/** The balance is below the number to exchange. */
		SCORE_NOT_ENOUGH
	}

	CfgLevelType getCfgLevelTypeByLevelId(Integer level) throws ManagerException;
	int countInviteUsers(Long userId) throws ManagerException;
	List<Invite> getIncrementInviteList() throws ManagerException;
	void inserInvite2MmsPay(Long account_id, String tabNo) throws ManagerException;
	/**
	 * syncInvite2, syncInvite6 and syncInvite8 share one signature, a String-to-String map.
	 */
	void syncInvite2(Map<String, String> map) throws ManagerException;
	void syncInvite6(Map<String, String> map) throws ManagerException;
	void syncInvite8(Map<String, String> map) throws ManagerException;
	/**
	 * Unlike the sync methods, takes a map with wildcard key and value types.
	 */
	void rollbackInvitePayment(Map<?, ?> map) throws ManagerException;
	/**
	 * Both arguments are boxed Integer, so either can be passed as null.
	 */
	void rollbackInviteByOperationBatchId(Integer operationBatchId, Integer phase) throws ManagerException;
	void syncAlipay(String alipay, Long inviteId) throws ManagerException;
	/**
	 * Takes a table name as a String and declares no ManagerException, as do several reads below.
	 */
	Pay getOneFromMmsPayForInvite(String table_name);
	List<Pay> getMmsPayInviteByStatus(String table_name, int status);
	UserScoreTotal getUserScoreTotalByUserId(Long userId) throws ManagerException;
	/**
	 * Besides the four enum outcomes, the signature lets it throw ManagerException, which callers
	 * must handle as well.
	 */
	ExchangeScoreResult exchangeUserScoreByUser(long userId, int scoreNumber) throws ManagerException;
	boolean updateScoreExpendPayStatusById(long id, int payStatus, Date payDate);
	/**
	 * Takes both the current and the target pay status and returns boolean; the method above takes
	 * only the target status and declares no ManagerException.
	 */
	boolean updateScoreExpendPayStatusByIdAndPayStatus(long id, int fromPayStatus, int toPayStatus,
			Date payDate) throws ManagerException;
	/**
	 * Income and expense updates both take the User object and an int amount.
	 */
	void updateUserTotalScoreIncome(User user, int scoreIncome) throws ManagerException;
	void updateUserTotalScoreExpend(User user, int scoreExpend) throws ManagerException;
	List<MmsUsersScoreExpend> getExchangeScoreExpendListByUserId(long userId) throws ManagerException;
	UserScoreExchange buildUserScoreExchangeByScoreExpend(MmsUsersScoreExpend scoreExpend);
	List<Invite> getAbnormalInviteListByMasterId(Long masterId);
	int countScoreExpendByStatus(int payStatus);
	List<MmsUsersScoreExpend> getScoreExpendByStatus(int payStatus);
	List<InvitePayment> getPushInviteList();
	Long getUserIdByInviteId(Long inviteId);
	void updatePushInviteStatusById(Long id);

}
