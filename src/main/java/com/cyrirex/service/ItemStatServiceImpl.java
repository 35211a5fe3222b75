/*
 * Declares a deprecated class implementing ItemStatService that adds no members of its own.
 */
package com.cyrirex.service;

@Deprecated
public class ItemStatServiceImpl implements ItemStatService {
}
