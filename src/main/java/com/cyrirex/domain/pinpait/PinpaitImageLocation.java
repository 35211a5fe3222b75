package com.cyrirex.domain.pinpait;

/**
 * Where on a page a brand-pick image is shown; {@link #getLocation()} is the value stored with
 * the image.
 */
public enum PinpaitImageLocation {

	/** The brand logo on the PC pages. */
	PC_LOGO(1);

	/**
	 * Stored value; keep each constant's number fixed, since saved images refer to it.
	 */
	private final int location;

	private PinpaitImageLocation(int location) {
		this.location = location;
	}

	public int getLocation() {
		return location;
	}
}
