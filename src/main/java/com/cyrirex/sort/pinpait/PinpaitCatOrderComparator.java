package com.cyrirex.sort.pinpait;

import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.sort.BaseComparator;

/**
 * Orders brand group-buys by their position within their category (catOrder); entries without a
 * category order come last.
 */
public class PinpaitCatOrderComparator extends BaseComparator<Pinpait> {

	public PinpaitCatOrderComparator(BaseComparatorType type) {
		super(type);
	}

	@Override
	public int compare(Pinpait p1, Pinpait p2) {
		// Both entries must be non-null; a null catOrder sorts last in either direction.
		return compareKeys(p1.getCatOrder(), p2.getCatOrder());
	}
}
