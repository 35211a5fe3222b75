package com.cyrirex.item.common.local;

import com.cyrirex.item.dao.ICBlackShopDAO;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A copy, kept in this JVM, of every seller whose orders earn no rebate. The list is read from
 * the database on first use and again once it is older than ten minutes.
 */
public class ICAllBlackShopLocal {

	private static final long RELOAD_MILLIS = 10L * 60L * 1000L;

	private ICBlackShopDAO iCBlackShopDAO;

	private volatile Set<String> blackShopNicks;

	private volatile long loadedAt;

	public void setiCBlackShopDAO(ICBlackShopDAO iCBlackShopDAO) {
		this.iCBlackShopDAO = iCBlackShopDAO;
	}

	/** Whether the seller is black-listed; nicks are compared without surrounding spaces. */
	public boolean isBlackShop(String nick) {
		if (nick == null || nick.trim().length() == 0) {
			return false;
		}
		return blackShopNicks().contains(nick.trim());
	}

	private Set<String> blackShopNicks() {
		long now = System.currentTimeMillis();
		// The volatile field is read once so the check and the return use the same set.
		Set<String> nicks = blackShopNicks;
		if (nicks == null || now - loadedAt > RELOAD_MILLIS) {
			synchronized (this) {
				nicks = blackShopNicks;
				// Checked again under the lock so only one waiting thread reloads after expiry.
				if (nicks == null || now - loadedAt > RELOAD_MILLIS) {
					Set<String> loaded = new HashSet<String>();
					// If this throws, the old set and load time stay in place and the next call
					// tries again.
					List<String> rows = iCBlackShopDAO.getAllBlackShopNicks();
					if (rows != null) {
						for (String row : rows) {
							if (row != null && row.trim().length() > 0) {
								loaded.add(row.trim());
							}
						}
					}
					// The set is fully built before it is published, so readers never see it
					// half-filled.
					nicks = Collections.unmodifiableSet(loaded);
					blackShopNicks = nicks;
					loadedAt = now;
				}
			}
		}
		return nicks;
	}
}
