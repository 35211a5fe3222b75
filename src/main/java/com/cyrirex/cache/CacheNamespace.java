package com.cyrirex.cache;

/**
 * Namespaces of values the managers keep in the cache themselves.
 */
public enum CacheNamespace {
	JUHUASUAN("juhuasuan"),
	NEW_JUHUASUAN_CACHE("newJuhuasuan"),
	JUHUASUAN_ITEM_MAP("juhuasuanItemMap"),
	QUERY_REBATE_AUTHORIZE("queryRebateAuthorize");

	private final String namespace;

	private CacheNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * This string is the stored namespace; renaming it leaves values kept under the old one
	 * unreachable.
	 */
	public String getNamespace() {
		return namespace;
	}
}
