/*
 * Tests the ModelA home-page editor from ShopHomePageManagerHelper, and CustomManager's records of
 * a seller's mobile shop. A draft (set "0") of 19 zones is filled and per-size images are staged.
 * publishResource then fills the published set "1" from a complete draft and records a sync time.
 * Afterwards zones 1 to 6 read back as banners and zones 7 to 19 as normal zones, each with the
 * staged image for the device where there is one. An incomplete draft is refused and nothing is
 * published, and isQualified checks an image file's pixel size against the zone.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.IndexResource;
import com.cyrirex.domain.master.MobileShop;
import com.cyrirex.utils.ShopHomePageManagerHelper;

/**
 * The seller's mobile shop and its ModelA home-page editor: a draft of 19 zones published
 * with the zones' images per device size.
 */
public class ModelAShopHomePageManagerTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	/**
	 * CustomManager holds the staged images, the sync times and the seller's mobile shop.
	 */
	private final CustomManager customManager = bean("customManager");

	/**
	 * Clears the nick's zones, staged and final images and sync times before returning the
	 * manager, so each test starts with no rows of its own.
	 */
	private ShopHomePageManager modelA(String nick) {
		tf8.update("DELETE FROM index_resource WHERE nick = ?", nick);
		// Images are keyed by model id ModelA + nick + zone number, hence the prefix match.
		tf8.update("DELETE FROM mobile_custom_image WHERE model_id LIKE ?", "ModelA" + nick + "%");
		tf8.update("DELETE FROM mobile_custom_image_tmp WHERE model_id LIKE ?", "ModelA" + nick + "%");
		tf8.update("DELETE FROM mobile_shop_synchronized WHERE nick = ?", nick);
		return ContextTestBase.<ShopHomePageManagerHelper> bean("shopHomePageManagerHelper").getShopHomePageManager("ModelA");
	}

	/**
	 * Makes a zone complete by giving it an image, a target and a target id, then saves it at
	 * once.
	 */
	private static void fill(ShopHomePageManager manager, IndexResource zone) {
		zone.setImage("img" + zone.getZone());
		zone.setTarget("1");
		zone.setTargetId("800000" + zone.getZone());
		manager.updateIndexResource(zone);
	}

	@Test
	public void publishDraftAndShowPerDevice() throws Exception {
		String nick = "s8-modela";
		ShopHomePageManager manager = modelA(nick);
		List<IndexResource> draft = manager.getIndexResource(nick, "0");
		assertEquals(19, draft.size());
		for (IndexResource zone : draft) {
			// Zone 2 stays empty. A banner zone with no image does not block publishing, and it
			// reads back with a null image.
			if (!"2".equals(zone.getZone())) {
				fill(manager, zone);
			}
		}
		// Stages images for zone 1 at 480x180 and zone 7 at 240x240. Android without retina is
		// expected to get these, while iPhone with retina keeps the zone's own img7.
		customManager.saveMobileCustomImageTmp("z1-480.jpg", "ModelA" + nick + "1", "480x180");
		customManager.saveMobileCustomImageTmp("z7-240.jpg", "ModelA" + nick + "7", "240x240");
		// No sync time exists before the first publish.
		assertNull(customManager.getLastSynchronizedTime(nick, "1", "ModelA", 0, 1));

		assertEquals("发布成功！", manager.publishResource(nick, "ModelA"));

		List<IndexResource> banners = manager.getBanIndexResource(nick, "Android", "NO");
		// Zones 1 to 6 come back as the 6 banners, and zones 7 to 19 as the 13 normal zones.
		assertEquals(6, banners.size());
		assertEquals("z1-480.jpg", banners.get(0).getImage());
		assertNull(banners.get(1).getImage());
		List<IndexResource> retina = manager.getNormalIndexResource(nick, "iPhone", "YES");
		assertEquals(13, retina.size());
		assertEquals("img7", retina.get(0).getImage());
		assertEquals("z7-240.jpg", manager.getNormalIndexResource(nick, "Android", "NO").get(0).getImage());
		assertNotNull(customManager.getLastSynchronizedTime(nick, "1", "ModelA", 0, 1));
		// Publishing leaves the draft's 19 zones in place.
		assertEquals(19, manager.getIndexResource(nick, "0").size());
	}

	@Test
	public void incompleteDraftIsNotPublished() throws Exception {
		String nick = "s8-modelb";
		ShopHomePageManager manager = modelA(nick);
		List<IndexResource> draft = manager.getIndexResource(nick, "0");
		for (IndexResource zone : draft) {
			// Only zones 9 to 19 are filled.
			if (Integer.parseInt(zone.getZone()) > 8) {
				fill(manager, zone);
			}
		}
		// Zone 3, at index 2, gets an image but no target, which makes it incomplete. Empty banner
		// zones 1, 2, 4, 5 and 6 are not reported, but empty normal zones 7 and 8 are.
		IndexResource zone3 = draft.get(2);
		zone3.setImage("no-target.jpg");
		manager.updateIndexResource(zone3);

		assertEquals("很抱歉，出错了，错误信息：第3,7,8,块数据不完整", manager.publishResource(nick, "ModelA"));
		// A refused publish writes nothing to the published set.
		assertTrue(manager.getIndexResource(nick, "1").isEmpty());

		// Deleting the banner clears zone 3, which then counts as empty. Filling zones 7 and 8
		// then completes the draft.
		manager.deleteBannerById(String.valueOf(zone3.getId()));
		fill(manager, draft.get(6));
		fill(manager, draft.get(7));
		assertEquals("发布成功！", manager.publishResource(nick, "ModelA"));
		// Published zone 3 carries no image.
		assertNull(manager.getIndexResource(nick, "1").get(2).getImage());
	}

	@Test
	public void imageOfTheZoneSizeOnly() throws Exception {
		ShopHomePageManager manager = modelA("s8-modelc");
		// A banner zone takes exactly 640x240, and one pixel taller fails. Zones 10 and 11 take
		// their own sizes of 318x140 and 212x186, and zones 7 and 19 reject the sizes of other
		// zones.
		assertTrue(manager.isQualified(png(640, 240), "6"));
		assertFalse(manager.isQualified(png(640, 241), "1"));
		assertFalse(manager.isQualified(png(640, 240), "7"));
		assertTrue(manager.isQualified(png(318, 140), "10"));
		assertTrue(manager.isQualified(png(212, 186), "11"));
		assertFalse(manager.isQualified(png(318, 140), "19"));
	}

	/**
	 * Writes a blank RGB PNG of the given size to a temp file that is removed when the JVM exits.
	 */
	private static File png(int width, int height) throws Exception {
		File file = File.createTempFile("zone", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	@Test
	public void sellerMobileShop() throws Exception {
		tf8.update("DELETE FROM mobile_shop WHERE shop_id = '8000001' OR seller_nick = 's8-mshop'");
		// The nick has no shop yet after the delete above.
		assertFalse(customManager.isValidSeller("s8-mshop"));
		MobileShop shop = new MobileShop();
		shop.setShopId("8000001");
		shop.setSellerNick("s8-mshop");
		shop.setProductId("8000001_IPhone");
		shop.setProductVersion("1.0");
		customManager.addMobileShop(shop);

		assertTrue(customManager.isValidSeller("s8-mshop"));
		assertEquals("8000001", customManager.getShopIdByNick("s8-mshop"));
		// Version 1.0.2 of the product finds the shop stored as 1.0, but another product id does
		// not.
		assertEquals("s8-mshop", customManager.getMobileShopByShopPba("8000001", "8000001_IPhone", "1.0.2").getSellerNick());
		assertNull(customManager.getMobileShopByShopPba("8000001", "8000001_Android", "1.0.2"));
		shop.setProductVersion("2.0");
		customManager.updateMobileShop(shop);
		// Once the version becomes 2.0, a 1.0.2 request no longer finds the shop.
		assertNull(customManager.getMobileShopByShopPba("8000001", "8000001_IPhone", "1.0.2"));
		assertEquals(1, customManager.getMobileShopByProductId("8000001_IPhone").size());
	}
}
