package com.cyrirex.top;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the Taobao clients of the site's Taoke accounts, one per bound nick, and names the VIP
 * account used for queries that need its rights (rebate authorisation).
 */
public class TaokeClientManager {

	private List<NickBindedClient> clients = new ArrayList<NickBindedClient>();

	private String vipNick;

	public List<NickBindedClient> getClients() {
		// Returns a read-only view, so callers cannot change the configured clients.
		return Collections.unmodifiableList(clients);
	}

	public void setClients(List<NickBindedClient> clients) {
		// The list is copied; a null list becomes an empty one.
		this.clients = clients == null ? new ArrayList<NickBindedClient>() : new ArrayList<NickBindedClient>(clients);
	}

	public void setVipNick(String vipNick) {
		this.vipNick = vipNick;
	}

	/**
	 * The client bound to the VIP nick; the first client when no VIP nick is set.
	 *
	 * @throws IllegalStateException when no client is configured or none is bound to the VIP nick
	 */
	public NickBindedClient getVIPTaokeClient() {
		if (clients.isEmpty()) {
			throw new IllegalStateException("no Taoke client configured");
		}
		if (vipNick == null) {
			// Without a VIP nick, list order decides which client is used.
			return clients.get(0);
		}
		for (NickBindedClient client : clients) {
			// The first client whose nick matches wins; a client with a null nick never matches.
			if (vipNick.equals(client.getBindNick())) {
				return client;
			}
		}
		throw new IllegalStateException("no Taoke client bound to the VIP nick " + vipNick);
	}
}
