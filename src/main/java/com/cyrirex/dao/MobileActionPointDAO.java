package com.cyrirex.dao;

import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;

import java.util.Date;

public interface MobileActionPointDAO {

    /**
     * Returns a long, unlike saveMobileActionPoint, so callers get a value back from the insert.
     */
    long insertMobileActionPoint(MobileActionPoint mobileActionPoint);

    /**
     * 保存返利记录
     *
     * @param mobileActionPoint
     */
    void saveMobileActionPoint(MobileActionPoint mobileActionPoint);

    /**
     * 根据来源获取返利记录
     *
     * @param userId 用户ID
     * @param source 来源
     */
    MobileActionPoint queryBySource(long userId, String source);

    /**
     * 根据返利记录ID获取返利记录信息
     *
     * @param id
     * @return
     */
    MobileActionPoint queryMobileActionPointById(long id);

    /**
     * 更新返利记录结算状态
     *
     * @param id        返利记录ID
     * @param status    返利记录结算状态
     * @param payTime   获取结算状态时间
     */
    void updateMobileActionPointPayInfo(long id, MobileActionPointStatus status, Date payTime);

    /**
     * 根据来源获取返利记录
     *
     * @param userId 用户ID
     * @param source 来源
     */
    MobileActionPoint queryBySource(long userId, long itemId, String source);

    /**
     * 根据来源和状态获取记录
     * @param source
     * @param status
     * @param sourceId
     * @return
     */
    MobileActionPoint queryBySourceAndStatus(String source, int status, String sourceId);

    /**
     * 根据来源和状态获取记录
     *
     * @param source
     * @param status
     * @param sourceId
     * @return
     */
    MobileActionPoint getBySourceAlipayAndReverseStatus(String source, int status, String sourceId);


    /**
     * @param mobileActionPoint
     * @return
     */
    long addMobileActionPoint(MobileActionPoint mobileActionPoint);

   /**
    * 查询用户返利记录数
    * @param userId
    * @param createTimeBeginStr 创建时间
    * @param status
    */
    int countActionPointByCondition(long userId,String createTimeBeginStr,Integer status);

}
