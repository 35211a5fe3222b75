/*
 * Declares reads of three home-screen lists (cells, cell details and hot words), each in a plain
 * form and a FromCache form.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.master.newest.MobileCell;
import com.cyrirex.domain.master.newest.MobileCellDetail;
import com.cyrirex.domain.master.newest.MobileHotword;

import java.util.List;

public interface NewHomeMasterDao {

    List<MobileCell> getMobileCellList();

    List<MobileCellDetail> getMobileCellDetailList();

    List<MobileHotword> getMobileHotwordList();

    List<MobileCell> getMobileCellListFromCache();

    List<MobileCellDetail> getMobileCellDetailListFromCache();

    List<MobileHotword> getMobileHotwordListFromCache();
}
