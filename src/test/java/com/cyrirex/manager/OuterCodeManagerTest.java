package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cyrirex.ContextTestBase;
import com.cyrirex.dao.OuterCodeDAO;

/**
 * Outer codes: generated for a user and decoded back to the same user.
 */
public class OuterCodeManagerTest extends ContextTestBase {

	@Test
	public void generatedCodesDecodeToTheirUser() {
		OuterCodeManager manager = bean("outerCodeManager");
		String hex = manager.generateHexOuterCodeForMaster(1003412L);
		// The hex form of a given id is fixed, so any change to the encoding fails here.
		assertEquals("f4f94h", hex);
		assertEquals(1003412L, manager.decodeOuterCodeForMaster(hex));
		assertEquals(1003412L, manager.decodeOuterCodeForMaster(manager.generateOuterCodeForMaster(1003412)));
		// A string that is not a valid code decodes to -1 rather than throwing.
		assertEquals(-1L, manager.decodeOuterCodeForMaster("1003412x"));

		String code = manager.generateOuterCode(1003412L);
		// A code is 12 characters long and ends with the user id's last two digits, e.g. 1003412
		// gives "...12".
		assertEquals(12, code.length());
		assertTrue(code.endsWith("12"));
		// the code keeps the user only up to the trade id's digits: trade ...1234 belongs to user ...3412
		OuterCodeDAO dao = bean("outerCodeDAO");
		assertEquals(1003412L, dao.decodeUserIdFromOuterCodeAndTradeId(code, 1001234L));
		// A trade id whose digits do not match the code gives 0, not the -1 of an unreadable code.
		assertEquals(0L, dao.decodeUserIdFromOuterCodeAndTradeId(code, 1005678L));
	}
}
