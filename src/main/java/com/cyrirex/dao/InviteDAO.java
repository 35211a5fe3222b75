/*
 * Declares storage for invites and their payments. Invites are added, updated, stamped with a
 * visit time, and looked up by id, by master id, or by a GM code with or without a value. Paged
 * and job listings take raw HashMap conditions and have matching counts. Payments are added per
 * phase and checked for existence by invite and phase. They are updated singly, in bulk by status
 * and phase, or by ids, and read for push, abnormal status and summaries.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface InviteDAO {

    public void addInvite(Invite invite);

    public void updateInvite(Invite invite);

    public void updateInviteVisitTime(Long id);

    public Invite getInviteByID(long ID);

    public int countInviteListByUserId(Long masterId);

    public List<Invite> getInviteListByUserId(HashMap mapParam);

    public int countCurrentDateInviteByMasterId(long masterId);

    public List<Invite> siftInviteList(Long masterId);

    public Invite getInviteByGM(String gmCode, String gmValue);

    /**
     * Overload of the method above: given only the code, it returns a list of invites instead of a
     * single Invite.
     */
    public List<Invite> getInviteByGM(String gmCode);

    public int countInviteJobList();

    public List<Invite> getInviteJobList(HashMap condMap);

    public List<Invite> getInviteListByMasterId(HashMap condMap);

    public void addInvitePayment(InvitePayment invitePayment);

    public int existInvitePaymentByInviteIdAndPhase(InvitePayment invitePayment);

    public void updateInvitePaymentById(InvitePayment invitePayment);

    public void updateInvitePaymentByStatusAndPhase(Map condMap);

    public void upInvitePaymentByIds(Map condMap);
    public List<InvitePayment> getInvitePaymentByInviteId(String inviteId);
    
    public List<InvitePayment> getAbnormalInvitePaymentByStatus();
    
    public List<InvitePayment> getInvitePaymentByAlipay(InvitePayment invitePayment);
    
    /**
     * Returns a raw List, so callers must cast its elements to whatever type the implementation
     * builds.
     */
    public List getSummaryOfInvitePayment();

    /**
     * 获取app推送数据
     * @return
     */
    List<InvitePayment> getPushInviteList();

    Long getUserIdByInviteId(Long inviteId);

    void updatePushInviteStatusById(Long id);
}
