/*
 * Declares outer code generation from int or long user ids with master variants, and decoding a
 * master code string to a long.
 */
package com.cyrirex.manager;

/** Outer codes of users. */
public interface OuterCodeManager {

	String generateOuterCode(int userId);
	String generateOuterCodeForMaster(int userId);
	long decodeOuterCodeForMaster(String code);
	String generateHexOuterCodeForMaster(long userId);
	String generateOuterCode(long userId);

}
