/*
 * Schedules, reschedules and removes cron-driven jobs on the scheduler returned by
 * QuartzHelper.getScheduler(). Jobs go either into the fixed default job and trigger groups or
 * into caller-given names and groups, and the job data map carries the script, content, delay and
 * manager references that the job class reads when it fires. Alarm-based registration is guarded
 * by a static map shared by every instance, so an alarm the map already holds is not scheduled
 * again. Each adding method starts the scheduler after scheduling unless the scheduler has been
 * shut down.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.manager.AlarmManager;
import com.cyrirex.manager.QuartzManager;
import com.cyrirex.manager.SmsManager;
import com.cyrirex.utils.QuartzHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.Trigger;

public class QuartzManagerImpl implements QuartzManager
{
	private Log log = LogFactory.getLog(QuartzManagerImpl.class);
	/**
	 * Default groups are used only by the name-only overloads of addJob, modifyJobTime and
	 * removeJob, so those overloads can only see jobs that were registered through them.
	 */
	private static String        JOB_GROUP_NAME     = "tf8Group1";	
	private static String        TRIGGER_GROUP_NAME = "tf8TriggerGroup1";
	private AlarmManager         alarmManager;
	private SmsManager           smsManager;
	
	/**
	 * Static, so it is shared across all instances; whether an alarm counts as already added
	 * depends on Alarm's equals and hashCode.
	 */
	private static Map<Alarm,Alarm> alarmCache = new HashMap<Alarm,Alarm>();
	
	public void setAlarmManager(AlarmManager alarmManager)
	{
		this.alarmManager = alarmManager;
	}

	public void setSmsManager(SmsManager smsManager)
	{
		this.smsManager = smsManager;
	}

	/**
	 * The job name is reused as the trigger name. An invalid cron expression makes
	 * setCronExpression throw before anything is scheduled, and scheduleJob throws if a job with
	 * this name already exists in the default group.
	 */
	public void addJob(String jobName, Class jobClass, String time) throws Exception
	{
	     Scheduler   sched        = QuartzHelper.getScheduler();
	     JobDetail   jobDetail    = new JobDetail(jobName,JOB_GROUP_NAME,jobClass);
	     CronTrigger trigger      = new CronTrigger(jobName, TRIGGER_GROUP_NAME);
		 trigger.setCronExpression(time);
		 sched.scheduleJob(jobDetail,trigger); 
		 // A scheduler that has been shut down cannot be started again, so start is called only
		 // while it is not shut down.
		 if(!sched.isShutdown()) { 
			 sched.start(); 
		 }
	}
 
	// 新建一个job去执行ALARM，job名与trigger名都使用alarm名，job组与trigger组都使用alarm的组名
	public void addJob(Alarm alarm, Class jobClass) throws Exception{
		// The alarm is cached before any scheduling, so if a later step throws, the alarm stays in
		// the map and later calls for it return at once.
		if(alarmCache.containsKey(alarm))//判断是否已经存在了这个alarm
			return;
		
		alarmCache.put(alarm, alarm);//放入alarm到cache
		
	     Scheduler   sched        = QuartzHelper.getScheduler();

	     String jobName = alarm.getAlarm_name();
	 	 String jobGroupName = alarm.getAlarmGroup().getGroupName();//job groupName，使用与业务相关的groupName
	     
	 	 String triggerName = jobName;
	 	 String triggerGroupName = jobGroupName;
	 	 
		 // Name and group both come from the alarm, so an alarm that was scheduled earlier, for
		 // example before this map held it, is found here.
		 CronTrigger trigger = (CronTrigger)sched.getTrigger(triggerName, triggerGroupName);//先尝试看看trigger之前有没有存在
		 
		 // The old job and trigger are removed first so that scheduleJob below does not clash with
		 // them; the sleep blocks the calling thread for 30000 ms.
		 if(trigger!=null)//如果已经存在了，先删除掉，然后等待30秒
		 {
			 this.removeJob(jobName, jobGroupName, triggerName, triggerGroupName);
			 Thread.sleep(30*1000);
		 }
		     
	     JobDetail   jobDetail    = new JobDetail(jobName,jobGroupName,jobClass);

	     // These keys are the names under which the job class reads its inputs; the manager
	     // objects are passed by reference.
	     jobDetail.getJobDataMap().put("sqlScript", alarm.getScript());
	     jobDetail.getJobDataMap().put("content", alarm.getContent());
	     jobDetail.getJobDataMap().put("delayintervalsecond", alarm.getDelayintervalsecond());
	     jobDetail.getJobDataMap().put("alarmManager", alarmManager);
	     jobDetail.getJobDataMap().put("smsManager", smsManager);
	     jobDetail.getJobDataMap().put("appointTime", alarm.getAppoint_time());
	     jobDetail.getJobDataMap().put("dbType", alarm.getDbType());
	     
	     trigger      = new CronTrigger(triggerName, triggerGroupName);
		 trigger.setCronExpression(alarm.getTime_cronexpression());// 设置CronTrigger表达式
		 sched.scheduleJob(jobDetail,trigger); 
		 if(!sched.isShutdown()) { 
			 sched.start(); 
		 }
	}	
	
	/**
	 * Blank trigger names fall back to the job names. For example, triggerName "" and jobName "a"
	 * give trigger "a". If the trigger already exists, only its data map and cron are updated, and
	 * jobClass, alarmManager and smsManager are ignored.
	 */
	public void addJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName, Class jobClass, String timeExpression, String sqlScript, String content, Long delayintervalsecond, AlarmManager alarmManager, SmsManager smsManager) throws Exception
	{
		 Scheduler   sched        = QuartzHelper.getScheduler();
		 if (triggerName==null||triggerName.equals("")||triggerName.length()==0)
		 {
			 triggerName = jobName;
		 }
		 if (triggerGroupName==null||triggerGroupName.equals("")||triggerGroupName.length()==0)
		 {
			 triggerGroupName = jobGroupName;
		 }
		 CronTrigger trigger = (CronTrigger)sched.getTrigger(triggerName, triggerGroupName);//先尝试看看trigger之前有没有存在
		 if(trigger!=null)//如果存在
		 {
			 // The new values go into the trigger's data map, while the job detail keeps its
			 // original entries.
			 trigger.getJobDataMap().put("sqlScript", sqlScript);
			 trigger.getJobDataMap().put("content", content);
			 trigger.getJobDataMap().put("delayintervalsecond", delayintervalsecond);
			 trigger.setCronExpression(timeExpression);
			 sched.rescheduleJob(triggerName, triggerGroupName, trigger);
		 }
		 else//如果不存在
		 {
		     // A new job stores all five values in its own data map.
		     JobDetail   jobDetail    = new JobDetail(jobName,jobGroupName,jobClass);//要注意，JOBGROUP，最好与group一致。
		     jobDetail.getJobDataMap().put("sqlScript", sqlScript);
		     jobDetail.getJobDataMap().put("content", content);
		     jobDetail.getJobDataMap().put("delayintervalsecond", delayintervalsecond);
		     jobDetail.getJobDataMap().put("alarmManager", alarmManager);
		     jobDetail.getJobDataMap().put("smsManager", smsManager);
		     trigger      = new CronTrigger(triggerName, triggerGroupName);
			 trigger.setCronExpression(timeExpression);
			 sched.scheduleJob(jobDetail,trigger);
			 if(!sched.isShutdown()) { 
				 sched.start(); 
			 }
		 }
	}
	
 
	/**
	 * 修改默认触发器组中指定任务的CRON表达式，并恢复该触发器。
	 *
	 * @param jobName
	 *            任务名，同时作为触发器名
	 * @param time
	 *            标准的Quartz CRON表达式
	 * @throws Exception
	 */
	public void modifyJobTime(String jobName, String time) throws Exception
	{
		 Scheduler  sched   = QuartzHelper.getScheduler();
		 // Only the default trigger group is searched, and nothing happens if no trigger is found;
		 // a trigger that is not a CronTrigger makes the cast below throw.
		 Trigger trigger    = sched.getTrigger(jobName, TRIGGER_GROUP_NAME);
		 if(trigger != null) 
		 {
		     CronTrigger ct = (CronTrigger)trigger;
		     // 修改时间
		     ct.setCronExpression(time);
		     // The trigger is resumed after rescheduling so that a paused trigger fires again on
		     // the new schedule.
		     sched.rescheduleJob(jobName, TRIGGER_GROUP_NAME, ct);
		     // 恢复触发器
		     sched.resumeTrigger(jobName, TRIGGER_GROUP_NAME);
		 }
	} 

	/**
	 * The trigger is rescheduled with the new cron, as in the update branch of addJob, then
	 * resumed.
	 */
	public void modifyJobTime(String triggerName,String triggerGroupName, String time) throws Exception{
		 Scheduler    sched = QuartzHelper.getScheduler();
		 Trigger     trigger = sched.getTrigger(triggerName, triggerGroupName);
		 if(trigger != null){
		     CronTrigger ct = (CronTrigger)trigger;
		     // 修改时间
		     ct.setCronExpression(time);
		     sched.rescheduleJob(triggerName, triggerGroupName, ct);
		     // 恢复触发器
		     sched.resumeTrigger(triggerName, triggerGroupName);
		 }
	} 	

	/**
	 * Pausing, unscheduling and then deleting work on the default groups only, so this removes
	 * jobs added by the name-and-time addJob.
	 */
	public void removeJob(String jobName) throws Exception
	{
	     Scheduler sched = QuartzHelper.getScheduler();
	     sched.pauseTrigger(jobName,TRIGGER_GROUP_NAME);//停止触发器
	     sched.unscheduleJob(jobName,TRIGGER_GROUP_NAME);//移除触发器
	     sched.deleteJob(jobName,JOB_GROUP_NAME);//删除任务
	}

	public void removeJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName) throws Exception
	{
		// Each removal is logged at error level with the job name and group.
		log.error(new StringBuilder("removeJob jobName=").append(jobName).append(";jobGroupName=").append(jobGroupName).toString());
		Scheduler sched = QuartzHelper.getScheduler();
	     sched.pauseTrigger(triggerName,triggerGroupName);//停止触发器
	     sched.unscheduleJob(triggerName,triggerGroupName);//移除触发器
	     sched.deleteJob(jobName,jobGroupName);//删除任务
	}        
 
}
