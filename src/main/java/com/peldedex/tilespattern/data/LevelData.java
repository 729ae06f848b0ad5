/*
 * Holds one level: lock state, best stars earned, up to five star thresholds, a move count, and
 * the source and target block lists filled from the XML.
 */
package com.peldedex.tilespattern.data;

import java.util.ArrayList;

public class LevelData {

	/**
	 * Stays locked until loadSavedPrefs or saveLastOpenLevelIndex reaches this level's index.
	 */
	public boolean isLocked = true;
	public int starCount = 0;
	public int[] successStars = new int[5];
	public int move;
	public ArrayList<PlayBlockData> sourcePlayBlockDataList = new ArrayList<PlayBlockData>();
	public ArrayList<PlayBlockData> targetPlayBlockDataList = new ArrayList<PlayBlockData>();

}
