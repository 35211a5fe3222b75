/*
 * Generates and decodes outer codes for user ids by delegating each call to the DAO set through
 * its setter. The int-id generators are deprecated beside long-id versions.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.manager.OuterCodeManager;

public class OuterCodeManagerImpl implements OuterCodeManager {
	
	private OuterCodeDAO outerCodeDAO;

	public void setOuterCodeDAO(OuterCodeDAO outerCodeDAO) {
		this.outerCodeDAO = outerCodeDAO;
	}

	/**
	 * Deprecated int overload; generateOuterCode(long) below is the non-deprecated form.
	 */
	@Deprecated
	public String generateOuterCode(int userId) {
        return outerCodeDAO.generateOuterCode(userId);
	}

	@Deprecated
	public String generateOuterCodeForMaster(int userId) {
        return outerCodeDAO.generateOuterCodeForMaster(userId);
	}

	/**
	 * Turns a master code back into a user id, the reverse of the master generators.
	 */
	public long decodeOuterCodeForMaster(String code) {
        return outerCodeDAO.decodeOuterCodeForMaster(code);
	}

	public String generateHexOuterCodeForMaster(long userId) {
        return outerCodeDAO.generateHexOuterCodeForMaster(userId);
	}

	public String generateOuterCode(long userId) {
        return outerCodeDAO.generateOuterCode(userId);
	}
}
