/*
 * A deprecated class with no members, adding nothing to any dispatch path.
 */
package com.cyrirex.listener.proxy;

@Deprecated
public class PointEndedDispatchListenerProxy {
}
