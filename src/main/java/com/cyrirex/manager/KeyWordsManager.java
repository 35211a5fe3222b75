/*
 * Declares one read of all search keyword rows, which can throw ManagerException.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.KeyWords;

import java.util.List;

/** Search keyword counts. */
public interface KeyWordsManager {

	List<KeyWords> getAllKeyWords() throws ManagerException;

}
