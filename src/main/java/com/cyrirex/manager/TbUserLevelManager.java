/*
 * Declares a lookup of a Taobao user level by nick.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.TbUserLevel;

/** Taobao user levels. */
public interface TbUserLevelManager {

	TbUserLevel queryTbUserLevelByNick(String nick);

}
