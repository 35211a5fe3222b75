/*
 * Deprecated, empty listener that declares only the ended point-dispatch interface.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.listener.PointEndedDispatchListener;

@Deprecated
public class PointStatisticListener implements PointEndedDispatchListener {
}
