package com.cyrirex.manager;

/** Error codes carried by a ManagerException. */
public enum ErrorCode {

	/** A database read or write failed. */
	DB_ERROR,
	/** A call to an outside API failed. */
	API_EXCEPTION,
	/** A master-side call, such as fetching and parsing a remote response, failed. */
	MASTER_ERROR
}
