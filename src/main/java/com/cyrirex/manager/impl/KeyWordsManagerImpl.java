/*
 * Returns the full keyword list from KeyWordsDAO, which is injected by setter. Any exception from
 * the DAO is wrapped in a ManagerException with ErrorCode.DB_ERROR, so callers handle a single
 * checked type.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.KeyWordsDAO;
import com.cyrirex.domain.KeyWords;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.KeyWordsManager;
import com.cyrirex.manager.ManagerException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyWordsManagerImpl implements KeyWordsManager {

    private static final Log log = LogFactory.getLog(KeyWordsManagerImpl.class);

    private KeyWordsDAO keyWordsDAO;

    public void setKeyWordsDAO(KeyWordsDAO keyWordsDAO) {
        this.keyWordsDAO = keyWordsDAO;
    }

    @Override
    public List<KeyWords> getAllKeyWords() throws ManagerException {
        try {
			return keyWordsDAO.getAllKeyWords();
		} catch (Exception e) {
			// Nothing is logged here. The caught exception travels only as the cause of the thrown
			// ManagerException.
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }

}
