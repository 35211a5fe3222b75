/*
 * Looks up a red packet definition by its id.
 */
package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.hb.Hongbao;

/**
 * Red packet definitions.
 */
public interface FCHongbaoManager {

	Hongbao findHongbaoById(Long hbId);
}
