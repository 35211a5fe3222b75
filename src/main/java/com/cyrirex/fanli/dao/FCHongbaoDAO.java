package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.hb.Hongbao;
import com.cyrirex.fanli.domain.hb.HongbaoGroup;

/**
 * Red packet definitions and their groups.
 */
public interface FCHongbaoDAO {

	Hongbao getHongbaoById(Long hbId);

	HongbaoGroup getHongbaoGroupById(Long groupId);
}
