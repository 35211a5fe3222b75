/*
 * Deprecated point service implementation that declares no members of its own.
 */
package com.cyrirex.service;

@Deprecated
public class PointServiceImpl implements PointService {
}
