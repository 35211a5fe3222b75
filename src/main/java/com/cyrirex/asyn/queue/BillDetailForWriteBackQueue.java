package com.cyrirex.asyn.queue;

import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.manager.BillManager;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bills whose result must be written back to their owning business, handled off the caller's
 * thread: addTask queues a bill, and one background thread writes each back through
 * BillManager.writeBackStatusFromBillDetailByBillId (which re-reads the bill under its lock). A bill
 * already waiting is not queued twice. The thread starts when the Spring context gives the queue
 * its BillManager (property billManager); bills added before that wait in the queue.
 */
public class BillDetailForWriteBackQueue {

	private static final Log log = LogFactory.getLog(BillDetailForWriteBackQueue.class);

	/** Bills waiting beyond this number are refused; the regular write-back run picks them up. */
	private static final int QUEUE_CAPACITY = 10000;

	/**
	 * Bounded, and offer refuses rather than blocks when full, so addTask never stalls its caller.
	 */
	private static final BlockingQueue<Long> QUEUE = new LinkedBlockingQueue<Long>(QUEUE_CAPACITY);

	/** Ids of the bills in the queue. */
	private static final Set<Long> PENDING = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

	/**
	 * Volatile so the worker thread sees the manager the Spring thread set.
	 */
	private static volatile BillManager billManager;

	/**
	 * Guarded by the class lock in startWorker.
	 */
	private static Thread worker;

	/**
	 * Sets the manager the bills are written back with and starts the background thread.
	 */
	public void setBillManager(BillManager billManager) {
		BillDetailForWriteBackQueue.billManager = billManager;
		startWorker();
	}

	/**
	 * Queues the bill for write-back; returns whether it is now waiting (false for a bill without id
	 * or a full queue; true, without a second entry, for a bill already waiting).
	 */
	public static boolean addTask(BillDetail billDetail) {
		if (billDetail == null || billDetail.getBillId() == null) {
			return false;
		}
		Long billId = billDetail.getBillId();
		// Marking before offering means a concurrent add of the same bill returns true without a
		// second entry.
		if (!PENDING.add(billId)) {
			return true;
		}
		if (!QUEUE.offer(billId)) {
			// Unmarked on a full queue; otherwise the bill could never be queued again.
			PENDING.remove(billId);
			log.error("[BillDetailForWriteBackQueue]queue full, bill not queued. billId=" + billId);
			return false;
		}
		return true;
	}

	private static synchronized void startWorker() {
		// A further setBillManager call starts no second thread while the first is alive.
		if (worker != null && worker.isAlive()) {
			return;
		}
		worker = new Thread(new Runnable() {
			public void run() {
				work();
			}
		}, "BillDetailForWriteBackQueue");
		// Daemon, so the thread does not keep the JVM open at shutdown.
		worker.setDaemon(true);
		worker.start();
	}

	private static void work() {
		while (true) {
			Long billId;
			try {
				billId = QUEUE.take();
			} catch (InterruptedException e) {
				// Keeps the interrupt flag and ends the thread; later bills wait in the queue.
				Thread.currentThread().interrupt();
				return;
			}
			// Unmarked before the write-back, so a bill added again meanwhile is queued for
			// another pass.
			PENDING.remove(billId);
			try {
				if (!billManager.writeBackStatusFromBillDetailByBillId(billId)) {
					log.error("[BillDetailForWriteBackQueue]write back not done. billId=" + billId);
				}
			} catch (Exception e) {
				log.error("[BillDetailForWriteBackQueue]write back failed. billId=" + billId, e);
			}
		}
	}
}
