/*
 * Records cookie traces and writes a nick onto the records of an existing cookie id, passing each
 * call straight to CookieTraceDAO, which is set through the setter.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.CookieTraceDAO;
import com.cyrirex.domain.CookieTrace;
import com.cyrirex.manager.CookieTraceManager;

public class CookieTraceManagerImpl implements CookieTraceManager {

    /**
     * ========setter for Spring==========
     */
    private CookieTraceDAO cookieTraceDAO;

    public CookieTraceDAO getCookieTraceDAO() {
        return cookieTraceDAO;
    }

    public void setCookieTraceDAO(CookieTraceDAO cookieTraceDAO) {
        this.cookieTraceDAO = cookieTraceDAO;
    }


    /**
     * Returns the id the DAO reports for the inserted trace.
     */
    @Override
    public Long addCookieTrace(CookieTrace trace) {
        return cookieTraceDAO.addCookieTrace(trace);
    }

    @Override
    public void updateNickByCookieId(String cookieId, String nick) {
        cookieTraceDAO.updateNickByCookieId(cookieId, nick);
    }

}
