package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.cyrirex.domain.mall.MallBanner;

/**
 * Mall banners in the back office: added, deleted into the history, listed by position a page at a
 * time (latest first), counted, and the first page kept for the cache.
 */
public class MallAdminManagerTest extends MallRebateTestBase {

	private static List<Long> ids(List<MallBanner> banners) {
		List<Long> ids = new ArrayList<Long>();
		for (MallBanner banner : banners) {
			ids.add(banner.getId());
		}
		return ids;
	}

	@Test
	public void bannersByPositionPagedWithHistory() {
		MallAdminManager mallAdminManager = bean("mallAdminManager");
		// Banners of this test's positions are cleared, so the counts and ids below are only this
		// test's.
		db().update("DELETE FROM mall_banner WHERE position LIKE 'm13-%'");
		List<Long> added = new ArrayList<Long>();
		for (int i = 0; i < 4; i++) {
			MallBanner banner = new MallBanner();
			banner.setPosition("m13-top");
			added.add(mallAdminManager.addMallBanner(banner));
		}
		MallBanner other = new MallBanner();
		other.setPosition("m13-side");
		// A banner at another position, which must not show in the m13-top counts or pages.
		mallAdminManager.addMallBanner(other);
		MallBanner removed = new MallBanner();
		removed.setId(added.get(1));
		removed.setDeleted(Boolean.TRUE);
		// An update carrying only the id and the deleted flag moves one row into the history.
		assertEquals(Integer.valueOf(1), mallAdminManager.updateMallBanner(removed));

		// Three live banners and one in the history.
		assertEquals(3, mallAdminManager.countMallBannerByPosition("m13-top", false));
		assertEquals(1, mallAdminManager.countMallBannerByPosition("m13-top", true));
		// Latest first: added.get(1) is deleted, so page 1 holds the fourth and third banners.
		assertEquals("[" + added.get(3) + ", " + added.get(2) + "]",
				ids(mallAdminManager.getMallBannerListByPosition("m13-top", false, 1, 2)).toString());
		// page 2 is the last; a page past it gives the last
		assertEquals("[" + added.get(0) + "]", ids(mallAdminManager.getMallBannerListByPosition("m13-top", false, 2, 2)).toString());
		assertEquals("[" + added.get(0) + "]", ids(mallAdminManager.getMallBannerListByPosition("m13-top", false, 5, 2)).toString());
		assertEquals("[" + added.get(1) + "]", ids(mallAdminManager.getMallBannerListByPosition("m13-top", true, 1, 2)).toString());
		// The cache list is the first page of live banners.
		assertEquals(ids(mallAdminManager.getMallBannerListByPosition("m13-top", false, 1, 2)),
				ids(mallAdminManager.getMallBannerListByPosition_ForCache("m13-top", 2)));
	}
}
