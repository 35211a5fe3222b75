/*
 * Inserts one BMPinpaitNewItem record through the DAO injected by setBmPinpaitNewItemDAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.BMPinpaitNewItemDAO;
import com.cyrirex.domain.baoming.BMPinpaitNewItem;
import com.cyrirex.manager.BMPinpaitNewItemManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 品牌精选辅助表 管理实现类
 */
public class BMPinpaitNewItemManagerImpl implements BMPinpaitNewItemManager {

	private final Log log = LogFactory.getLog(BMPinpaitNewItemManagerImpl.class);

	private BMPinpaitNewItemDAO bmPinpaitNewItemDAO;
	
	public void setBmPinpaitNewItemDAO(BMPinpaitNewItemDAO bmPinpaitNewItemDAO) {
		this.bmPinpaitNewItemDAO = bmPinpaitNewItemDAO;
	}

	@Override
	public void insertBMPinpaitNewItem(BMPinpaitNewItem bmPinpaitNewItem) {
		// A null item is ignored silently, so the DAO is never called with null and the caller
		// gets no signal.
		if (bmPinpaitNewItem != null) {
			bmPinpaitNewItemDAO.insertBMPinpaitNewItem(bmPinpaitNewItem);
		}
	}
	
}
