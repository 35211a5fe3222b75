package com.cyrirex.listener;

import com.cyrirex.domain.Point;

/**
 * Declares one interrupt callback that takes a Point and returns nothing.
 */
public interface PointInterruptedDispatchListener {

	public void interrupt(Point point);
}
