/*
 * Declares a single lookup of a TbUserLevel record by user nick.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.TbUserLevel;

public interface TbUserLevelDAO {

	/**
	 * 根据nick查最新的淘宝等级
	 * @param nick
	 * */
	public TbUserLevel queryTbUserLevelByNick(String nick);
	
}
