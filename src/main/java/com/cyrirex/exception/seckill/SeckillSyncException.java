package com.cyrirex.exception.seckill;

/**
 * Thrown when a seckill item was saved but its copy in the member item table could not be synced.
 */
public class SeckillSyncException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * A checked exception, so callers must handle it; the underlying failure travels as the cause.
	 */
	public SeckillSyncException(Throwable cause) {
		super(cause);
	}
}
