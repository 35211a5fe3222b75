/*
 * Declares storage for PinpaitScore rows: add returns a long, read and update go by pinpait id,
 * one call deletes all scores, and two reads take a limit.
 */
package com.cyrirex.dao;

import com.cyrirex.common.pinpaitnew.PinpaitScore;

import java.util.Date;
import java.util.List;

public interface PinpaitScoreDAO {

	public long addPinpaitScore(PinpaitScore ps);

	public PinpaitScore getPinpaitScoreByPinpaitId(long id);

	public void updatePinpaitScoreByPinpaitId(PinpaitScore ps);

	public void deleteAllScore();

	public List<PinpaitScore> getAllPinpaitScores(int limit);

	public List<PinpaitScore> getTopPinpaitScore(long catId, Date start,
			int limit);
}
