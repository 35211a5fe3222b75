package com.cyrirex.item.manager.impl;

import com.cyrirex.item.manager.ICTbkItemManager;
import com.cyrirex.top.NickBindedClient;
import com.cyrirex.top.TaokeClientManager;
import com.taobao.api.ApiException;
import com.taobao.api.domain.TaobaokeAuthorize;
import com.taobao.api.request.TaobaokeRebateAuthGetRequest;
import com.taobao.api.response.TaobaokeRebateAuthGetResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Asks the Taobao open platform, through the VIP Taoke account, whether a seller allows rebates.
 */
public class ICTbkItemManagerImpl implements ICTbkItemManager {

	private static final Log log = LogFactory.getLog(ICTbkItemManagerImpl.class);

	/** taobao.taobaoke.rebate.auth.get type 1: the params are seller nicks. */
	private static final long AUTH_BY_NICK = 1L;

	private TaokeClientManager taokeClientManager;

	public void setTaokeClientManager(TaokeClientManager taokeClientManager) {
		this.taokeClientManager = taokeClientManager;
	}

	/**
	 * False for a blank nick, a failed call, or a nick the answer does not authorise.
	 */
	public boolean queryRebateAuthedByNick(String nick) {
		// Blank nicks return false without a platform call.
		if (nick == null || nick.trim().length() == 0) {
			return false;
		}
		TaobaokeRebateAuthGetRequest request = new TaobaokeRebateAuthGetRequest();
		request.setParams(nick);
		request.setType(Long.valueOf(AUTH_BY_NICK));
		TaobaokeRebateAuthGetResponse response;
		try {
			NickBindedClient client = taokeClientManager.getVIPTaokeClient();
			response = client.execute(request);
		} catch (ApiException e) {
			// Logged and answered as not authorised, so callers never see the exception.
			log.error("rebate authorisation query failed for seller " + nick, e);
			return false;
		}
		// An unsuccessful answer or one without results counts as not authorised.
		if (response == null || !response.isSuccess() || response.getResults() == null) {
			return false;
		}
		for (TaobaokeAuthorize authorize : response.getResults()) {
			// Only a result whose param equals the nick exactly counts. A nick missing from the
			// results gives false.
			if (nick.equals(authorize.getParam())) {
				return authorize.getRebate();
			}
		}
		return false;
	}
}
