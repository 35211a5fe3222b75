/*
 * Adds, edits and removes a search-box hot word through MobileHotWordManager. It also checks that
 * NewHomeMasterManager's uncached list sees the edit at once.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.master.newest.MobileHotword;

/**
 * The hot words of the app's search box, kept in the back office and read by the new home page.
 */
public class MobileHotWordManagerTest extends ContextTestBase {

	/**
	 * Collects the words of the list in order, so a contains check can look for one word.
	 */
	private static List<String> words(List<MobileHotword> list) {
		List<String> words = new ArrayList<String>();
		for (MobileHotword word : list) {
			words.add(word.getWord());
		}
		return words;
	}

	@Test
	public void hotWordsKept() {
		MobileHotWordManager manager = bean("mobileHotWordManager");
		NewHomeMasterManager home = bean("newHomeMasterManager");
		MobileHotword word = new MobileHotword();
		word.setWord("n12-dress");
		// The add gives the word its id, which the later get, modify and remove calls all use.
		manager.addMobileHotWord(word);
		assertEquals("n12-dress", manager.getMobileHotword(word.getId()).getWord());
		word.setWord("n12-skirt");
		manager.modifyMobileHotWord(word);
		assertTrue(words(manager.getMobileHotwordList()).contains("n12-skirt"));
		// The uncached read is used so the check does not depend on what the home page has cached.
		assertTrue(words(home.getMobileHotwordList_NoCache()).contains("n12-skirt"));
		manager.removeMobileHotWord(word.getId());
		assertNull(manager.getMobileHotword(word.getId()));
		assertFalse(words(manager.getMobileHotwordList()).contains("n12-skirt"));
	}
}
