/*
 * Holds one "levels" category: block dimensions, play area origin, its levels in XML order, and
 * the highest unlocked level index restored from preferences.
 */
package com.peldedex.tilespattern.data;

import java.util.ArrayList;

public class LevelCategoryData {

	public int blockLength;
	public float blockHeight;
	public float blockWidth;
	public float playBlockPosX;
	public float playBlockPosY;
	public ArrayList<LevelData> levelDataList = new ArrayList<LevelData>();
	public int lastOpenLevelIndex = 0;

}
