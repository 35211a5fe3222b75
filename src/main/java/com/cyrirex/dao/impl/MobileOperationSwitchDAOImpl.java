/*
 * Looks up one MobileOperationSwitch row by its integer type through the
 * selectMobileOperationSwitchByType statement, using the template's default data source rather
 * than a named route.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MobileOperationSwitchDAO;
import com.cyrirex.domain.MobileOperationSwitch;

public class MobileOperationSwitchDAOImpl extends BaseDao implements
		MobileOperationSwitchDAO {

	@Override
	public MobileOperationSwitch selectByType(int type) {
		MobileOperationSwitch mobileOperationSwitch = (MobileOperationSwitch) this.getSqlMapClientTemplate().queryForObject("selectMobileOperationSwitchByType", type);
		return mobileOperationSwitch;
	}

}
