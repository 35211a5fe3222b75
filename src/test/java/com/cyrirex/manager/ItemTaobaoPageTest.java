package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.Item;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.stub.StandInHttpServer;

/**
 * A Taobao item read from its page over HTTP (served by the stand-in) and shown with the
 * rebate the common share gives on it.
 */
public class ItemTaobaoPageTest extends ContextTestBase {

	@Test
	public void itemPageShownWithRebate() throws Exception {
		StandInHttpServer web = StandInHttpServer.start();
		// The page is served in GBK. The title's entity is decoded and the text after the item
		// name is dropped; the item reads back as Tmall.
		web.put("item.taobao.com", "/item.htm?id=3000301", "<html><head><title>Wool scarf &amp; hat-tmall.com天猫</title></head>"
				+ "<body><img id=\"J_ImgBooth\" src=\"http://img.example/3000301.jpg\"/><em class=\"tb-rmb-num\">128.00</em>"
				+ "<script>var g={sellerNick:\"scarf-shop\",cid:\"50010404\"};</script></body></html>", "GBK");
		ItemManager itemManager = bean("itemManager");
		Item item = itemManager.getTaobaoItemByIId2(3000301L);
		assertEquals("Wool scarf & hat", item.getTitle());
		assertTrue(item.isTianmao());
		assertEquals("scarf-shop", item.getNick());
		assertEquals(50010404L, item.getCid());
		// The common share is stored over 10000 and read here as a fraction.
		float share = ContextTestBase.<ICTf8RateConfigManager> bean("iCTf8RateConfigManager").getCurrentCommonTf8Rate() / 10000f;
		assertEquals(share, item.getFanliRate(), 1e-6);

		// Shown with a Taoke rate of 500 (5%): the rebate is price x rate x share.
		item.setTkRate(500f);
		ItemComponent view = itemManager.Item2ItemComponent(item);
		assertEquals("128.00", view.getTbItem().getRealPrice());
		assertEquals("http://img.example/3000301.jpg", view.getTbItem().getPic());
		// With a price of 128 and a rate of 5%, the rebate is 128 × 0.05 × share, shown to two
		// decimals.
		assertEquals(String.format("%.2f", 128f * 0.05f * share), view.getTkItem().getFanli());
		assertEquals(String.valueOf(share), view.getCommItem().getTfRate());
		assertTrue(view.getCommItem().isTianmao());

		// No page for the item: null.
		assertNull(itemManager.getTaobaoItemByIId2(3000302L));
	}
}
