package com.cyrirex.utils;

import java.util.Properties;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The program's one Quartz 1.8 scheduler, created on first use: in memory (RAMJobStore, so job
 * data may hold live objects such as managers), 5 worker threads, daemon threads so it never keeps
 * the JVM alive on its own, and no update check over the network. The caller starts it after
 * scheduling its jobs.
 */
public class QuartzHelper {

	private static final String SCHEDULER_NAME = "tf8Scheduler";

	private static Scheduler scheduler;

	private QuartzHelper() {
	}

	public static synchronized Scheduler getScheduler() throws SchedulerException {
		if (scheduler == null || scheduler.isShutdown()) {
			scheduler = new StdSchedulerFactory(schedulerProperties()).getScheduler();
		}
		return scheduler;
	}

	private static Properties schedulerProperties() {
		Properties props = new Properties();
		props.setProperty(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, SCHEDULER_NAME);
		props.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
		props.setProperty("org.quartz.scheduler.makeSchedulerThreadDaemon", "true");
		props.setProperty(StdSchedulerFactory.PROP_THREAD_POOL_CLASS, "org.quartz.simpl.SimpleThreadPool");
		props.setProperty("org.quartz.threadPool.threadCount", "5");
		props.setProperty("org.quartz.threadPool.makeThreadsDaemons", "true");
		props.setProperty(StdSchedulerFactory.PROP_JOB_STORE_CLASS, "org.quartz.simpl.RAMJobStore");
		return props;
	}
}
