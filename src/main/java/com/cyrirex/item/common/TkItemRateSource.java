package com.cyrirex.item.common;

/**
 * Where a Taoke commission rate row came from; the source string is what the rate tables store.
 * equals also accepts that stored string, so a constant can be compared with a row's source
 * directly (TkItemRateSource.ORDER.equals(rate.getSource())).
 */
public final class TkItemRateSource {

	/** Rates read from the aitaobao search pages. */
	public static final TkItemRateSource AITAOBAO = new TkItemRateSource("aitaobao");

	/** Rates taken from real-time order reports. */
	public static final TkItemRateSource ORDER = new TkItemRateSource("order");

	private final String source;

	private TkItemRateSource(String source) {
		this.source = source;
	}

	public String source() {
		return source;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TkItemRateSource) {
			return source.equals(((TkItemRateSource) obj).source);
		}
		// Strings match ignoring case, but two constants compare case-sensitively; the reverse
		// call, String.equals(constant), is always false.
		return obj instanceof String && source.equalsIgnoreCase((String) obj);
	}

	@Override
	public int hashCode() {
		// Consistent with equals between constants, since both use the source string.
		return source.hashCode();
	}
}
