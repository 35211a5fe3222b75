/*
 * Declares add, update and read by id of PinpaitNewImages, a list by query parameter, a lookup by
 * pinpait id, type, location and style, and a cache DTO per pinpait id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.pinpait.PinpaitNewImages;
import com.cyrirex.domain.pinpait.PinpaitNewImagesCacheDTO;
import com.cyrirex.domain.pinpait.PinpaitNewImagesQueryParam;

import java.util.List;

/** Images of the new brand group-buys. */
public interface PinpaitNewImagesManager {

	void addPinpaitNewImages(PinpaitNewImages pinpaitNewImages);
	void updatePinpaitNewImages(PinpaitNewImages PinpaitNewImages);
	PinpaitNewImages getPinpaitNewImages(long id);
	List<PinpaitNewImages> queryPinpaitNewImagesList(PinpaitNewImagesQueryParam param);
	/**
	 * style is a boxed Integer while type and location are int, so only style can be passed as
	 * null.
	 */
	PinpaitNewImages getPinpaitNewImagesByStyleLocSty(long pinpaitId, int type, int location, Integer style);
	PinpaitNewImagesCacheDTO getPinpaitNewImagesCacheDTO(long pinpaitId);

}
