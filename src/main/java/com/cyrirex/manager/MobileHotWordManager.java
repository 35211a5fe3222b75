/*
 * Declares list, read, add, modify and remove operations on MobileHotword entries, with the single
 * read and the removal keyed by a boxed Long id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.master.newest.MobileHotword;

import java.util.List;

/** Hot search words of the mobile application. */
public interface MobileHotWordManager {

	List<MobileHotword> getMobileHotwordList();
	MobileHotword getMobileHotword(Long id);
	void modifyMobileHotWord(MobileHotword mobileHotword);
	void addMobileHotWord(MobileHotword mobileHotword);
	void removeMobileHotWord(Long id);

}
