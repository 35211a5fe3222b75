/*
 * Declares the config map reads and the encoding and decoding of outer codes for user ids.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MmsConfig;

import java.util.Map;

public interface OuterCodeDAO {
    public Map<String,MmsConfig> getAllMmsConfig();

    /**
     * generateOuterCode and generateHexOuterCodeForMaster each turn a user id into a String.
     * decodeOuterCodeForMaster reverses a String back to a long.
     */
    public String generateOuterCode(long userId);

    @Deprecated
    public String generateOuterCodeForMaster(final int id);

    public long decodeOuterCodeForMaster(String outerCode);
    
    public String generateHexOuterCodeForMaster(long userId);
    
    /**
     * 获取最新MmsConfig
     * @return
     */
    public Map<String, MmsConfig> getAllMmsConfigNoCache();

    /**
     * Decoding here needs the trade id as well as the outer code to produce a user id.
     */
    public long decodeUserIdFromOuterCodeAndTradeId(String outerCode, long tradeId);
}
