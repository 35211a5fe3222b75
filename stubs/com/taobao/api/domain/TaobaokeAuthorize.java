// Stand-in for the Taobao TOP SDK's rebate authorisation record; written from this project's callers.
package com.taobao.api.domain;

import java.io.Serializable;

/**
 * One rebate authorisation result: the queried value (a seller nick) and whether it allows rebates.
 */
public class TaobaokeAuthorize implements Serializable {

	private static final long serialVersionUID = 1L;

	private String param;

	private boolean rebate;

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public boolean getRebate() {
		return rebate;
	}

	public void setRebate(boolean rebate) {
		this.rebate = rebate;
	}
}
