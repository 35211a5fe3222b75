/*
 * Holds one scheduled job definition read from the database as a serializable bean: its id and
 * project, its name and group, the cron expression that times it and the name of the class to run.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A scheduled job definition stored in the database.
 */
public class SchedulingJob implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and project are primitive ints, so an unset one reads as 0.
	 */
	private int id;
	private int project;
	private String jobName;
	private String jobGroup;
	/**
	 * Stored as raw text; nothing here checks the cron syntax.
	 */
	private String cronExpression;
	/**
	 * A class name held as a String; nothing here loads or checks it.
	 */
	private String jobClass;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProject() {
		return project;
	}

	public void setProject(int project) {
		this.project = project;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
	}

	public String getCronExpression() {
		return cronExpression;
	}

	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public String getJobClass() {
		return jobClass;
	}

	public void setJobClass(String jobClass) {
		this.jobClass = jobClass;
	}
}
