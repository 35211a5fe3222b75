/*
 * Reads red packet definitions through the packet DAO, which must be set before any lookup; a null
 * id returns null without touching the DAO.
 */
package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.dao.FCHongbaoDAO;
import com.cyrirex.fanli.domain.hb.Hongbao;
import com.cyrirex.fanli.manager.FCHongbaoManager;

/**
 * Red packet definitions, read from the packet table.
 */
public class FCHongbaoManagerImpl implements FCHongbaoManager {

	private FCHongbaoDAO fCHongbaoDAO;

	public void setfCHongbaoDAO(FCHongbaoDAO fCHongbaoDAO) {
		this.fCHongbaoDAO = fCHongbaoDAO;
	}

	public Hongbao findHongbaoById(Long hbId) {
		if (hbId == null) {
			return null;
		}
		return fCHongbaoDAO.getHongbaoById(hbId);
	}
}
