package com.cyrirex.sort.pinpait;

import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.sort.BaseComparator;

/**
 * Orders brand group-buys by their position on the whole list (posOrder); entries without a position
 * come last.
 */
public class PinpaitPosOrderComparator extends BaseComparator<Pinpait> {

	public PinpaitPosOrderComparator(BaseComparatorType type) {
		super(type);
	}

	@Override
	public int compare(Pinpait p1, Pinpait p2) {
		// Both entries must be non-null; a null posOrder sorts last in either direction.
		return compareKeys(p1.getPosOrder(), p2.getPosOrder());
	}
}
