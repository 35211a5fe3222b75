/*
 * Reads and writes SEO shop items through SeoShopItemDAO, with a count method and a paged list
 * method for each filter: seller nick, nick plus ground cid, shop id, and shop id plus shop item
 * category. The counts pair with the paged lists so callers can work out page totals; start and
 * length or limit go to the DAO unchanged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SeoShopItemDAO;
import com.cyrirex.domain.seo.SeoShopItem;
import com.cyrirex.manager.SeoShopItemManager;

import java.util.List;

public class SeoShopItemManagerImpl implements SeoShopItemManager {

	private SeoShopItemDAO seoShopItemDAO;

	public void setSeoShopItemDAO(SeoShopItemDAO seoShopItemDAO) {
		this.seoShopItemDAO = seoShopItemDAO;
	}

	/**
	 * The insert happens only when no item exists for the same seller nick, ground cid and item
	 * id. A duplicate is dropped without any signal to the caller, since the method returns void.
	 */
	public void addSeoShopItem(SeoShopItem ssi) {
		int num = seoShopItemDAO.countSeoShopItemBySellerNickAndGroundCidAndItemId(
				ssi.getSellerNick(), ssi.getGroundCid(), ssi.getItemId());
		if (num == 0)
			seoShopItemDAO.addSeoShopItem(ssi);

	}

	public int countSeoShopItemBySellerNick(String nick) {
		return seoShopItemDAO.countSeoShopItemBySellerNick(nick);

	}

	@Override
	public List<SeoShopItem> getSeoShopItemBySellerNick(String nick, int start,
			int length) {
		// start and length pass straight through; take the total from countSeoShopItemBySellerNick
		// when paging.
		return seoShopItemDAO.getSeoShopItemBySellerNick(nick, start, length);
	}

	public int countSeoShopItemBySellerNickAndGroundCid(String nick,
			Long groundCid) {
		return seoShopItemDAO.countSeoShopItemBySellerNickAndGroundCid(nick,
				groundCid);

	}

	@Override
	public List<SeoShopItem> getSeoShopItemBySellerNickAndGroundCid(
			String nick, Long groundCid, int start, int length) {
		return seoShopItemDAO.getSeoShopItemBySellerNickAndGroundCid(nick,
				groundCid, start, length);
	}

	@Override
	public int countSeoShopItemByShopId(long shopId) {
		return seoShopItemDAO.countSeoShopItemByShopId(shopId);
	}

	@Override
	public List<SeoShopItem> getSeoShopItemByShopId(long shopId, int start,
			int length) {
		return seoShopItemDAO.getSeoShopItemByShopId(shopId, start, length);
	}

	@Override
	public int countSeoShopItemByShopIdAndShopItemCatId(Long shopId,
			Long shopItemCatId) {
		return seoShopItemDAO.countSeoShopItemByShopIdAndShopItemCatId(shopId,
				shopItemCatId);
	}

	@Override
	public List<SeoShopItem> getSeoShopItemByShopIdAndShopItemCatId(
			Long shopId, Long shopItemCatId, int start, int limit) {

		// limit is passed in the same position as length in the other paged calls.
		return seoShopItemDAO.getSeoShopItemByShopIdAndShopItemCatId(shopId,
				shopItemCatId, start, limit);
	}

}
