/*
 * Loads one red packet, or one packet group, by its id through a named statement of the
 * FCHongbaoDAO namespace, casting the single row the statement yields to the matching domain type.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.FCHongbaoDAO;
import com.cyrirex.fanli.domain.hb.Hongbao;
import com.cyrirex.fanli.domain.hb.HongbaoGroup;

/**
 * iBatis implementation of FCHongbaoDAO on the default database.
 */
public class FCHongbaoDAOImpl extends BaseDao implements FCHongbaoDAO {

	public Hongbao getHongbaoById(Long hbId) {
		return (Hongbao) super.queryForObject("FCHongbaoDAO.getHongbaoById", hbId);
	}

	public HongbaoGroup getHongbaoGroupById(Long groupId) {
		return (HongbaoGroup) super.queryForObject("FCHongbaoDAO.getHongbaoGroupById", groupId);
	}
}
