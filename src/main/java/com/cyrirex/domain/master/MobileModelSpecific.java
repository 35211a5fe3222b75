/*
 * Holds one zone of a model with its redirect target and target id, set and read with no checks.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * One zone of a mobile shop home-page model and where tapping it leads.
 */
public class MobileModelSpecific implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Same Integer type as MobileModel's id, but nothing here loads or checks that model.
	 */
	private Integer modelId;
	private String zone;
	private String redirectTarget;
	/**
	 * The target id is text whose meaning depends on redirectTarget, and the pair is kept without
	 * checking one against the other.
	 */
	private String redirectTargetId;

	public Integer getModelId() {
		return modelId;
	}

	public void setModelId(Integer modelId) {
		this.modelId = modelId;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getRedirectTarget() {
		return redirectTarget;
	}

	public void setRedirectTarget(String redirectTarget) {
		this.redirectTarget = redirectTarget;
	}

	public String getRedirectTargetId() {
		return redirectTargetId;
	}

	public void setRedirectTargetId(String redirectTargetId) {
		this.redirectTargetId = redirectTargetId;
	}
}
