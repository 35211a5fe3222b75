/*
 * Passes in-site search logs and item click logs straight to InsiteSearchLogDAO, adding no logic
 * of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.InsiteSearchLogDAO;
import com.cyrirex.domain.log.InsiteSearchItemClickLog;
import com.cyrirex.domain.log.InsiteSearchLog;
import com.cyrirex.manager.InsiteSearchLogManager;

import org.springframework.beans.factory.annotation.Autowired;

public class InsiteSearchLogManagerImpl implements InsiteSearchLogManager
{
    
    @Autowired
    private InsiteSearchLogDAO insiteSearchLogDAO;

    @Override
    public void saveSearchLog(InsiteSearchLog log)
    {
        // Whatever the DAO does with the log, including on failure, is what callers see.
        insiteSearchLogDAO.saveSearchLog(log);
    }

    @Override
    public void saveItemClickLog(InsiteSearchItemClickLog log)
    {
        insiteSearchLogDAO.saveItemClickLog(log);
    }

}
