/*
 * Declares iPad item click logs: a save, a lookup of user ids as strings by item and click time,
 * and a delete by click date.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.IpadItemClickLog;

import java.util.Date;
import java.util.List;

/** Item click logs of the iPad application. */
public interface IpadItemClickLogManager {

	void saveIpadItemClickLog(IpadItemClickLog ipadItemClickLog);
	List<String> getUserIdsListByItemIdAndClickTime(long itemId, Date clickTime);
	void deleteByClickDate(Date clickDate);

}
