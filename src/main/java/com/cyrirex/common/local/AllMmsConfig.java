/*
 * Caches MmsConfig entries in a static map keyed by action, filled from OuterCodeDAO by init and
 * replaced by reloadConfig through the DAO's no-cache query. isSwitch reads that map, so the DAO
 * must be set and init run before any call.
 */
package com.cyrirex.common.local;

import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.domain.MmsConfig;

import java.util.Map;

public class AllMmsConfig {

	public static Map<String,MmsConfig> allMmsConfigMap;
	
	private OuterCodeDAO outerCodeDAO;
	
	public void setOuterCodeDAO(OuterCodeDAO outerCodeDAO) {
		this.outerCodeDAO = outerCodeDAO;
	}

	public void init() {
		allMmsConfigMap = outerCodeDAO.getAllMmsConfig();
	}
	
	public void reloadConfig(){
		allMmsConfigMap = outerCodeDAO.getAllMmsConfigNoCache();
	}
	
	/**
	 * Returns true only when the action has an entry whose value is exactly "Y", case-sensitive; a
	 * missing entry gives false.
	 */
	public static boolean isSwitch(String action){
		MmsConfig mmsConfig = allMmsConfigMap.get(action);
		if(mmsConfig!=null && mmsConfig.getValue().equals("Y")){
			return true;
		}
		return false;
	}
}
