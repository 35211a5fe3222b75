/*
 * Answers whether a white-list record exists for a user id by counting matching rows.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.HaihuUserWhiteListDAO;

public class HaihuUserWhiteListDAOImpl extends BaseDao implements HaihuUserWhiteListDAO {

    /**
     * 判断是否存在该用户ID海狐白名单记录
     * @param userId 用户ID
     * @return true:存在，false:不存在
     */
    public boolean existWithUserId(long userId) {
        Integer count = (Integer) super.queryForCount("existWithUserId", userId);
        // A null count is treated the same as no record.
        if (count != null && count.intValue() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
