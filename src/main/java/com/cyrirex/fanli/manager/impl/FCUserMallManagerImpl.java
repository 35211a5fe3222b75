package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.dao.FCUserMallDAO;
import com.cyrirex.fanli.domain.UserMall;
import com.cyrirex.fanli.manager.FCUserMallManager;

/**
 * Users' click-throughs to malls, found by the outer code the mall reports back.
 */
public class FCUserMallManagerImpl implements FCUserMallManager {

	private FCUserMallDAO fCUserMallDAO;

	public void setfCUserMallDAO(FCUserMallDAO fCUserMallDAO) {
		this.fCUserMallDAO = fCUserMallDAO;
	}

	public UserMall getUserMallByOutercode(String outerCode) {
		if (outerCode == null || outerCode.trim().length() == 0) {
			return null;
		}
		// Trimmed before lookup, so a padded code still matches; blank codes return null above.
		return fCUserMallDAO.getUserMallByOutercode(outerCode.trim());
	}
}
