/*
 * Holds a model's id, seller nick, name, type and version, each a plain field with a getter and
 * setter.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A seller's mobile shop home-page model, in a draft or published version.
 */
public class MobileModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than Long, and MobileModelSpecific's modelId uses the same type.
	 */
	private Integer id;
	private String sellerNick;
	private String modelName;
	private String modelType;
	/**
	 * Free text, and nothing here limits it to a draft or published value or links two versions of
	 * one model.
	 */
	private String version;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
