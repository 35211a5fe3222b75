/*
 * Declares pinpait score storage: an add that returns a long, read and update by pinpait id,
 * delete all, a list by show type, and a top list by bm category, day and size.
 */
package com.cyrirex.manager;

import com.cyrirex.common.pinpaitnew.PinpaitScore;

import java.util.Date;
import java.util.List;

/** Scores of the brand group-buys. */
public interface PinpaitScoreManager {

	long addPinpaitScore(PinpaitScore pinpaitScore);
	PinpaitScore getPinpaitScoreByPinpaitId(long pinpaitId);
	void updatePinpaitScoreByPinpaitId(PinpaitScore pinpaitScore);
	void deleteAllScore();
	List<PinpaitScore> getAllPinpaitScores(int showType);
	List<PinpaitScore> getTopPinpaitScore(long bmCategory, Date day, int size);

}
