/*
 * Empty class marked deprecated; it declares no fields or methods.
 */
package com.cyrirex.manager.impl;

@Deprecated
public class UserJfManagerImpl {
}
