package com.cyrirex;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.manager.AlarmManager;
import com.cyrirex.manager.QuartzManager;
import com.cyrirex.manager.impl.AlarmJob;

/**
 * Starts the program: loads applicationContext.xml, schedules each stored alarm and keeps its
 * background tasks running until the process is stopped.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		// Closes the context when the JVM exits, so the beans' destroy callbacks run.
		context.registerShutdownHook();
		QuartzManager quartzManager = (QuartzManager) context.getBean("quartzManager");
		for (Alarm alarm : ((AlarmManager) context.getBean("alarmManager")).getAllAlarms()) {
			quartzManager.addJob(alarm, AlarmJob.class);
		}
		// Waits on its own thread, which never ends, so main never returns; the scheduled jobs
		// keep running until the process is stopped.
		Thread.currentThread().join();
	}
}
