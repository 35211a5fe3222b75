/*
 * Declares storage for PinpaitNewImages rows: add, get by id, update, list by a query object, and
 * a single lookup by pinpait id, style, location and sty.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.pinpait.PinpaitNewImages;
import com.cyrirex.domain.pinpait.PinpaitNewImagesQueryParam;

import java.util.List;

public interface PinpaitNewImagesDAO {
	public void addPinpaitNewImages(PinpaitNewImages pinpaitNewImages);

	public PinpaitNewImages getPinpaitNewImages(long id);

	public void updatePinpaitNewImages(PinpaitNewImages pinpaitNewImages);

	public List<PinpaitNewImages> queryPinpaitNewImagesList(
			PinpaitNewImagesQueryParam queryParam);

	/**
	 * sty is a boxed Integer and may be null, while style and location are primitives.
	 */
	public PinpaitNewImages getPinpaitNewImagesByStyleLocSty(long pinpaiId,
			int style, int location, Integer sty);
}
