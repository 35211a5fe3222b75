/*
 * Declares one read: the FanliTop records for a user id, returned as a list.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.FanliTop;

import java.util.List;

public interface FanliTopDAO {

	List<FanliTop> getUserFanliTopByUserId(long userId);

}
