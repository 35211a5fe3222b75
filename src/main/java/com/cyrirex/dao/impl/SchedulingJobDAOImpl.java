/*
 * Provides create, update, delete and lookup for scheduling jobs through named SQL map statements.
 * Jobs are keyed by an int id and can also be listed all at once or by project.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SchedulingJobDAO;
import com.cyrirex.domain.SchedulingJob;

import java.util.List;

public class SchedulingJobDAOImpl extends BaseDao implements SchedulingJobDAO {

	@Override
	public void insert(SchedulingJob schedulingJob) {
		getSqlMapClientTemplate().insert("addSchedulingJob", schedulingJob);
	}

	@Override
	public void update(SchedulingJob schedulingJob) {
		getSqlMapClientTemplate().update("updateSchedulingJob", schedulingJob);
	}

	@Override
	public void delete(int id) {
		getSqlMapClientTemplate().delete("deleteSchedulingJob", id);
	}

	@Override
	public List<SchedulingJob> getSchedulingJobList() {
		return getSqlMapClientTemplate().queryForList("getSchedulingJobList");
	}

	@Override
	public SchedulingJob getSchedulingJob(int id) {
		List<SchedulingJob> list = getSqlMapClientTemplate().queryForList(
				"getSchedulingJob", id);
		// Zero rows or several rows both give null. Using queryForList this way avoids the error
		// that queryForObject raises on multiple rows.
		if (list != null && list.size() == 1) {
			return list.get(0);
		} else {
			return null;
		}
	}

	@Override
	public List<SchedulingJob> getSchedulingJobByProject(int project) {
		return getSqlMapClientTemplate().queryForList(
				"getSchedulingJobByProject", project);
	}

}
