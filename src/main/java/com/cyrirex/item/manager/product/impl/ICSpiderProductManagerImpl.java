/*
 * Looks up spider product rows for a list of item ids and, when asked, attaches each item's seller
 * details. getProductInfoByItemIds drops null and repeated ids and makes one batch call to the
 * product DAO. It then builds the result in the caller's first-seen id order, skipping ids that
 * have no row. Seller rows come from the seller DAO once per distinct nick within a call, so items
 * with the same seller share one ProductSellerInfo object. Both DAOs must be set through the
 * setters before the method is called.
 */
package com.cyrirex.item.manager.product.impl;

import com.cyrirex.item.dao.ICProductInfoDAO;
import com.cyrirex.item.dao.ICSellerInfoDAO;
import com.cyrirex.item.domain.product.ProductInfo;
import com.cyrirex.item.domain.product.ProductSellerInfo;
import com.cyrirex.item.manager.product.ICSpiderProductManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Item details from the spider's product table, with the sellers' details from its seller table
 * when asked.
 */
public class ICSpiderProductManagerImpl implements ICSpiderProductManager {

	private ICProductInfoDAO iCProductInfoDAO;

	private ICSellerInfoDAO iCSellerInfoDAO;

	public void setiCProductInfoDAO(ICProductInfoDAO iCProductInfoDAO) {
		this.iCProductInfoDAO = iCProductInfoDAO;
	}

	public void setiCSellerInfoDAO(ICSellerInfoDAO iCSellerInfoDAO) {
		this.iCSellerInfoDAO = iCSellerInfoDAO;
	}

	public List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds, boolean withSellerInfo) {
		List<ProductInfo> result = new ArrayList<ProductInfo>();
		if (itemIds == null || itemIds.isEmpty()) {
			return result;
		}
		// A LinkedHashSet keeps first-seen order while dropping repeats: ids [7, null, 3, 7]
		// become [7, 3].
		LinkedHashSet<Long> ids = new LinkedHashSet<Long>();
		for (Long id : itemIds) {
			if (id != null) {
				ids.add(id);
			}
		}
		// A list holding only nulls ends here, without a DAO call.
		if (ids.isEmpty()) {
			return result;
		}
		List<ProductInfo> found = iCProductInfoDAO.getProductInfoByItemIds(new ArrayList<Long>(ids));
		if (found == null || found.isEmpty()) {
			return result;
		}
		// Indexing by item id lets the loop below follow the request order whatever order the DAO
		// returns. If two rows share an id, the later one wins.
		Map<Long, ProductInfo> byId = new HashMap<Long, ProductInfo>();
		for (ProductInfo info : found) {
			byId.put(info.getTbItemId(), info);
		}
		// Seller lookups are cached per nick for this call only. The check uses containsKey rather
		// than get, so a null lookup result is cached too and a missing seller is queried once.
		Map<String, ProductSellerInfo> sellers = new HashMap<String, ProductSellerInfo>();
		for (Long id : ids) {
			ProductInfo info = byId.get(id);
			if (info == null) {
				continue;
			}
			if (withSellerInfo && info.getSellerNick() != null) {
				String nick = info.getSellerNick();
				if (!sellers.containsKey(nick)) {
					sellers.put(nick, iCSellerInfoDAO.getSellerInfoBySellerNick(nick));
				}
				// An item with no seller nick is still returned, but no seller info is set on it.
				info.setProductSellerInfo(sellers.get(nick));
			}
			result.add(info);
		}
		return result;
	}
}
