/*
 * Data-access contract for user tasks and an Alipay blacklist. Tasks are added; updated by task
 * ID, user ID or bill; counted and read by user, status, Taobao nick or Alipay account; and
 * deleted by user ID.
 */
package com.cyrirex.dao;

import com.cyrirex.common.UserTaskType;
import com.cyrirex.domain.BlackAlipay;
import com.cyrirex.domain.UserTask;

import java.util.Date;
import java.util.List;

public interface UserTaskDAO {

    public void addUserTask(UserTask userTask);

    public void updateUserTaskByTaskId(UserTask userTask);
    
    public void updateUserTaskByUserId(UserTask userTask);
    
    public void updateUserTaskByBill(UserTask userTask);

    public int countUserTaskByUserId(Long userId);
    
    public UserTask getUserTaskByUserId(Long userId, UserTaskType type);
    
    /**
     * Blacklist entries are stored as BlackAlipay rows and counted by Alipay account string.
     */
    public void addBlackAlipay(BlackAlipay blackAlipay);
    
    public int countBlackAlipayByAlipay(String alipay);
    
    /**
     * 根据状态查询有效的任务
     * 
     * @param status
     * @return
     */
    public List<UserTask> getUserTaskByStatus(int status);
    
    /**
     * Counts task use of an Alipay account, separately from the BlackAlipay count above.
     */
    public int countUserTaskAlipayUseLimit(String alipay);
    
    /**
     * 根据淘宝ID查询有效的任务
     * 
     * @param tbNick
     * @return
     */
    public List<UserTask> getUserTaskByTbNick(String tbNick);
    
    /**
     * 根据支付宝账号查询有效的任务
     * 
     * @param alipayAccount
     * @return
     */
    List<UserTask> getUserTaskByAlipayAccount(String alipayAccount);
    
    List<UserTask> getUserTaskInfoListByUserId(Long userId);
    
    public void deleteUserTaskInfoByUserId(Long userId);
    
    /**
     * Returns a boxed Integer, unlike the other counts, so callers should be ready for a null
     * result.
     */
    public Integer getUserTaskCountByDateAndStatus(Date createDate, int status) ;
    
}
