/*
 * Exercises BusinessesManager on a shared database, clearing before each test only the rows in its
 * own ranges: nicks starting with "s8-" and seller ids 8000000 to 8999999. Adding a merchant pulls
 * in the matching product_seller_info row and queues a spider request. The tests also search by
 * condition, store a fatigue period, check the KA and Tmall flags, and check nick uniqueness with
 * one record left out.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.Businesses;

/**
 * Merchant records.
 */
public class BusinessesManagerTest extends ContextTestBase {

	private JdbcTemplate tf8;
	private BusinessesManager businessesManager;

	@Before
	public void clean() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Each delete is limited to this class's ranges, so rows other tests own stay in place.
		tf8.update("DELETE FROM businesses WHERE seller_nick LIKE 's8-%'");
		tf8.update("DELETE FROM product_seller_info WHERE seller_id BETWEEN 8000000 AND 8999999");
		tf8.update("DELETE FROM spider_seller_request WHERE seller_nick LIKE 's8-%'");
		businessesManager = bean("businessesManager");
	}

	/**
	 * Returns the id that addBusinesses gives the new record.
	 */
	private long add(String nick, boolean tmall) throws Exception {
		Businesses b = new Businesses();
		b.setSellerNick(nick);
		b.setTmallShop(tmall);
		return businessesManager.addBusinesses(b);
	}

	@Test
	public void addTakesSellerInfoAndQueuesSpider() throws Exception {
		// The seller info is matched by nick when the merchant is added, so it must exist before
		// add.
		tf8.update("INSERT INTO product_seller_info (seller_id, seller_nick, shop_type, credit_grade) VALUES (8000001, 's8-shop1', 'B', 12)");
		long id = add("s8-shop1", false);
		// KA is set straight in SQL because the test never sets it through the manager; isKASeller
		// reads it below.
		tf8.update("UPDATE businesses SET ka = 1 WHERE id = ?", id);

		Businesses saved = businessesManager.getBusinessesById(id);
		assertEquals(Long.valueOf(8000001), saved.getSellerInfoId());
		// Shop type 'B' in the seller info comes back as 1, and credit grade 12 becomes the shop
		// level.
		assertEquals(Integer.valueOf(1), saved.getShopType());
		assertEquals(Integer.valueOf(12), saved.getShopLevel());
		// The add queued exactly one spider request for the nick, with status 0.
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM spider_seller_request WHERE seller_nick = 's8-shop1' AND status = 0"));

		Map<String, Object> condition = new HashMap<String, Object>();
		// The nick condition matches part of a nick, so "s8-shop" finds "s8-shop1" together with
		// its shop type.
		condition.put("sellerNick", "s8-shop");
		condition.put("shopType", 1);
		assertEquals(1, businessesManager.countBusinessesByCondition(condition));
		assertEquals(id, businessesManager.getBusinessesByCondition(condition).get(0).getId());

		// Rounded down to whole seconds and one day ahead, so the exact getTime comparison does
		// not depend on milliseconds being stored.
		Date fatigue = new Date(System.currentTimeMillis() / 1000 * 1000 + 86400000L);
		saved.setFatiguePeriod(fatigue);
		businessesManager.updateFatiguePeriod(saved);
		assertEquals(fatigue.getTime(), businessesManager.getBusinessesById(id).getFatiguePeriod().getTime());

		assertTrue(businessesManager.isKASeller("s8-shop1"));
		add("s8-shop2", false);
		// "s8-shop2" never had ka set, so it is not a KA seller.
		assertFalse(businessesManager.isKASeller("s8-shop2"));
	}

	@Test
	public void sellerNickUsedByAnotherRecord() throws Exception {
		// The second argument names a record id to leave out, as when a record is being edited;
		// null leaves none out.
		assertTrue(businessesManager.checkSellerNick("s8-dup", null));
		long first = add("s8-dup", false);
		assertFalse(businessesManager.checkSellerNick("s8-dup", null));
		assertTrue(businessesManager.checkSellerNick("s8-dup", String.valueOf(first)));
		add("s8-dup", false);
		// Once a second record holds the nick, leaving out the first still finds a clash.
		assertFalse(businessesManager.checkSellerNick("s8-dup", String.valueOf(first)));
		List<Businesses> both = businessesManager.getBusinessesBySellerNick("s8-dup");
		assertEquals(2, both.size());
	}

	@Test
	public void tmallSellerByFlagOrByNick() throws Exception {
		// A nick with a record follows the record's Tmall flag, even when the nick ends like a
		// flagship store; a nick with no record is judged from its ending alone.
		add("s8-flag", true);
		add("s8-记录旗舰店", false);
		assertTrue(businessesManager.isTmallSeller("s8-flag"));
		assertFalse(businessesManager.isTmallSeller("s8-记录旗舰店"));
		assertTrue(businessesManager.isTmallSeller("s8-无记录专卖店"));
		assertFalse(businessesManager.isTmallSeller("s8-无记录小店"));
	}
}
