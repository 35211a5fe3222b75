package com.cyrirex.top;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the site's JD union clients and hands them out in turn, so calls are spread over the
 * accounts.
 */
public class JDClientManager {

	private List<Tf8JDClient> clients = new ArrayList<Tf8JDClient>();

	private final AtomicInteger next = new AtomicInteger();

	public void setClients(List<Tf8JDClient> clients) {
		// The list is copied, so later changes to the caller's list have no effect here.
		this.clients = clients == null ? new ArrayList<Tf8JDClient>() : new ArrayList<Tf8JDClient>(clients);
	}

	/**
	 * The next client in turn.
	 *
	 * @throws IllegalStateException when no client is configured
	 */
	public Tf8JDClient getOneJDClient() {
		if (clients.isEmpty()) {
			throw new IllegalStateException("no JD client configured");
		}
		// The mask clears the sign bit, so once the counter wraps to negative the index stays
		// non-negative.
		int index = (next.getAndIncrement() & Integer.MAX_VALUE) % clients.size();
		return clients.get(index);
	}
}
