package com.cyrirex.domain;

import com.cyrirex.cache.Cacheable;

import java.io.Serializable;

/**
 * Whether a seller authorised Taoke rebates, and whether that answer may be cached.
 */
public class RebateAuthorize implements Serializable, Cacheable {

	private static final long serialVersionUID = 1L;

	private boolean rebateAuthorize;
	/**
	 * Separate from rebateAuthorize so either answer, true or false, can be marked not to be
	 * cached.
	 */
	private boolean cacheable;

	public boolean isRebateAuthorize() {
		return rebateAuthorize;
	}

	public void setRebateAuthorize(boolean rebateAuthorize) {
		this.rebateAuthorize = rebateAuthorize;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}
}
