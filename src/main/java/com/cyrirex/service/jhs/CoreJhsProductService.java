package com.cyrirex.service.jhs;

import java.util.List;

/**
 * Juhuasuan (group-buy) items.
 */
public interface CoreJhsProductService {

	/** The Taobao ids of today's Juhuasuan items; never null. */
	List<Long> getCurrentJhsItemIds();
}
