/*
 * Declares storage of top-ten activities, read by act id, added and updated. It also covers their
 * page groups, listed by activity id, added, updated and deleted by id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.activity.ToptenAct;
import com.cyrirex.domain.activity.ToptenActPageGroup;

import java.util.List;

/** Top-ten activities and their page groups. */
public interface ToptenActManager {

	ToptenAct getToptenActByActId(long actId);
	List<ToptenActPageGroup> getToptenActPageGroupList(long toptenActId);
	long addToptenAct(ToptenAct toptenAct);
	int updateToptenAct(ToptenAct toptenAct);
	long addToptenActPageGroup(ToptenActPageGroup toptenActPageGroup);
	int updateToptenActPageGroup(ToptenActPageGroup toptenActPageGroup);
	int deleteToptenActPageGroupById(long pageGroupId);

}
