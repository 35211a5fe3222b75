/*
 * Declares persistence for level configuration, invites and invite payments, Pay records, per-user
 * score totals and score expend records. Many bulk sync and rollback calls take a raw or
 * String-keyed Map. Their keys must match what the implementation reads, and some Javadoc comments
 * list those keys. Expend pay status has two update forms: one sets it by id alone, and the other
 * also takes the current payStatus to match. Both return an int.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.CfgLevelType;
import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.MmsUsersScoreExpend;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.UserScoreTotal;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ScoreDAO {
    public List<CfgLevelType> getAllCfgLevelType();

    public CfgLevelType getCfgLevelTypeByLevelId(Integer levelid);

    /**
     * Takes a boxed Long inviterId and returns a primitive int count.
     */
    public int countInviteUsers(Long inviterId);

    public List<Invite> getIncrementInviteList();

    /**
     * 将返利从invite表导入到paymentv2表
     *
     * @param map
     */
    public void inserInvite2MmsPay(Map map);

    /**
     * 将有效邀请码转换成人脉
     *
     * @param map
     */
    public void syncInvite2(Map<String, String> map);

    /**
     * 将补差金额从score_expend_v2表导入到paymentv2表
     *
     * @param map
     */
    public void syncInvite6(Map<String, String> map);

    /**
     * 将反利金额从score_expend_v2表导入到paymentv2表
     *
     * @param map
     */
    public void syncInvite8(Map<String, String> map);

    /**
     * 人脉支付 - 根据批次号将invitePayment表中成功的收款信息更新成处理中（待审核状态）
     *
     * @param params
     */
    public void rollbackInvitePayment(Map params);

    /**
     * 人脉支付 - 根据批次号将invite表中成功的收款信息更新成处理中（待审核状态）
     *
     * @param params
     */
    public void rollbackInviteByOperationBatchId(Map params);


    /**
     * 如果支付状态是已经支付（状态9），更新支付宝流水，如果是处理中（状态8）更新批次号
     *
     * @param params 包含pay_alipay_batch_id、status、operation_batch_id
     */
    public void syncAlipay(Map params);

    /**
     * Returns a single Pay for a String bizNo; getMmsPayInviteByStatus covers broader map-based
     * filters.
     */
    public Pay getOneFromMmsPayForInvite(String bizNo);

    public List<Pay> getMmsPayInviteByStatus(Map<String, Object> params);

    /**
     * 添加用户积分总量
     *
     * @param userScoreTotal
     */
    public void addUserScoreTotal(UserScoreTotal userScoreTotal);

    /**
     * 根据条件查询用户的积分
     *
     * @param params
     */
    public List<UserScoreTotal> getUserScoreTotalListByCondition(Map<String, Object> params);

    /**
     * 根据条件查询用户的积分数量
     *
     * @param params
     */
    public int countUserScoreTotalByCondition(Map<String, Object> params);

    /**
     * update user score total income
     */
    public void updateUserScoreTotalIncome(Map<String, Object> params);

    /**
     * update user score total expend
     */
    public void updateUserScoreTotalExpend(Map<String, Object> params);

    public int updateScoreExpendPayStatusById(long id, int payStatus, Date transferTime);

    /**
     * Takes the current payStatus as well as newPayStatus and the transfer time, and returns an
     * int the caller can inspect to see the effect of the change.
     */
    public int updateScoreExpendPayStatusByIdAndPayStatus(long id, int payStatus, int newPayStatus, Date transferTime);

    public List<Invite> getAbnormalInviteListByMasterId(Long masterId);

    /**
     * Returns List<InvitePayment>, the same type that batchUpdateInvitePaymentsExportStatus
     * accepts for a bulk export-status update.
     */
    public List<InvitePayment> findToBillInvitePayment(int exportStatus);

    public void batchUpdateInvitePaymentsExportStatus(List<InvitePayment> list);

    public void updateInvitePaymentStatus(InvitePayment payment);

    /**
     * Reads one UserScoreTotal by a boxed Long userId, while getUserScoreTotalListByCondition
     * handles map-based filters.
     */
    public UserScoreTotal getUsersScoreTotalByUserId(Long userId);

    public void addMmsUsersScoreExpend(MmsUsersScoreExpend mmsUsersScoreExpend);

    public MmsUsersScoreExpend getMmsUsersScoreExpendById(Long id);

    List<MmsUsersScoreExpend> getScoreExpendListByUserId(long userId);

    /**
     * Takes the same int payStatus as getScoreExpendByStatus, so one status can be counted and
     * listed with the same value.
     */
    int countScoreExpendByStatus(int payStatus);

    List<MmsUsersScoreExpend> getScoreExpendByStatus(int payStatus);
}
