/*
 * Looks up a TbUserLevel by nick by delegating to the TbUserLevelDAO injected through the setter.
 * The setter must run before queryTbUserLevelByNick, and the nick and the result pass through
 * unchanged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.TbUserLevelDAO;
import com.cyrirex.domain.TbUserLevel;
import com.cyrirex.manager.TbUserLevelManager;

public class TbUserLevelManagerImpl implements TbUserLevelManager {
	
	private TbUserLevelDAO tbUserLevelDAO;

	public void setTbUserLevelDAO(TbUserLevelDAO tbUserLevelDAO) {
		this.tbUserLevelDAO = tbUserLevelDAO;
	}

	public TbUserLevel queryTbUserLevelByNick(String nick) {
		return tbUserLevelDAO.queryTbUserLevelByNick(nick);
	}
}
