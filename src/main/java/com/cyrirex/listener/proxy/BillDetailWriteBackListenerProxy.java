/*
 * Routes each bill detail to the listener registered for its bill type. The registry is a static
 * map, so every proxy instance and the static addListener and getListener calls share it, and
 * listeners must be added before write-backs for their type arrive.
 */
package com.cyrirex.listener.proxy;

import com.cyrirex.common.BillType;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.listener.BillDetailWriteBackListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BillDetailWriteBackListenerProxy implements
		BillDetailWriteBackListener {
	private Log log = LogFactory.getLog(BillDetailWriteBackListenerProxy.class);

	private static Map<BillType, BillDetailWriteBackListener> listeners = new HashMap<BillType, BillDetailWriteBackListener>();

	public static void addListener(BillType bt,
			BillDetailWriteBackListener listener) {
		// The first listener registered for a type is kept; later ones for the same type are
		// silently ignored.
		if (listeners.containsKey(bt)) {
			return;
		}
		listeners.put(bt, listener);
	}

	public static BillDetailWriteBackListener getListener(BillType bt) {
		if (!listeners.containsKey(bt)) {
			return null;
		}
		return listeners.get(bt);
	}

	@Override
	public boolean writeBack(BillDetail billDetail)
			throws Exception {
		// If getBillType gives null, false is returned without logging; a type with no registered
		// listener logs an error and also returns false.
		BillType bt = BillType.getBillType(billDetail.getBillType());

		if (bt == null) {
			return false;
		}
		if (listeners.get(bt) == null) {
			log.error("[WriteBackListenerProxy]Can not deal billType " + bt.value());
			return false;
		}
		return listeners.get(bt).writeBack(billDetail);
	}

}
