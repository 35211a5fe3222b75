/*
 * Loads mobile configs from MasterDAO into a public static string-keyed map when init runs;
 * setMasterDAO must be called before init.
 */
package com.cyrirex.common.local;

import com.cyrirex.dao.MasterDAO;
import com.cyrirex.domain.master.MobileConfig;

import java.util.Map;

public class AllMobileConfig {

	public static Map<String,MobileConfig> allMobileConfigMap;
	
	private MasterDAO masterDAO;
	
	public void setMasterDAO(MasterDAO masterDAO) {
		this.masterDAO = masterDAO;
	}

	public void init() {
		allMobileConfigMap = masterDAO.getAllMobileConfig();
	}
}
