package com.cyrirex.log;

import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.cyrirex.log.logger.ChildLog;
import com.cyrirex.log.logger.ChildLogger;

/**
 * Base of the typed loggers: log(entry) only queues the entry, and one background thread per
 * logger hands it to the subclass's write method for the entry's type (e.g. APILogger's
 * write(LogsAPI)), which passes it back to write(ChildLog): the entry's column-ordered line goes
 * to its own log at info level.
 */
public abstract class AsyncLogger {

	/** Entries waiting beyond this number are refused. */
	private static final int QUEUE_CAPACITY = 10000;

	private final Log log = LogFactory.getLog(getClass());

	/**
	 * Bounded: once 10000 entries are waiting, offer fails and log returns false instead of
	 * blocking the caller.
	 */
	private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>(QUEUE_CAPACITY);

	/**
	 * Each logger instance starts its own worker thread, so every instance created adds a thread.
	 */
	protected AsyncLogger() {
		Thread worker = new Thread(new Runnable() {
			public void run() {
				work();
			}
		}, "AsyncLogger-" + getClass().getSimpleName());
		// A daemon thread does not keep the JVM alive, and entries still queued at exit are not
		// written.
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Queues the entry for writing and returns at once. Returns false, without queuing, for null,
	 * for an entry of a type this logger has no write method for, or when the queue is full.
	 */
	public boolean log(Object entry) {
		// The writer is checked on the caller's thread, so an entry of an unwritable type is
		// refused at once instead of failing in the worker.
		if (entry == null || findWriter(entry.getClass()) == null) {
			return false;
		}
		return queue.offer(entry);
	}

	protected void write(ChildLog entry) {
		ChildLogger.infoLog(entry);
	}

	private void work() {
		while (true) {
			Object entry;
			try {
				entry = queue.take();
			} catch (InterruptedException e) {
				// An interrupt ends the worker; entries queued after that are never written.
				return;
			}
			try {
				findWriter(entry.getClass()).invoke(this, entry);
			} catch (Exception e) {
				log.error("cannot write log entry " + entry.getClass().getName(), e);
			}
		}
	}

	/**
	 * The subclass's one-argument write method that takes the entry's type, or null.
	 */
	private Method findWriter(Class<?> entryType) {
		// Searches from the concrete class up to, but not including, AsyncLogger, so
		// write(ChildLog) in this class is never picked. The first match in getDeclaredMethods
		// order wins, and that order is unspecified.
		for (Class<?> c = getClass(); c != AsyncLogger.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if ("write".equals(m.getName()) && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isAssignableFrom(entryType)) {
					// Needed so that private or protected write methods in subclasses can be
					// invoked.
					m.setAccessible(true);
					return m;
				}
			}
		}
		return null;
	}
}
