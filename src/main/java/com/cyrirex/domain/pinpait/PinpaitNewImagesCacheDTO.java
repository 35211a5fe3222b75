package com.cyrirex.domain.pinpait;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache entry holding every image of one brand pick, with the time it was loaded (epoch ms).
 */
public class PinpaitNewImagesCacheDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long timeStamp;
	private List<PinpaitNewImages> pinpaitNewImagesList;

	/**
	 * The images of one client type and location, in stored order. A null style matches every
	 * style; otherwise the image's style must equal it, an image without style counting as 0.
	 * Never null.
	 */
	public List<PinpaitNewImages> getPinpaitNewImagesByParam(int type, int location, Integer style) {
		List<PinpaitNewImages> result = new ArrayList<PinpaitNewImages>();
		// No list loaded yields an empty result rather than null.
		if (pinpaitNewImagesList == null) {
			return result;
		}
		for (PinpaitNewImages image : pinpaitNewImagesList) {
			// Type and location must match exactly and have no wildcard; list entries must not be
			// null.
			if (image.getType() != type || image.getLocation() != location) {
				continue;
			}
			if (style != null) {
				// A stored null style counts as 0, so asking for style 0 returns images with style
				// 0 or none.
				int imageStyle = image.getStyle() == null ? 0 : image.getStyle().intValue();
				if (imageStyle != style.intValue()) {
					continue;
				}
			}
			result.add(image);
		}
		return result;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public List<PinpaitNewImages> getPinpaitNewImagesList() {
		return pinpaitNewImagesList;
	}

	public void setPinpaitNewImagesList(List<PinpaitNewImages> pinpaitNewImagesList) {
		this.pinpaitNewImagesList = pinpaitNewImagesList;
	}
}
