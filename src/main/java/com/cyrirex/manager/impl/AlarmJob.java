package com.cyrirex.manager.impl;

import com.cyrirex.domain.Employee;
import com.cyrirex.domain.SmsLog;
import com.cyrirex.manager.AlarmManager;
import com.cyrirex.manager.SmsManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Runs one alarm when its trigger fires, from the data QuartzManagerImpl put in the job (values a
 * trigger carries replace the job's): the alarm's SQL runs through AlarmManager, on the route named
 * by dbType when there is one, and when it finds rows an SMS with the alarm's content is queued for
 * each staff member of the alarm group (the job's group) who has a mobile.
 */
public class AlarmJob implements Job {

	private static final Log log = LogFactory.getLog(AlarmJob.class);

	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobDataMap data = context.getMergedJobDataMap();
		String sqlScript = (String) data.get("sqlScript");
		String dbType = (String) data.get("dbType");
		AlarmManager alarmManager = (AlarmManager) data.get("alarmManager");
		SmsManager smsManager = (SmsManager) data.get("smsManager");
		String groupName = context.getJobDetail().getGroup();
		try {
			List rows;
			// A null dbType and an empty dbType both run the query on the default route.
			if (dbType == null || dbType.length() == 0) {
				rows = alarmManager.getDynamicTable(sqlScript);
			} else {
				rows = alarmManager.getDynamicTableInLogDb(sqlScript, dbType);
			}
			// A null or empty result means the alarm found nothing, so no SMS is queued.
			if (rows == null || rows.isEmpty()) {
				return;
			}
			List<Employee> employees = alarmManager.getPhoneNumByGroupName(groupName);
			for (Employee employee : employees) {
				// Staff with a null or empty mobile are skipped rather than treated as a failure.
				if (employee.getMobile() == null || employee.getMobile().length() == 0) {
					continue;
				}
				SmsLog sms = new SmsLog();
				sms.setMobile(employee.getMobile());
				// The content is read from the merged map on each pass, so every member gets the
				// same text.
				sms.setContent((String) data.get("content"));
				smsManager.addSmsLog(sms);
			}
		} catch (Exception e) {
			log.error("alarm " + context.getJobDetail().getName() + " of group " + groupName + " failed", e);
			throw new JobExecutionException(e);
		}
	}
}
