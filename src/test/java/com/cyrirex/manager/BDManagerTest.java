/*
 * Exercises BDManager on the bd_sellers_info and bd_sellers_items tables with raw HashMap
 * conditions. Two sellers are added under one BD name and one of them is marked signed. Three
 * items of that seller are then counted and paged by day. Rows use the s8- nick prefix and are
 * deleted first so reruns start empty.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.BDSellersInfo;
import com.cyrirex.domain.BDSellersItems;

/**
 * The BD team's sellers and the items they signed up, by condition and by day.
 */
public class BDManagerTest extends ContextTestBase {

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void sellersAndTheirItemsByDay() throws Exception {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM bd_sellers_info WHERE seller_nick LIKE 's8-%'");
		tf8.update("DELETE FROM bd_sellers_items WHERE seller_nick LIKE 's8-%'");
		BDManager bdManager = bean("bDManager");

		HashMap seller = new HashMap();
		seller.put("sellerNick", "s8-bd1");
		seller.put("bdName", "s8-staff");
		Long id = bdManager.addBDSellersInfo(seller);
		seller.put("sellerNick", "s8-bd2");
		bdManager.addBDSellersInfo(seller);
		HashMap update = new HashMap();
		update.put("id", id);
		update.put("status", 1);
		// Only the first seller gets status 1, so the status filter finds one seller and the name
		// filter alone finds two.
		bdManager.updateDSellersInfo(update);

		HashMap condition = new HashMap();
		condition.put("bdName", "s8-staff");
		condition.put("status", 1);
		List<BDSellersInfo> signed = bdManager.getBDSellersInfoByCondition(condition);
		assertEquals(1, signed.size());
		assertEquals("s8-bd1", signed.get(0).getSellerNick());
		condition.remove("status");
		assertEquals(2, bdManager.countBDSellersInfoByCondition(condition));

		for (long itemId = 8000001; itemId <= 8000003; itemId++) {
			HashMap item = new HashMap();
			item.put("sellerNick", "s8-bd1");
			item.put("itemId", itemId);
			item.put("commissionRate", 5.5);
			bdManager.addBDSellersItems(item);
		}
		// Moving the third item's created time off today leaves two items for the by-day count.
		tf8.update("UPDATE bd_sellers_items SET created = '2014-06-01 10:00:00' WHERE item_id = 8000003 AND seller_nick = 's8-bd1'");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		HashMap byDay = new HashMap();
		byDay.put("sellerNick", "s8-bd1");
		byDay.put("startDate", today);
		byDay.put("endDate", today);
		assertEquals(2, bdManager.countBDSellersItemsByDate(byDay));
		// start 0 and size 1 ask for the first row only; it is 8000002 rather than 8000001, so the
		// later of today's two items comes first.
		byDay.put("start", 0);
		byDay.put("size", 1);
		List<BDSellersItems> page = bdManager.getBDSellersItemsByDate(byDay);
		assertEquals(1, page.size());
		assertEquals(Long.valueOf(8000002), page.get(0).getItemId());
		assertEquals(5.5, page.get(0).getCommissionRate(), 0.001);
	}
}
