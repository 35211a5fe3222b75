/*
 * Declares adding, updating and paged querying of brand group-buy sign-ups. Adding returns the new
 * id as a primitive long.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.baoming.BMPinpaitNew;
import com.cyrirex.domain.baoming.BMPinpaitNewApproveDTO;
import com.cyrirex.domain.baoming.BMPinpaitNewQueryParam;

/** Brand group-buy sign-ups made by sellers. */
public interface BMPinpaitNewManager {

	long addBMPinpaitNew(BMPinpaitNew bmPinpaitNew);
	/**
	 * Returns one page wrapped in PageBean, with approval DTOs as rows rather than the stored
	 * sign-up type.
	 */
	PageBean<BMPinpaitNewApproveDTO> queryBMPinpaitNewListByParam(BMPinpaitNewQueryParam parm);
	void updateBMPinpaitNew(BMPinpaitNew bmPinpaitNew);

}
