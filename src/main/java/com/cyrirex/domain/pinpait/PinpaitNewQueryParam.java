package com.cyrirex.domain.pinpait;

import com.cyrirex.common.pager.Pager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Conditions of a brand-pick list query: show type, whether full-cut brand picks are hidden, and
 * the page.
 */
public class PinpaitNewQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private int showType;
	private boolean hideFullCut;
	/**
	 * Transient: lost on serialization, so a deserialized copy has no page.
	 */
	private transient Pager page;

	/**
	 * The conditions as query parameters, each under its own name, plus the paging keys of the
	 * page when one is set.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Both keys are always present; unset, they read 0 and false.
		map.put("showType", Integer.valueOf(showType));
		map.put("hideFullCut", Boolean.valueOf(hideFullCut));
		if (page != null) {
			// Added last, so a paging key with the same name would replace a condition.
			map.putAll(page.toMap());
		}
		return map;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public boolean isHideFullCut() {
		return hideFullCut;
	}

	public void setHideFullCut(boolean hideFullCut) {
		this.hideFullCut = hideFullCut;
	}

	public Pager getPage() {
		return page;
	}

	public void setPage(Pager page) {
		this.page = page;
	}
}
