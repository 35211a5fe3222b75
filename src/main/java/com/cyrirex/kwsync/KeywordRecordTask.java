/*
 * Runs a background loop that drains keyword hit counts from KeywordRecord in batches and writes
 * them through KeyWordsDAO, updating pairs already stored and inserting new ones. One static
 * single-thread pool is shared by every instance, and the constructor submits its tasks at once,
 * so setKwd must be called before the first batch arrives. Between drain passes the worker sleeps
 * syncTime milliseconds; an error is logged and the loop starts over.
 */
package com.cyrirex.kwsync;

import com.cyrirex.common.KeywordRecord;
import com.cyrirex.dao.KeyWordsDAO;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeywordRecordTask {
	private static Log log = LogFactory.getLog(KeywordRecordTask.class);
	
	/**
	 * Batch size passed to KeywordRecord.getKeywordCache on every fetch.
	 */
	private static final int singleOptNum = 1000;
	
	private static ExecutorService pool = Executors.newFixedThreadPool(1);
	
	public KeywordRecordTask() {
		// Field initializers run before this body, so taskNum is 1 here; calling setTaskNum
		// afterwards does not change how many tasks start.
		for (int i = 0;i < taskNum;i ++ )
		 pool.execute(new Task());
	}
	
	private int taskNum = 1;
	private KeyWordsDAO kwd;
	
	public void setSyncTime(long syncTime) {
		this.syncTime = syncTime;
	}

	/**
	 * Pause between drain passes in milliseconds; the default 60 * 1000 is 60000, one minute.
	 */
	private long syncTime = 60 * 1000L;

	public void setKwd(KeyWordsDAO kwd) {
		this.kwd = kwd;
	}

	public void setTaskNum(int taskNum) {
		this.taskNum = taskNum;
	}
	
	class Task implements Runnable {
		@Override
		public void run() {
			// keep syncing after an error
			while (true) {
				try {
					while(true) {
						try {
							Map<String, AtomicInteger> kwCache = KeywordRecord
								.getKeywordCache(singleOptNum);

							// A null batch ends the pass; a non-null one is written and the next
							// batch is fetched immediately.
							while (kwCache != null) {
								for (String mkey : kwCache.keySet()) {
									// Keys join type and keyword with "<s>", e.g. "3<s>shoes"
									// gives type "3" and keyword "shoes"; the type must parse as a
									// long below.
									String[] both = mkey.split("<s>");
									String type = both[0];
									String keyword = both[1];
									AtomicInteger snum = kwCache.get(mkey);
									// A stored count above zero means the pair exists and is
									// updated; otherwise a new row gets this count.
									if (kwd.getSnumByKeywordAndType(keyword, type) > 0) {
										kwd.updateSnumByKeywordAndType(keyword, Long
												.parseLong(type),	snum.intValue());
									}else {
										kwd.addKeywordAndTypeAndSnum(keyword, Long
												.parseLong(type),	snum.intValue());
									}
								}
								kwCache = KeywordRecord
								.getKeywordCache(singleOptNum);
							}
						}
						finally {
							// Placed in finally so the pause also follows a pass that throws,
							// before the outer catch logs the error and restarts.
							Thread.sleep(syncTime);
						}
					}
				}catch (Exception e){
					log.error("sync keyword info to db error : " +e.toString());
				}
			}
		}
	}
}
