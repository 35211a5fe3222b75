/*
 * Reads and writes user task records and BlackAlipay records. Each method hands its argument, or a
 * small object built from it, to a named statement on the inherited SqlMapClientTemplate. The
 * class keeps no state of its own, so its methods can be called in any order. Count methods unbox
 * the Integer that the statement returns into an int.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.UserTaskType;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserTaskDAO;
import com.cyrirex.domain.BlackAlipay;
import com.cyrirex.domain.UserTask;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTaskDAOImpl extends BaseDao implements UserTaskDAO {
    @Override
    public void addUserTask(UserTask userTask) {
        getSqlMapClientTemplate().insert("addUserTask", userTask);
    }

    @Override
    public void updateUserTaskByUserId(UserTask userTask) {
        getSqlMapClientTemplate().update("updateUserTaskByUserId", userTask);
    }

    @Override
    public UserTask getUserTaskByUserId(Long userId, UserTaskType taskType) {
        // Builds a query object that holds only the user id and the source value of the task type,
        // so a single task is looked up per user and type. A null taskType throws
        // NullPointerException here, before any query runs.
        UserTask task = new UserTask();
        task.setUserId(userId);
        task.setSource(taskType.getValue());
        // queryForObject gives null when no row matches, so callers get null rather than an
        // exception for a missing task.
        return (UserTask) getSqlMapClientTemplate().queryForObject("getUserTaskByUserId", task);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<UserTask> getUserTaskInfoListByUserId(Long userId) {
        return getSqlMapClientTemplate().queryForList("getUserTaskInfoListByUserId", userId);
    }

    @Override
    public int countUserTaskByUserId(Long userId) {
        // The Integer result is unboxed with intValue(), so a null result from the statement would
        // throw NullPointerException instead of returning zero.
        return ((Integer) getSqlMapClientTemplate().queryForObject("countUserTaskByUserId", userId)).intValue();
    }

    @Override
    public void addBlackAlipay(BlackAlipay blackAlipay) {
        getSqlMapClientTemplate().insert("addBlackAlipay", blackAlipay);
    }

    @Override
    public int countBlackAlipayByAlipay(String alipay) {
        // Unboxed the same way as countUserTaskByUserId, so the statement must return a number for
        // every input, zero included.
        return ((Integer) getSqlMapClientTemplate().queryForObject("countBlackAlipayByAlipay", alipay)).intValue();
    }

    @Override
    public List<UserTask> getUserTaskByStatus(int status) {
        // The int status is autoboxed and passed as the only statement parameter.
        return getSqlMapClientTemplate().queryForList("getUserTaskByStatus", status);
    }

    @Override
    public void updateUserTaskByTaskId(UserTask userTask) {
        // The whole UserTask is the parameter; the mapped statement decides which of its fields
        // select the row and which are written.
        getSqlMapClientTemplate().update("updateUserTaskByTaskId", userTask);
    }

    @Override
    public void updateUserTaskByBill(UserTask userTask) {
        getSqlMapClientTemplate().update("updateUserTaskByBill", userTask);
    }

    @Override
    public int countUserTaskAlipayUseLimit(String alipayAccount) {
        return ((Integer) getSqlMapClientTemplate().queryForObject("countUserTaskAlipayUseLimit", alipayAccount))
                        .intValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<UserTask> getUserTaskByTbNick(String tbNick) {
        return getSqlMapClientTemplate().queryForList("getUserTaskByTbNick", tbNick);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<UserTask> getUserTaskByAlipayAccount(String alipayAccount) {
        return getSqlMapClientTemplate().queryForList("getUserTaskByAlipayAccount", alipayAccount);
    }

    @Override
    public void deleteUserTaskInfoByUserId(Long userId) {
        getSqlMapClientTemplate().delete("deleteUserTaskInfoByUserId", userId);
    }

    @Override
    public Integer getUserTaskCountByDateAndStatus(Date createDay, int status) {
        // The map keys must match the parameter names used by the mapped statement. Note that the
        // createDay argument is stored under the key "createDate".
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("createDate", createDay);
        param.put("status", status);
        // The count goes through the inherited queryForCount helper, and its Integer comes back
        // without unboxing.
        return queryForCount("getUserTaskCountByDateAndStatus", param);
    }
}
