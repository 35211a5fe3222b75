/*
 * Declares a single callback that processes one batch of items handed over as a list.
 */
package com.cyrirex.pool;

import java.util.List;

public interface IBatchExecutor<T> {
	void execute(List<T>list);
}
