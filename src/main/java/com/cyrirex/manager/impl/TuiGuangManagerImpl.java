package com.cyrirex.manager.impl;

import com.cyrirex.manager.TuiGuangManager;

import java.io.Serializable;

/**
 * 推广Manager实现
 */
@Deprecated
public class TuiGuangManagerImpl implements TuiGuangManager, Serializable{
}
