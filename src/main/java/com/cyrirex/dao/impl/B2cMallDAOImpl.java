/*
 * Records and lists a user's mall clicks, and every statement here is routed to the database that
 * DbRoute.getRoute("core") selects rather than the default one.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.B2cMallDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.mall.UserB2cItem;

import java.util.List;

public class B2cMallDAOImpl extends BaseDao implements B2cMallDAO {

    @Override
    public void addUserClickMall(UserB2cItem userB2cItem) {
        super.insert("addUserB2cItem", userB2cItem, DbRoute.getRoute("core"));
    }

    @Override
    public List<UserB2cItem> getUserClickMall(String code) {
        return super.queryForList("getUserB2cItemByCode", code, DbRoute.getRoute("core"));
    }

    @Override
    public List<UserB2cItem> getUserClickMallListByUserId(long userId) {
        return super.queryForList("getUserClickMallListByUserId", userId, DbRoute.getRoute("core"));
    }

}
