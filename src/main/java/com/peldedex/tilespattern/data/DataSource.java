/*
 * Holds the game's level catalogue and the player's saved progress. Construction parses the
 * gameData.xml asset into level categories and levels, then overlays values from
 * SharedPreferences. These are sound on/off, each category's last open level, and the stars earned
 * per level. The save methods update the in-memory model and commit the matching preference key at
 * once. Categories and levels are keyed by their position in the XML, so reordering that file
 * remaps the saved progress.
 */
package com.peldedex.tilespattern.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PointF;
import android.util.Log;

import com.peldedex.tilespattern.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataSource {
	private static final String TAG = "DataSource";

	public ArrayList<LevelCategoryData> levelCategories = new ArrayList<LevelCategoryData>();
	public int currentLevelCategoryIndex;
	public int currentLevelIndex;

	private boolean isSoundOn = true;
	private Context context;

	public DataSource(Context context) {

		this.context = context;
		loadData();
	}

	public boolean getIsSoundOn() {
		return isSoundOn;
	}

	public void setIsSoundOn(boolean value) {
		isSoundOn = value;
	}

	private void loadSavedPrefs() {
		SharedPreferences scorePref = context.getSharedPreferences(
				context.getString(R.string.savedPref), Context.MODE_PRIVATE);
		// Saved sound state defaults to on when no value has been stored.
		isSoundOn = scorePref.getBoolean("isSoundOn", true);

		// lastOpenLevelIndex
		for (int i = 0; i < levelCategories.size(); i++) {
			LevelCategoryData lcd = levelCategories.get(i);

			// The key is built from the category's list position; category 2 reads
			// "lastOpenLevelIndex2".
			lcd.lastOpenLevelIndex = scorePref.getInt(
					"lastOpenLevelIndex" + i, 0);

			// The loop is inclusive, so every level from 0 up to the last open one is unlocked and
			// gets its stars. For example, with lastOpenLevelIndex 3, levels 0–3 load from keys
			// such as "ld0level3". The stored index must be below the category's level count, or
			// get throws.
			for (int j = 0; j <= lcd.lastOpenLevelIndex; j++) {
				LevelData ld = lcd.levelDataList.get(j);
				ld.starCount = scorePref.getInt("ld" + i + "level" + j, 0);
				ld.isLocked = false;
				Log.d(TAG, " ld.isLocked " + ld.isLocked);
			}
		}
	}

	private Editor getPrefEditor() {
		SharedPreferences scorePref = context.getSharedPreferences(
				context.getString(R.string.savedPref), Context.MODE_PRIVATE);
		return scorePref.edit();
	}

	public void saveLevelStar(int currentLevelCategoryIndex,
			int currentLevelIndex, int starNum) {

		LevelCategoryData lcd = levelCategories.get(currentLevelCategoryIndex);
		LevelData ld = lcd.levelDataList.get(currentLevelIndex);
		// Only an improvement is stored. If 2 stars are stored, 3 is saved, while 2 or 1 changes
		// nothing.
		if (ld.starCount < starNum) {
			ld.starCount = starNum;
			Editor editor = getPrefEditor();
			editor.putInt("ld" + currentLevelCategoryIndex + "level"
					+ currentLevelIndex, starNum);
			// commit writes synchronously, so the value is on disk when this returns.
			editor.commit();
		}
	}

	public void saveLastOpenLevelIndex(int currentLevelCategoryIndex,
			int currentLevelIndex) {

		LevelCategoryData lcd = levelCategories.get(currentLevelCategoryIndex);
		int lastOpenLevelIndex = lcd.lastOpenLevelIndex;
		// The index only moves forward. Only the newly reached level is unlocked here; levels in
		// between are unlocked the next time loadSavedPrefs runs.
		if (lastOpenLevelIndex < currentLevelIndex) {

			lastOpenLevelIndex = currentLevelIndex;
			lcd.lastOpenLevelIndex = lastOpenLevelIndex;
			LevelData ld = lcd.levelDataList.get(lastOpenLevelIndex);
			ld.isLocked = false;
			Editor editor = getPrefEditor();
			editor.putInt("lastOpenLevelIndex" + currentLevelCategoryIndex,
					lastOpenLevelIndex);
			editor.commit();
			Log.d(TAG, "lastOpenLevelIndex " + lastOpenLevelIndex);
		}
	}

	/**
	 * Persists whatever setIsSoundOn last set, since the setter changes only memory.
	 */
	public void saveSoundStatus() {
		Editor editor = getPrefEditor();
		editor.putBoolean("isSoundOn", isSoundOn);
		editor.commit();
	}

	private float calcMinScale(PointF area) {

		// Returns the smaller of the two ratios 800/width and 480/height. For an area of 1600×800,
		// 0.5 is chosen over 0.6.
		return (800f / area.x < (480f / area.y) ? 800f / area.x : 480f / area.y);
	}

	private void loadData() {

		// try-with-resources closes the asset stream even when parsing fails.
		try (InputStream in_s = context.getAssets().open("gameData.xml")) {

			XmlPullParserFactory pullParserFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in_s, null);

			parseXML(parser);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Log.d("Test XML", "error");
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("Test XML", "error");
		}
	}

	private void parseXML(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		Log.d(TAG, "parseXML");
		// A pull parser: each loop pass handles one event and then advances with next(). Only
		// start tags are acted on.
		int eventType = parser.getEventType();
		LevelCategoryData lcd = null;
		ArrayList<PlayBlockData> playBlocks = null;
		LevelData ld = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			String eltName = null;

			switch (eventType) {
			case XmlPullParser.START_TAG:
				eltName = parser.getName();

				if (eltName.equals("levels")) {
					lcd = new LevelCategoryData();
					// Attributes are read by position, not name. A "levels" tag must list block
					// length, height, width, then the play block x and y, in that order.
					lcd.blockLength = Integer.parseInt(parser
							.getAttributeValue(0));
					lcd.blockHeight = Float.parseFloat((parser
							.getAttributeValue(1)));
					lcd.blockWidth = Float.parseFloat((parser
							.getAttributeValue(2)));
					lcd.playBlockPosX = Float.parseFloat((parser
							.getAttributeValue(3)));
					lcd.playBlockPosY = Float.parseFloat((parser
							.getAttributeValue(4)));

					levelCategories.add(lcd);
				}

				else if (eltName.equals("level")) {
					ld = new LevelData();
					// A "level" tag must come after a "levels" tag, otherwise lcd is still null.
					lcd.levelDataList.add(ld);
					// The first attribute is a comma list of up to five star thresholds; "3,2,1"
					// gives {3,2,1,0,0}. A sixth value overflows the array.
					String[] sStars = parser.getAttributeValue(0).split(",");
					for (int i = 0; i < sStars.length; i++) {
						ld.successStars[i] = Integer.parseInt(sStars[i]);
					}
					ld.move = Integer.parseInt(parser.getAttributeValue(1));

				}

				else if (eltName.equals("source")) {
					// "source" and "target" choose which list later "block" tags append to. End
					// tags are not handled, so the choice holds until the next source or target.
					playBlocks = ld.sourcePlayBlockDataList;
				}

				else if (eltName.equals("target")) {
					playBlocks = ld.targetPlayBlockDataList;
				}

				else if (eltName.equals("block")) {
					PlayBlockData pbd = new PlayBlockData(Integer.parseInt(parser
							.getAttributeValue(0)));
					playBlocks.add(pbd);
				}

				break;

			}

			eventType = parser.next();

		}

		loadSavedPrefs();
	}

}
