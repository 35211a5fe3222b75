/*
 * Adds SEO shop items and pages through them by seller nick, optionally narrowed by a ground cid,
 * or by shop id, optionally narrowed by a shop item category. Each list finder is paired with a
 * count over the same filter, so a caller can take the total and then fetch pages by offset. The
 * two families name the page size differently: the nick-based queries send it as "length" and the
 * shop-based ones as "limit". Every count is unboxed from Integer, so a null count throws
 * NullPointerException.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SeoShopItemDAO;
import com.cyrirex.domain.seo.SeoShopItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeoShopItemDAOImpl extends BaseDao implements SeoShopItemDAO {

	@Override
	public void addSeoShopItem(SeoShopItem ssi) {
		getSqlMapClientTemplate().insert("addSeoShopItem", ssi);
	}

	@Override
	public int countSeoShopItemBySellerNick(String nick) {
		return (Integer) getSqlMapClientTemplate().queryForObject(
				"countSeoShopItemBySellerNick", nick);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShopItem> getSeoShopItemBySellerNick(String nick, int start,
			int length) {
		// start is a row offset, not a page number: rows 41 to 60 need start 40 and length 20.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sellerNick", nick);
		map.put("start", start);
		map.put("length", length);
		return getSqlMapClientTemplate().queryForList(
				"getSeoShopItemBySellerNick", map);
	}

	@Override
	public int countSeoShopItemBySellerNickAndGroundCid(String nick,
			Long groundCid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sellerNick", nick);
		// groundCid is put into the map even when it is null, so the statement receives a key that
		// is present but null.
		map.put("groundCid", groundCid);
		return (Integer) getSqlMapClientTemplate().queryForObject(
				"countSeoShopItemBySellerNickAndGroundCid", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShopItem> getSeoShopItemBySellerNickAndGroundCid(
			String nick, Long groundCid, int start, int length) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sellerNick", nick);
		map.put("groundCid", groundCid);
		map.put("start", start);
		map.put("length", length);
		return getSqlMapClientTemplate().queryForList(
				"getSeoShopItemBySellerNickAndGroundCid", map);
	}

	/**
	 * Adds itemId to the nick and ground cid filter, and a result above zero means at least one
	 * row matches all three.
	 */
	@Override
	public int countSeoShopItemBySellerNickAndGroundCidAndItemId(String nick,
			Long groundCid, Long itemId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sellerNick", nick);
		map.put("groundCid", groundCid);
		map.put("itemId", itemId);
		return (Integer) getSqlMapClientTemplate().queryForObject(
				"countSeoShopItemBySellerNickAndGroundCidAndItemId", map);

	}

	@Override
	public int countSeoShopItemByShopId(long shopId) {
		// shopId is boxed to a Long as the sole parameter.
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"countSeoShopItemByShopId", shopId);

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShopItem> getSeoShopItemByShopId(long shopId, int start,
			int length) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		params.put("start", start);
		// The page size goes under "limit" here, not under "length" as in the nick-based finders.
		params.put("limit", length);
		return super.getSqlMapClientTemplate().queryForList(
				"getSeoShopItemByShopId", params);
	}

	@Override
	public int countSeoShopItemByShopIdAndShopItemCatId(Long shopId,
			Long shopItemCatId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		// shopId and shopItemCatId are boxed Longs that may be null, and both keys are put into
		// the map either way.
		params.put("shopItemCatId", shopItemCatId);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"countSeoShopItemByShopIdAndShopItemCatId", params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShopItem> getSeoShopItemByShopIdAndShopItemCatId(
			Long shopId, Long shopItemCatId, int start, int limit) {
		// Uses the same filter as the count above plus start and limit, so pages can be derived
		// from that count: a total of 45 with limit 20 gives pages at start 0, 20 and 40.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		params.put("shopItemCatId", shopItemCatId);
		params.put("start", start);
		params.put("limit", limit);
		return super.getSqlMapClientTemplate().queryForList(
				"getSeoShopItemByShopIdAndShopItemCatId", params);
	}

}
