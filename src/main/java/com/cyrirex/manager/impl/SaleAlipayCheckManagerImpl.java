/*
 * Pays a user's points out to a payment account for a given source type, using one record per user
 * and source. The first call inserts that record and adds a bill detail for it. A later call marks
 * the record WAITING and retries the bill detail, unless its pay status already equals SUCCESS.
 * Each outcome is returned as a boolean and logged at error level.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.result.Result;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.bill.WithoutAlipayBillRequest;
import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;
import com.cyrirex.manager.BillManager;
import com.cyrirex.manager.MobileActionPointManager;
import com.cyrirex.manager.SaleAlipayCheckManager;
import com.cyrirex.user.common.UserInfoHelper;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaleAlipayCheckManagerImpl implements SaleAlipayCheckManager {
    private final static Log log = LogFactory.getLog(SaleAlipayCheckManagerImpl.class);

    private MobileActionPointManager mobileActionPointManager;
    private BillManager billManager;

    public void setMobileActionPointManager(MobileActionPointManager mobileActionPointManager) {
        this.mobileActionPointManager = mobileActionPointManager;
    }

    public void setBillManager(BillManager billManager) {
        this.billManager = billManager;
    }

    public MobileActionPointManager getMobileActionPointManager() {
        return mobileActionPointManager;
    }

    public BillManager getBillManager() {
        return billManager;
    }

    @Override
    public boolean payJfbToAlipayForMobileP(long userId, int point, String sourceType, String alipayAccount) {
        // Invalid input returns false before any manager is called: an empty source type, a
        // non-positive user id or point count, or a blank account.
        if (Tf8StringUtils.isEmpty(sourceType) || userId <= 0 || point <= 0
                || Tf8StringUtils.isBlank(alipayAccount)) {
            log.error(new StringBuilder("payJfbToAlipayForMobileP error, userId=").append(userId)
                    .append(" parameter is invaild.").toString());
            return false;
        }
        MobileActionPoint mobileAction = null;
        Result result = null;
        // Whether a record exists for this user and source type decides between the first-payment
        // path and the retry path.
        mobileAction = mobileActionPointManager.queryBySource(userId, sourceType);
        if (mobileAction == null) {
            // 首次插入数据
            mobileAction = addMobileAction(userId, point, sourceType);
            // 添加账单明细
            WithoutAlipayBillRequest billRequestInterval = createWithoutAlipayBillRequest(userId, point, sourceType,
                    mobileAction.getId(), alipayAccount);
            result = billManager.addBillDetail(billRequestInterval);
            log.error(new StringBuilder("payJfbToAlipayForMobileP add bill detail, userId=").append(userId)
                    .append(", result=").append(result.isSuccess()).append(", code=").append(result.getResultCode())
                    .toString());
            // The result comes only from the bill manager; the inserted record is left as it is.
            return result.isSuccess();
        } else {
            // 已经支付成功的直接return
            if (MobileActionPointStatus.SUCCESS.getValue() == mobileAction.getPayStatus())
            {
                log.error(new StringBuilder("payJfbToAlipayForMobileP pay bill detail error, userId=").append(userId)
                        .append(", payStatus=").append(mobileAction.getPayStatus()).toString());
                return false;
            }
            // The record is marked WAITING with the current time before the retry.
            mobileActionPointManager.updateMobileActionPointPayInfo(mobileAction.getId(), MobileActionPointStatus.WAITING, new Date());
            // 重试账单明细
            WithoutAlipayBillRequest billRequestInterval = createWithoutAlipayBillRequest(userId, point, sourceType,
                    mobileAction.getId(), alipayAccount);
            // The true argument is passed through to retryBillDetail on every retry.
            result = billManager.retryBillDetail(billRequestInterval, true);
            log.error(new StringBuilder("payJfbToAlipayForMobileP retry bill detail, userId=").append(userId)
                    .append(", result=").append(result.isSuccess()).append(", code=").append(result.getResultCode())
                    .toString());
            return result.isSuccess();
        }
    }

    // 添加手机支付宝领积分
    private MobileActionPoint addMobileAction(long userId, int point, String sourceType)
    {
        MobileActionPoint mobileActionPoint = new MobileActionPoint();
        mobileActionPoint.setUserId(userId);
        mobileActionPoint.setPayMethod(1);
        mobileActionPoint.setPoint(point);
        // The amount is the point count divided by 100, so 250 points give 2.5.
        mobileActionPoint.setAmount(point / 100.0f);
        mobileActionPoint.setSourceType(sourceType);
        // The user id serves as the source id as well.
        mobileActionPoint.setSourceId(userId);
        // The id returned by the insert is set on the object so that the caller can put it into
        // the bill request.
        long id = mobileActionPointManager.insertMobileActionPoint(mobileActionPoint);
        mobileActionPoint.setId(id);
        return mobileActionPoint;
    }

    private BillRequest createBillRequest(long userId, int point, String sourceType, long id) {
        return BillRequest.newMobileActionPointRequest(id, userId, point, sourceType, userId, "[示例商城]支付");
    }

    private WithoutAlipayBillRequest createWithoutAlipayBillRequest(long userId, int point, String sourceType, long id, String alipayAccount) {
        StringBuilder content = new StringBuilder();
        // The description is a fixed prefix followed by the account as processed by
        // UserInfoHelper.dealAlipay.
        content.append("[示例商城]支付宝：").append(UserInfoHelper.dealAlipay(alipayAccount));
        // The request carries the unprocessed account alongside the description, with the user id
        // passed twice, as in the record's user and source ids.
        WithoutAlipayBillRequest billRequest = new WithoutAlipayBillRequest(BillRequest.newMobileActionPointRequest(
                id, userId, point, sourceType, userId, content.toString()), alipayAccount);
        return billRequest;
    }
}
