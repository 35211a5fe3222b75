/*
 * Data-access contract for ToptenAct records and their page groups. Both are fetched by activity
 * ID; adds return a long and updates return an int. Groups can also be deleted by ID.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.ToptenAct;
import com.cyrirex.domain.activity.ToptenActPageGroup;

import java.util.List;

public interface ToptenActDAO {

    ToptenAct getToptenActByActId(long actId);
    
    List<ToptenActPageGroup> getToptenActPageGroupList(long actId);
    
    long addToptenAct(ToptenAct toptenAct);
    
    int updateToptenAct(ToptenAct toptenAct);

    long addToptenActPageGroup(ToptenActPageGroup toptenActPageGroup);
    
    int updateToptenActPageGroup(ToptenActPageGroup toptenActPageGroup);
    
    int deleteToptenActPageGroupById(long groupId);
}
