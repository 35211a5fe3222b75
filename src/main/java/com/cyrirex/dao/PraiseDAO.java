/*
 * Declares storage for Praise activities, their PraisePkMapped entries and per-user UserPraise
 * records. getPraiseList and countPraise take the same title, status and cashtype filters, and the
 * list adds a Pager, so one call gives a page and the other its total.
 */
package com.cyrirex.dao;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.domain.activity.Praise;
import com.cyrirex.domain.activity.PraisePkMapped;
import com.cyrirex.domain.activity.UserPraise;

import java.util.List;

public interface PraiseDAO {
	public Praise getPraise(long praiseId);
    public List<Praise> getPraiseList(String title, Long status, String cashtype, Pager pager);
    public int countPraise(String title, Long status, String cashtype);
    public void savePraise(Praise praise);
    public int updatePraise(Praise praise);
    public List<PraisePkMapped> getPraisePkMappedList(long praiseId);
    public long savePraisePkMapped(PraisePkMapped PraisePkMapped);
    /**
     * Looks up a user's record by userId and praiseId together.
     */
    public UserPraise getUserPraise(long userId,long praiseId);
    public PraisePkMapped getPraisePkMapped(long praisePkId);
    public long saveUserPraise(UserPraise userPraise);
    /**
     * Counts UserPraise entries for one praise.
     */
    public int countUserPraiseNum(long praiseId);
}
