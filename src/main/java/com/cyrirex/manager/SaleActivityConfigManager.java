/*
 * Declares reading an act's sale activity configuration, either as models or as RedPocketDTO
 * entries built with an int jifen balance argument.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.RedPocketDTO;
import com.cyrirex.domain.activity.SaleActivityConfigModel;

import java.util.List;

/** Sale activity configuration. */
public interface SaleActivityConfigManager {

	List<SaleActivityConfigModel> getSaleActivityConfigByActId(long actId);
	List<RedPocketDTO> getSaleActivityConfigDTOByActId(long actId, int jifenBalance);

}
