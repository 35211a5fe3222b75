/*
 * Declares create, update and delete of SchedulingJob rows by int id, plus reads of all jobs, of
 * one job, and of the jobs for a project.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.SchedulingJob;

import java.util.List;

public interface SchedulingJobDAO {

	public void insert(SchedulingJob job);

	public void update(SchedulingJob job);

	public void delete(int id);

	public List<SchedulingJob> getSchedulingJobList();

	/**
	 * The parameter is named itemId, but the method reads jobs by project.
	 */
	public List<SchedulingJob> getSchedulingJobByProject(int itemId);

	public SchedulingJob getSchedulingJob(int id);

}
