/*
 * Declares list, fetch-by-id, insert, update and delete operations for mobile hot word records,
 * keyed by a Long id.
 */
package com.cyrirex.dao.mobile;

import com.cyrirex.domain.master.newest.MobileHotword;

import java.util.List;

public interface MobileHotWordDAO {

	public List<MobileHotword> getMobileHotwordList();
	public MobileHotword selectMobileHotword(Long id);
	public void updateMobileHotWord(MobileHotword mobileHotword);
	public void insertMobileHotWord(MobileHotword mobileHotword);
	public void deleteMobileHotWord(Long id);
}
