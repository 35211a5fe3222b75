package com.cyrirex.log;

import com.cyrirex.log.logger.ChildLog;
import com.cyrirex.log.logger.ChildLogger;
import com.cyrirex.utils.LogBuilder;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the typed loggers: log(entry) only queues the entry, and one background thread per
 * logger hands it to the subclass's write method for the entry's type (e.g. APILogger's
 * write(LogsAPI)), off the caller's thread. An entry no typed write accepts is refused.
 * <p>
 * The subclass's write passes the entry back to write(Object), which writes one line to the
 * commons-logging log named after the logger class, at info level: a ChildLog entry writes its own
 * column-ordered line to its own log (ChildLogger.infoLog); any other entry is written as its
 * readable bean properties in name order, tab separated (LogBuilder).
 */
public abstract class AsyncLogger {

	/** Entries waiting beyond this number are dropped (and counted) instead of queued. */
	private static final int QUEUE_CAPACITY = 10000;

	private final Log log = LogFactory.getLog(getClass());

	private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>(QUEUE_CAPACITY);

	private final AtomicLong queued = new AtomicLong();

	private final AtomicLong done = new AtomicLong();

	private final AtomicLong dropped = new AtomicLong();

	private final Object doneLock = new Object();

	protected AsyncLogger() {
		Thread worker = new Thread(new Runnable() {
			public void run() {
				work();
			}
		}, "AsyncLogger-" + getClass().getSimpleName());
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Queues the entry for writing and returns at once. Returns false, without queuing, for null,
	 * for an entry of a type this logger does not accept, or when the queue is full.
	 */
	public boolean log(Object entry) {
		if (entry == null) {
			return false;
		}
		if (findWriter(entry.getClass()) == null) {
			log.warn(getClass().getSimpleName() + " does not accept " + entry.getClass().getName());
			return false;
		}
		if (!queue.offer(entry)) {
			long count = dropped.incrementAndGet();
			log.error(getClass().getSimpleName() + " queue full, entries dropped so far: " + count);
			return false;
		}
		queued.incrementAndGet();
		return true;
	}

	/**
	 * Waits until every entry queued before this call has been written, or the timeout has passed;
	 * returns whether all were written.
	 */
	public boolean flush(long timeoutMillis) throws InterruptedException {
		long target = queued.get();
		long deadline = System.currentTimeMillis() + timeoutMillis;
		synchronized (doneLock) {
			while (done.get() < target) {
				long wait = deadline - System.currentTimeMillis();
				if (wait <= 0) {
					return false;
				}
				doneLock.wait(wait);
			}
		}
		return true;
	}

	/**
	 * Writes one entry on the background thread; the typed write methods of the subclasses end
	 * here.
	 */
	protected void write(Object entry) {
		if (entry instanceof ChildLog) {
			ChildLogger.infoLog((ChildLog) entry);
			return;
		}
		if (log.isInfoEnabled()) {
			log.info(toLine(entry));
		}
	}

	private void work() {
		while (true) {
			Object entry;
			try {
				entry = queue.poll(1, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			if (entry == null) {
				continue;
			}
			try {
				Method writer = findWriter(entry.getClass());
				if (writer != null) {
					writer.invoke(this, entry);
				}
			} catch (InvocationTargetException e) {
				log.error("cannot write log entry " + entry.getClass().getName(), e.getCause());
			} catch (Exception e) {
				log.error("cannot write log entry " + entry.getClass().getName(), e);
			} finally {
				synchronized (doneLock) {
					done.incrementAndGet();
					doneLock.notifyAll();
				}
			}
		}
	}

	/**
	 * The subclass's one-argument write method that takes the entry type, the most specific one when
	 * several do; write(Object) of this class does not count. Null when there is none.
	 */
	private Method findWriter(Class<?> entryType) {
		Method best = null;
		for (Class<?> c = getClass(); c != null && c != AsyncLogger.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!"write".equals(m.getName()) || m.getParameterTypes().length != 1 || m.isBridge()) {
					continue;
				}
				Class<?> param = m.getParameterTypes()[0];
				if (param == Object.class || !param.isAssignableFrom(entryType)) {
					continue;
				}
				if (best == null || best.getParameterTypes()[0].isAssignableFrom(param)) {
					best = m;
				}
			}
		}
		if (best != null && !best.isAccessible()) {
			best.setAccessible(true);
		}
		return best;
	}

	/**
	 * The entry's readable properties (except class) in name order, as one tab-separated line.
	 */
	private static String toLine(Object entry) {
		LogBuilder builder = new LogBuilder();
		try {
			BeanInfo info = Introspector.getBeanInfo(entry.getClass(), Object.class);
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			Arrays.sort(properties, new Comparator<PropertyDescriptor>() {
				public int compare(PropertyDescriptor p1, PropertyDescriptor p2) {
					return p1.getName().compareTo(p2.getName());
				}
			});
			List<String> values = new ArrayList<String>(properties.length);
			for (PropertyDescriptor property : properties) {
				Method getter = property.getReadMethod();
				if (getter == null) {
					continue;
				}
				Object value = getter.invoke(entry);
				values.add(value == null ? "" : String.valueOf(value));
			}
			for (String value : values) {
				builder.appendLogText(value);
			}
		} catch (IntrospectionException e) {
			builder.appendLogText(String.valueOf(entry));
		} catch (IllegalAccessException e) {
			builder.appendLogText(String.valueOf(entry));
		} catch (InvocationTargetException e) {
			builder.appendLogText(String.valueOf(entry));
		}
		return builder.getLogText();
	}
}
