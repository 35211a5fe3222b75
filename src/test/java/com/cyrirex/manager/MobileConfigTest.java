/*
 * Covers three kinds of settings: app settings that AllMobileConfig loads into memory and
 * MasterManager reads, site switches loaded by AllMmsConfig, and the app's operation switch of
 * type 0. Rows are written straight into the tables, and the in-memory copies are reloaded before
 * reading, because the managers read those copies rather than the tables. The after hook removes
 * the jump setting and reloads, so later tests see no leftover jump list.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.common.local.AllMmsConfig;
import com.cyrirex.common.local.AllMobileConfig;
import com.cyrirex.domain.master.MobileConfig;

/**
 * The app's settings, loaded once by AllMobileConfig and read through MasterManager, the site's
 * switches (AllMmsConfig) and the app's operation switches.
 */
public class MobileConfigTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	/** Loads the settings again, past the cached copy, as at a start. */
	private void reloadMobileConfig() {
		// The flag is thread-local state that makes init read the table past the cache. Removing
		// it in finally keeps later calls on this thread on the cached path, even if init throws.
		CacheContext.refreshFlag.set(true);
		try {
			ContextTestBase.<AllMobileConfig> bean("allMobileConfig").init();
		} finally {
			CacheContext.refreshFlag.remove();
		}
	}

	@After
	public void dropJumpSetting() {
		tf8.update("DELETE FROM mobile_config WHERE name = 'jump'");
		reloadMobileConfig();
	}

	@Test
	public void settingsReadThroughAllMobileConfig() throws Exception {
		tf8.update("DELETE FROM mobile_config WHERE name IN ('jump', 'n12_notice')");
		tf8.update("INSERT INTO mobile_config (name, value) VALUES ('jump', '12000201,12000202'), ('n12_notice', 'hello')");
		MasterManager masterManager = bean("masterManager");
		reloadMobileConfig();
		assertEquals("hello", masterManager.getMobileConfigByName("n12_notice").getValue());
		Map<String, MobileConfig> cfg = masterManager.getAllMobileConfigs();
		assertTrue(masterManager.isJumpOrNot("12000202", cfg));
		// Entries are matched whole: 1200020 is a prefix of a listed topic but is not itself
		// listed, so it does not jump.
		assertFalse(masterManager.isJumpOrNot("1200020", cfg));

		// A changed value is read at the next load; ALL jumps for every topic.
		masterManager.updateMobileConfigValueByName("jump", "ALL");
		// The update writes the table only. The loaded copy still holds the old list until the
		// reload below, so 12000203 does not jump yet.
		assertFalse(masterManager.isJumpOrNot("12000203", masterManager.getAllMobileConfigs()));
		reloadMobileConfig();
		assertTrue(masterManager.isJumpOrNot("12000203", masterManager.getAllMobileConfigs()));

		// Without the setting nothing jumps.
		assertFalse(masterManager.isJumpOrNot("12000202", new HashMap<String, MobileConfig>()));
		// A name with no row gives null rather than an empty setting.
		assertNull(masterManager.getMobileConfigByName("n12_missing"));
	}

	@Test
	public void siteAndOperationSwitches() {
		tf8.update("DELETE FROM mms_config WHERE name IN ('n12_on', 'n12_off')");
		tf8.update("INSERT INTO mms_config (name, value) VALUES ('n12_on', 'Y'), ('n12_off', 'N')");
		ContextTestBase.<AllMmsConfig> bean("allMmsConfig").reloadConfig();
		// After reloadConfig has read the new rows, Y reads as on, while N and a missing name both
		// read as off.
		assertTrue(AllMmsConfig.isSwitch("n12_on"));
		assertFalse(AllMmsConfig.isSwitch("n12_off"));
		assertFalse(AllMmsConfig.isSwitch("n12_missing"));

		MasterManager masterManager = bean("masterManager");
		tf8.update("DELETE FROM mobile_operation_switch WHERE type = 0");
		// The refresh flag stays set for all three checks, so each check reads the table. A
		// missing row, switch_on 1 and switch_on 0 then give false, true and false in turn.
		CacheContext.refreshFlag.set(true);
		try {
			assertFalse(masterManager.checkJFQTaskAlertEnable());
			tf8.update("INSERT INTO mobile_operation_switch (type, switch_on) VALUES (0, 1)");
			assertTrue(masterManager.checkJFQTaskAlertEnable());
			tf8.update("UPDATE mobile_operation_switch SET switch_on = 0 WHERE type = 0");
			assertFalse(masterManager.checkJFQTaskAlertEnable());
		} finally {
			CacheContext.refreshFlag.remove();
		}
	}
}
