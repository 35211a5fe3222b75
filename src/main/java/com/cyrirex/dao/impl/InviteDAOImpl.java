/*
 * Persists invites between a master and a guest, and the payments tied to them, using one named
 * mapped statement per method. Invites are looked up by id, by master and guest together, by guest
 * alone, or by caller-built maps for paged lists. Payment methods insert, update by id or by
 * caller maps, and run list queries such as the abnormal-status and push lists.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.InviteDAO;
import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDAOImpl extends BaseDao implements InviteDAO{

    public void addInvite(Invite invite){
        getSqlMapClientTemplate().insert("addInvite",invite);
    }

    public void updateInvite(Invite invite){
        getSqlMapClientTemplate().update("updateInviteById", invite);
    }

    public void updateInviteVisitTime(Long id) {
        getSqlMapClientTemplate().update("updateInviteVisitTime", id);
    } 

    public Invite getInviteByID(long id){
        return (Invite)getSqlMapClientTemplate().queryForObject("getInviteByID",id);
    }

    public int countInviteListByUserId(Long userid){
        return (Integer)getSqlMapClientTemplate().queryForObject("countInviteListByUserId",userid);

    }

    /**
     * The raw HashMap goes to the statement unchanged, so the caller supplies every key, paging
     * included.
     */
    @SuppressWarnings("unchecked")
    public List<Invite> getInviteListByUserId(HashMap map){
        return getSqlMapClientTemplate().queryForList("getInviteListByUserId",map);
    }
    
    /**
     * Counts invites for a master id; any current-date limit is left to the statement, since no
     * date is passed.
     */
    public int countCurrentDateInviteByMasterId(long masterId) {
        return (Integer) super.getSqlMapClientTemplate().queryForObject("countCurrentDateInviteByMasterId", masterId);
    }
    
    @SuppressWarnings("unchecked")
    public List<Invite> siftInviteList(Long userId) {
        return getSqlMapClientTemplate().queryForList("getInviteList", userId); 
    }

   /**
    * Looks up one Invite by master and guest ids passed as strings; the guest-only overload below
    * uses a different statement and returns a list.
    */
   public Invite  getInviteByGM(String masterId,String guestId){
        Map<String,String> map=new HashMap<String,String>();
       map.put("masterId",masterId);
       map.put("guestId",guestId);
       return (Invite)getSqlMapClientTemplate().queryForObject("getInviteByGM",map);
   }

    @SuppressWarnings("unchecked")
    public List<Invite>  getInviteByGM(String guestId){
        return getSqlMapClientTemplate().queryForList("getInviteByGuestId",guestId);
    }    


    /**
     * The job-list count takes no parameter at all, while the job-list query gets only what the
     * caller's map holds.
     */
    public int countInviteJobList(){
        return (Integer)getSqlMapClientTemplate().queryForObject("countInviteJobList");
    }
    
    @SuppressWarnings("unchecked")
    public List<Invite>  getInviteJobList(HashMap map){
        return getSqlMapClientTemplate().queryForList("getInviteJobList",map);
    }

    @SuppressWarnings("unchecked")
    public List<Invite>  getInviteListByMasterId(HashMap map){
        return getSqlMapClientTemplate().queryForList("getInviteListByMasterId",map);
    }


    /**
     * Inserts only when the existence count for this payment is 0, so a repeat call for a payment
     * already stored returns silently without inserting or reporting anything.
     */
    public void addInvitePayment(InvitePayment invitePayment) {
        if(this.existInvitePaymentByInviteIdAndPhase(invitePayment)==0) {
            getSqlMapClientTemplate().insert("addInvitePayment",invitePayment);
        }
    }

    /**
     * Passes the whole payment object as the parameter and returns the statement's count.
     */
    public int existInvitePaymentByInviteIdAndPhase(InvitePayment invitePayment){
        return (Integer) getSqlMapClientTemplate().queryForObject("existInvitePaymentByInviteIdAndPhase",invitePayment) ;
    }

    public void updateInvitePaymentById(InvitePayment inp) {
        getSqlMapClientTemplate().update("updateInvitePaymentById",inp);
    }

    /**
     * The status-and-phase update and the id-list update both take caller maps whose keys are
     * defined by the statements.
     */
    public void updateInvitePaymentByStatusAndPhase(Map map) {
        getSqlMapClientTemplate().update("updateInvitePaymentByStatusAndPhase",map);
    }
    
    public void upInvitePaymentByIds(Map map) {
        getSqlMapClientTemplate().update("upInvitePaymentByIds",map);
    }

    /**
     * Takes the invite ids as one String rather than a list and passes it as the sole parameter.
     */
    @SuppressWarnings("unchecked")
    public List<InvitePayment>  getInvitePaymentByInviteId(String inviteIdList){
        return getSqlMapClientTemplate().queryForList("getInvitePaymentByInviteId",inviteIdList);
    }

    @SuppressWarnings("unchecked")
    public List<InvitePayment> getAbnormalInvitePaymentByStatus() {
        return getSqlMapClientTemplate().queryForList("getAbnormalInvitePaymentByStatus");
    }

    @SuppressWarnings("unchecked")
    public List<InvitePayment> getInvitePaymentByAlipay(InvitePayment invitePayment) {
        return getSqlMapClientTemplate().queryForList("getInvitePaymentByAlipay", invitePayment);
    }


    /**
     * Rows come back untyped as List<?>, and their shape is set by the mapped statement.
     */
    public List<?> getSummaryOfInvitePayment(){
        return getSqlMapClientTemplate().queryForList("getSummaryOfInvitePayment");
    }
    
    @SuppressWarnings("unchecked")
    public List<InvitePayment> getPushInviteList() {
        return getSqlMapClientTemplate().queryForList("getPushInviteList");
    }

    /**
     * Returns the Long from queryForObject directly, so no match gives null rather than an
     * exception.
     */
    public Long getUserIdByInviteId(Long inviteId){
        return (Long)getSqlMapClientTemplate().queryForObject("getUserIdByInviteId", inviteId);
    }

    public void updatePushInviteStatusById(Long id){
        getSqlMapClientTemplate().update("updatePushInviteStatusById", id);
    }
}
