/*
 * Declares KeyWords storage. The type is a String in getSnumByKeywordAndType but a long in the
 * insert, and the update takes a long packId in its place.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.KeyWords;

import java.util.List;

public interface KeyWordsDAO {
	public List<KeyWords> getAllKeyWords();
	
	public int getSnumByKeywordAndType(String keyword,String type);
	
	public int updateSnumByKeywordAndType(String keyword, long packId,
			int snum);

	public void addKeywordAndTypeAndSnum(String keyword, long type, int i);
}
