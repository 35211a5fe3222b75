/*
 * Declares Taoke API calls. Rebate authorisation is looked up for one seller nick, returned as a
 * map for a list of nicks, or applied to a list of items. Rebate order reports are loaded page by
 * page from a start time and span.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.Item;
import com.cyrirex.domain.RebateAuthorize;
import com.cyrirex.item.manager.ICTbkItemManager;
import com.taobao.api.domain.NTbkOrder;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Taoke API calls: seller rebate authorisation and rebate order reports. */
public interface TaokeApiManager {

	void setiCTbkItemManager(ICTbkItemManager iCTbkItemManager);
	RebateAuthorize queryRebateAuthorize(String sellerNick);
	List<NTbkOrder> loadRebateReport(Date startTime, long span, long pageNo, long pageSize);
	Map<String, RebateAuthorize> queryRebateAuth(List<String> sellerNickList);
	List<Item> queryRebateAuthForItemList(List<Item> itemList);

}
