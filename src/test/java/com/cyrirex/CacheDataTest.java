package com.cyrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.cache.CacheContext;
import com.cyrirex.dao.MasterDAO;
import com.cyrirex.dao.OuterCodeDAO;

/**
 * @CacheData results are kept per method and arguments; refreshFlag reloads them and
 * onlyReadCache answers from the cache alone.
 */
public class CacheDataTest extends ContextTestBase {

	@Test
	public void cachedUntilRefreshed() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM mms_config WHERE name LIKE 'cacheTest%'");
		tf8.update("INSERT INTO mms_config (name, value) VALUES ('cacheTest1', 'Y')");
		OuterCodeDAO outerCodeDAO = bean("outerCodeDAO");
		CacheContext.refreshFlag.set(true);
		assertTrue(outerCodeDAO.getAllMmsConfig().containsKey("cacheTest1"));
		CacheContext.refreshFlag.set(false);

		tf8.update("INSERT INTO mms_config (name, value) VALUES ('cacheTest2', 'Y')");
		assertFalse(outerCodeDAO.getAllMmsConfig().containsKey("cacheTest2"));
		CacheContext.refreshFlag.set(true);
		try {
			assertTrue(outerCodeDAO.getAllMmsConfig().containsKey("cacheTest2"));
		} finally {
			CacheContext.refreshFlag.set(false);
		}
	}

	@Test
	public void onlyReadCacheDoesNotLoad() {
		MasterDAO masterDAO = bean("masterDAO");
		CacheContext.onlyReadCache.set(true);
		try {
			assertNull(masterDAO.getUserExtendByUserId(-42L));
		} finally {
			CacheContext.onlyReadCache.set(false);
		}
	}
}
