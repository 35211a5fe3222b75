/*
 * Runs named iBatis sql map statements either on the inherited default template or, through a
 * DbRoute, on a template looked up by the route's name in an injected map. Each routed overload
 * resolves its template with getTemplate and then delegates. The count helpers turn a null or
 * Number result into an int. The batch writes queue every statement inside a single callback on
 * the default template.
 */
package com.cyrirex.dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

import com.cyrirex.db.DbRoute;
import com.ibatis.sqlmap.client.SqlMapExecutor;

/**
 * Base of the iBatis DAOs. The plain overloads run on the default (tf8) template; the DbRoute
 * overloads run the same statement on the template registered for that route's database.
 */
public class BaseDao extends SqlMapClientDaoSupport {

	/**
	 * Keyed by DbRoute.getName() and filled through setRouteTemplates. While it is null, any
	 * routed call with a non-null route fails in getTemplate.
	 */
	private Map<String, SqlMapClientTemplate> routeTemplates;

	public void setRouteTemplates(Map<String, SqlMapClientTemplate> routeTemplates) {
		this.routeTemplates = routeTemplates;
	}

	/**
	 * A null route falls back to the default template, so every routed overload also accepts null.
	 * An unknown name, or no map at all, raises IllegalArgumentException instead of running on
	 * another database.
	 */
	protected SqlMapClientTemplate getTemplate(DbRoute route) {
		if (route == null) {
			return getSqlMapClientTemplate();
		}
		SqlMapClientTemplate template = routeTemplates == null ? null : routeTemplates.get(route.getName());
		if (template == null) {
			throw new IllegalArgumentException("no database route named " + route.getName());
		}
		return template;
	}

	public Object insert(String id, Object param) {
		return getSqlMapClientTemplate().insert(id, param);
	}

	public Object insert(String id, Object param, DbRoute route) {
		return getTemplate(route).insert(id, param);
	}

	public int update(String id, Object param) {
		return getSqlMapClientTemplate().update(id, param);
	}

	public int update(String id, Object param, DbRoute route) {
		return getTemplate(route).update(id, param);
	}

	public int delete(String id, Object param) {
		return getSqlMapClientTemplate().delete(id, param);
	}

	public int delete(String id, Object param, DbRoute route) {
		return getTemplate(route).delete(id, param);
	}

	@SuppressWarnings("rawtypes")
	public List queryForList(String id) {
		return getSqlMapClientTemplate().queryForList(id);
	}

	@SuppressWarnings("rawtypes")
	public List queryForList(String id, Object param) {
		return getSqlMapClientTemplate().queryForList(id, param);
	}

	@SuppressWarnings("rawtypes")
	public List queryForList(String id, Object param, DbRoute route) {
		return getTemplate(route).queryForList(id, param);
	}

	@SuppressWarnings("rawtypes")
	public List queryForList(String id, DbRoute route) {
		return getTemplate(route).queryForList(id);
	}

	public Object queryForObject(String id, Object param) {
		return getSqlMapClientTemplate().queryForObject(id, param);
	}

	public Object queryForObject(String id, Object param, DbRoute route) {
		return getTemplate(route).queryForObject(id, param);
	}

	public Object queryForObject(String id, DbRoute route) {
		return getTemplate(route).queryForObject(id);
	}

	/** Runs a count statement; a statement that yields no row counts as 0. */
	public int queryForCount(String id, Object param) {
		return toCount(getSqlMapClientTemplate().queryForObject(id, param));
	}

	public int queryForCount(String id, Object param, DbRoute route) {
		return toCount(getTemplate(route).queryForObject(id, param));
	}

	private int toCount(Object result) {
		// No row, or a SUM over no rows, gives null and becomes 0. Anything else must be a Number:
		// a Long 12 becomes 12, and values outside int range are cut by intValue. A non-Number
		// result throws ClassCastException.
		return result == null ? 0 : ((Number) result).intValue();
	}

	/** Inserts every element with the statement in one JDBC batch. */
	public void batchInsert(final String id, final List<?> params) {
		executeBatch(id, params, true);
	}

	/** Updates every element with the statement in one JDBC batch. */
	public void batchUpdate(final String id, final List<?> params) {
		executeBatch(id, params, false);
	}

	/**
	 * Batches always run on the default template, whatever routes are configured. An empty list
	 * still starts and executes an empty batch.
	 */
	private void executeBatch(final String id, final List<?> params, final boolean insert) {
		getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
			public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException {
				// Without startBatch, each insert or update below would run at once instead of
				// being queued.
				executor.startBatch();
				for (Object param : params) {
					if (insert) {
						executor.insert(id, param);
					} else {
						executor.update(id, param);
					}
				}
				// Sends all queued statements together. The row count it returns is not passed
				// back to batchInsert or batchUpdate.
				return executor.executeBatch();
			}
		});
	}
}
