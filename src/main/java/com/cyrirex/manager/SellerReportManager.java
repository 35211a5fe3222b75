package com.cyrirex.manager;

import java.util.Map;

/** Reports of the seller application. */
public interface SellerReportManager {

	/**
	 * Dates and product fields are all passed as Strings.
	 */
	Map<String, Object> getReportData(String firstDate, String lastDate, String productId,
			String productVersion) throws Exception;

}
