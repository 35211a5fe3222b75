/*
 * Tests order-line and shop-item lookups over two data sources. The misc source holds the order
 * lines and their settlements. The tf8 source holds paid lines and shop items. Settled amounts are
 * merged into order lines with settled lines first, then filtered by status. Paid lines are read
 * after a stored id, and an order line's shop item is found by its time window and promotion code.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.OrderDetailStatus;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

/**
 * The lines of an MMS order, settled lines first; the shop item an order line was bought
 * as, and whether it was a super-rebate item then.
 */
public class MmsItemOrderDetailManagerTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	/**
	 * Holds mms_item_order_detail and its settle table, which the first test writes.
	 */
	private final JdbcTemplate misc = new JdbcTemplate(ContextTestBase.<DataSource> bean("miscDataSource"));

	@Test
	public void orderLinesSettledFirst() throws Exception {
		misc.update("DELETE FROM mms_item_order_detail WHERE order_no IN ('5000501', '5000502')");
		misc.update("DELETE FROM mms_item_order_detail_settle WHERE order_no IN ('5000501', '5000502')");
		// Order 5000501 has a paid line for item 5000511 and a confirmed line for item 5000512.
		// Order 5000502 has one confirmed line. Only the 5000501/5000512 line has a settlement
		// row, with amount 1800.
		misc.update("INSERT INTO mms_item_order_detail (order_no, item_id, order_create_time, order_status, pay_amount) VALUES"
				+ " ('5000501', 5000511, '2015-12-05 10:00:00', 'paid', 1000),"
				+ " ('5000501', 5000512, '2015-12-05 10:00:00', 'confirm', 2000),"
				+ " ('5000502', 5000511, '2015-12-06 10:00:00', 'confirm', 500)");
		misc.update("INSERT INTO mms_item_order_detail_settle (order_no, item_id, order_create_time, order_status, pay_amount, sellement_amount)"
				+ " VALUES ('5000501', 5000512, '2015-12-05 10:00:00', 'confirm', 2000, 1800)");
		MmsItemOrderDetailManager manager = bean("mmsItemOrderDetailManager");

		List<MmsItemOrderDetail> lines = manager.queryMmsItemOrderDetailListByOrderNo("5000501");
		assertEquals(2, lines.size());
		assertEquals(Long.valueOf(5000512L), lines.get(0).getItemId());
		assertEquals(Long.valueOf(1800L), lines.get(0).getSellementAmount());
		assertEquals(Long.valueOf(5000511L), lines.get(1).getItemId());

		List<MmsItemOrderDetail> confirmed = manager.queryMmsItemOrderDetailListByStatusAndOrderNo(OrderDetailStatus.confirm, "5000501");
		assertEquals(1, confirmed.size());
		assertEquals(Long.valueOf(1800L), confirmed.get(0).getSellementAmount());
		List<MmsItemOrderDetail> unsettled = manager.queryMmsItemOrderDetailListByStatusAndOrderNo(OrderDetailStatus.confirm, "5000502");
		assertEquals(1, unsettled.size());
		// With no settlement row, the amount is null, not 0.
		assertNull(unsettled.get(0).getSellementAmount());
		// Item 5000511 has two lines, but only order 5000501's falls within that day, so the count
		// is 1.
		assertEquals(1, manager.countMmsItemOrderByTimePeriod(5000511L, Tf8DateUtils.parseForSecond("2015-12-05 00:00:00"),
				Tf8DateUtils.parseForSecond("2015-12-05 23:59:59")));
	}

	@Test
	public void paidLinesReadOnFromTheLastHandled() {
		// Each underscore matches one character, so this deletes the test's seven-character
		// 50005xx order numbers.
		tf8.update("DELETE FROM mms_item_order_detail_payed WHERE order_no LIKE '50005__'");
		tf8.update("INSERT INTO mms_item_order_detail_payed (order_no, item_id) VALUES ('5000531', 5000511), ('5000532', 5000512)");
		// The test relies on the second insert getting a higher id than this one.
		long first = tf8.queryForObject("SELECT MIN(id) FROM mms_item_order_detail_payed WHERE order_no = '5000531'", Long.class);
		MmsItemOrderDetailManager manager = bean("mmsItemOrderDetailManager");

		// Lines with ids above the given id are returned. Starting just below first includes it,
		// so 5000532 is second.
		List<MmsItemOrderDetail> paid = manager.getMmsItemOrderDetailPayed(first - 1, 10);
		assertEquals("5000532", paid.get(1).getOrderNo());
		manager.updateLastResolvedMmsItemOrderDetailPayedId(first);
		assertEquals(first, manager.getLastResolvedMmsItemOrderDetailPayedId());
		// Starting at first leaves that line out, so 5000532 comes first.
		assertEquals("5000532", manager.getMmsItemOrderDetailPayed(first, 10).get(0).getOrderNo());
	}

	@Test
	public void shopItemAtOrderTime() throws Exception {
		// Item 5000521 has two windows that meet at a midnight, with codes 0 and 5. Item 5000522
		// has one window with code 1.
		tf8.update("DELETE FROM mms_items WHERE tb_item_id IN (5000521, 5000522)");
		// promotion bit 4: the super-rebate selection
		tf8.update("INSERT INTO mms_items (tb_item_id, prom_category_code, title, tfb_rate, start_time, end_time) VALUES"
				+ " (5000521, 0, 'earlier', 7000, '2015-12-01 00:00:00', '2015-12-05 00:00:00'),"
				+ " (5000521, 5, 'super', 9000, '2015-12-05 00:00:00', '2015-12-08 00:00:00'),"
				+ " (5000522, 1, 'canada', 7000, '2015-12-01 00:00:00', '2015-12-08 00:00:00')");
		MmsItemsManager itemsManager = bean("mmsItemsManager");
		MmsItemOrderDetailManager orderManager = bean("mmsItemOrderDetailManager");
		MmsItemOrderDetail order = new MmsItemOrderDetail();
		order.setItemId(5000521L);
		order.setOrderCreateTime(Tf8DateUtils.parseForSecond("2015-12-06 10:00:00"));

		// The order time falls in the second window, so that row's title and rate 9000 are
		// returned.
		ItemTF8 item = itemsManager.getMmsItemByMmsItemOrderDetail(order);
		assertEquals("super", item.getTitle());
		assertEquals(Integer.valueOf(9000), item.getTfbRate());
		// Code 5 is 4 plus 1 and so contains bit 4; codes 0 and 1 do not, which gives the two
		// false results below.
		assertTrue(orderManager.isSuperRebateOrder(order));

		order.setOrderCreateTime(Tf8DateUtils.parseForSecond("2015-12-02 10:00:00"));
		assertEquals("earlier", itemsManager.getMmsItemByMmsItemOrderDetail(order).getTitle());
		assertFalse(orderManager.isSuperRebateOrder(order));
		order.setItemId(5000522L);
		assertFalse(orderManager.isSuperRebateOrder(order));
		order.setOrderCreateTime(Tf8DateUtils.parseForSecond("2015-12-09 10:00:00"));
		// After every window has ended, no shop item is found and the lookup returns null.
		assertNull("no longer in the shop", itemsManager.getMmsItemByMmsItemOrderDetail(order));
	}
}
