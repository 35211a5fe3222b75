package com.cyrirex.dao;

import java.util.List;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Base of the DAOs whose statements live under their DAO interface's full name: every id is
 * prefixed with it (getWholeSqlId), so "getX" in com.cyrirex.dao.FooDAOImpl runs
 * "com.cyrirex.dao.FooDAO.getX".
 */
public class GenericDAO<T> extends SqlMapClientDaoSupport {

	/**
	 * Filled lazily on first use. Two threads may both compute it, but both store the same name.
	 */
	private String namespace;

	protected String getWholeSqlId(String id) {
		if (namespace == null) {
			namespace = findDaoInterface().getName();
		}
		return namespace + "." + id;
	}

	/**
	 * Walks from the runtime class up through its superclasses and takes the first directly
	 * implemented interface in com.cyrirex whose simple name ends in DAO. Interfaces extended by
	 * other interfaces are not searched.
	 */
	private Class<?> findDaoInterface() {
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
			for (Class<?> face : type.getInterfaces()) {
				if (face.getName().startsWith("com.cyrirex.") && face.getSimpleName().endsWith("DAO")) {
					return face;
				}
			}
		}
		// This is thrown on the first statement call, not when the DAO is created.
		throw new IllegalStateException(getClass().getName() + " implements no DAO interface");
	}

	public Object insert(String id, Object param) {
		return getSqlMapClientTemplate().insert(getWholeSqlId(id), param);
	}

	public int update(String id, Object param) {
		return getSqlMapClientTemplate().update(getWholeSqlId(id), param);
	}

	@SuppressWarnings("unchecked")
	public T selectOne(String id, Object param) {
		return (T) getSqlMapClientTemplate().queryForObject(getWholeSqlId(id), param);
	}

	@SuppressWarnings("unchecked")
	public List<T> selectList(String id, Object param) {
		return getSqlMapClientTemplate().queryForList(getWholeSqlId(id), param);
	}

	/** Runs a count statement; a statement that yields no row counts as 0. */
	public int count(String id, Object param) {
		Object result = getSqlMapClientTemplate().queryForObject(getWholeSqlId(id), param);
		return result == null ? 0 : ((Number) result).intValue();
	}
}
