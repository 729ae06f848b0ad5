/*
 * Drives the menus with taps in game units and checks the result through the renderer's screen and
 * popup indexes, the banner's visibility and gravity, and screen fields read by reflection. It
 * covers the start, category, level, help and credits screens with their back buttons and the
 * device back, page swipes, credit scrolling, and the quit and rate-me popups, down to the
 * activity finishing or starting the store intent.
 */
package com.peldedex.tilespattern;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.peldedex.tilespattern.component.screen.LevelCategoryThumb;
import com.peldedex.tilespattern.component.screen.LevelThumb;
import com.peldedex.tilespattern.component.screen.CreditDetails;
import com.peldedex.tilespattern.data.LevelData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends GameTestBase {
    /**
     * Values of the renderer's mainScreenIndex as the tests expect them, read through
     * mainScreen().
     */
    static final int START = 0, PLAY = 1, LEVELS = 2, HELP = 3, CREDITS = 4, CATEGORIES = 5;
    /**
     * Values of popupScreenIndex, read through popup().
     */
    static final int NO_POPUP = 0, QUIT_POPUP = 2, RATE_ME_POPUP = 4;

    private int adGravity() {
        return ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity;
    }

    /**
     * Play spans y 450 to 550 on the start screen. Category thumbs are then tapped 190 units apart
     * from y 280, so category 2 is tapped at y 660.
     */
    private void openLevels(int category) {
        tap(300, 500);
        tap(300, 280 + category * 190);
    }

    @Test
    public void playOpensTheCategoriesWithTheBannerAtTheBottom() {
        // Hidden first, so the later visible check shows that opening the categories makes the
        // banner visible.
        activity.adView.setVisibility(android.view.View.GONE);
        tap(300, 500);
        assertEquals(CATEGORIES, mainScreen());
        // Leaving the start screen drops the renderer's reference to it.
        assertNull(field(renderer, "startScreen"));
        assertEquals(3, ((List<?>) field(field(renderer, "levelCategorySelectionScreen"), "levelThumbs")).size());
        assertEquals(android.view.View.VISIBLE, activity.adView.getVisibility());
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, adGravity());
    }

    @Test
    public void categoryThumbsDrawAgainAfterTheirBuffersWereCleared() {
        tap(300, 500);
        // clear() is static. The screen is then left and opened again, and it must still reach the
        // categories.
        LevelCategoryThumb.clear();
        back();
        tap(300, 500);
        assertEquals(CATEGORIES, mainScreen());
    }

    @Test
    public void aCategoryOpensItsLevelsAndBothBacksReturnToStart() {
        openLevels(2);
        assertEquals(LEVELS, mainScreen());
        assertEquals(2, renderer.levelCategoryIndex);
        assertEquals(3, ((List<?>) field(field(renderer, "levelSelectionScreen"), "levelThumbs")).size());

        back();
        assertEquals(CATEGORIES, mainScreen());
        back();
        assertEquals(START, mainScreen());
        // From the categories, the tap at (117, 862) leads straight back to start, and a new
        // StartScreen is made.
        tap(300, 500);
        tap(117, 862);
        assertEquals(START, mainScreen());
        assertNotNull(field(renderer, "startScreen"));
    }

    @Test
    public void levelThumbsShowSavedProgressAndAnUnlockedOneOpensPlay() {
        // Progress saved by an earlier run: levels 0 to 2 of the first category open, 3 stars on 1.
        controller.pause().stop().destroy();
        // commit() writes at once, so the fresh activity built by startGame() reads these values
        // when its thumbs are made.
        activity.getSharedPreferences(activity.getString(R.string.savedPref), Context.MODE_PRIVATE).edit()
                .putInt("lastOpenLevelIndex0", 2).putInt("ld0level1", 3).commit();
        startGame();

        openLevels(0);
        List<LevelThumb> thumbs = field(field(renderer, "levelSelectionScreen"), "levelThumbs");
        assertFalse(thumbs.get(2).getIsLocked());
        assertTrue(thumbs.get(3).getIsLocked());
        // Thumbs are tapped at 45 + index * 130 + 50 across and 210 down, so thumb 3 is hit at x
        // 485 and thumb 2 at x 355.
        assertEquals(3, GameTestBase.<LevelData>field(thumbs.get(1), "data").starCount);

        // Thumb 3 (second row, last column) is locked: nothing happens.
        tap(45 + 3 * 130 + 50, 160 + 50);
        assertEquals(LEVELS, mainScreen());
        // Thumb 2 is open.
        tap(45 + 2 * 130 + 50, 160 + 50);
        assertEquals(PLAY, mainScreen());
        assertEquals(2, renderer.levelIndex);
    }

    @Test
    public void aDragPastOneHundredUnitsTurnsThePageAndAShorterOneIsATap() {
        openLevels(0);
        Object screen = field(renderer, "levelSelectionScreen");
        // Each drag moves in two steps, then releases and runs eight frames. The 150 units left
        // reach the next page, and 150 right return to page 0.
        drag(400, 300, -150, 0);
        assertEquals(1, (int) GameTestBase.<Integer>field(screen, "pageIndex"));
        drag(200, 300, 150, 0);
        assertEquals(0, (int) GameTestBase.<Integer>field(screen, "pageIndex"));

        // 60 units is no page change: the thumbs follow the finger, and the release on thumb 0
        // opens it.
        drag(60, 210, 60, 0);
        // The release lands at (120, 210), and levelIndex 0 shows that thumb 0 opened.
        assertEquals(PLAY, mainScreen());
        assertEquals(0, renderer.levelIndex);
    }

    @Test
    public void levelsBackButtonAndDeviceBackReturnToTheCategories() {
        openLevels(0);
        // The levels screen's own back button, at (84, 822).
        tap(84, 822);
        assertEquals(CATEGORIES, mainScreen());
        // Category 0 is tapped at y 280.
        tap(300, 280);
        assertEquals(LEVELS, mainScreen());
        back();
        assertEquals(CATEGORIES, mainScreen());
    }

    @Test
    public void helpOpensAndBothBacksReturnToStart() {
        // Help spans y 600 to 700, so 650 hits it; its back button is at (100, 861).
        tap(300, 650);
        assertEquals(HELP, mainScreen());
        tap(100, 861);
        assertEquals(START, mainScreen());
        tap(300, 650);
        back();
        assertEquals(START, mainScreen());
    }

    @Test
    public void creditsScrollWrapAndFollowADrag() {
        // Credits spans y 750 to 850, so 800 hits it.
        tap(300, 800);
        assertEquals(CREDITS, mainScreen());
        // On the credits screen the banner moves to the top.
        assertEquals(Gravity.CENTER | Gravity.TOP, adGravity());
        CreditDetails details = field(field(renderer, "creditScreen"), "creditDetails");

        float y = details.position.y;
        // Five frames of auto-scroll lower y, moving the block up.
        frames(5);
        assertTrue(details.position.y < y);

        // A drag moves the block with the finger; no auto-scroll while it is held.
        touch(MotionEvent.ACTION_DOWN, 300, 500);
        y = details.position.y;
        touch(MotionEvent.ACTION_MOVE, 300, 400);
        frames(3);
        // A 100-unit move up shifts the block by 100, allowing one unit for rounding.
        assertEquals(y - 100, details.position.y, 1);
        // Dragged up past its own height, it comes back from below.
        touch(MotionEvent.ACTION_MOVE, 300, 400 - (y - 100 + details.height) - 2);
        touch(MotionEvent.ACTION_UP, 300, 400 - (y - 100 + details.height) - 2);
        // The block was at y - 100 and moves a further (y - 100 + height) + 2 up, so its top
        // reaches -height - 2. That is two units past its own height, and it wraps to 960.
        assertEquals(960, details.position.y, 1);

        // Scrolling up by itself it also wraps back to the bottom.
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        // Starting at 960, the block ends at 960 - (960 + height) + 3 = 3 - height, three units
        // short of wrapping, so the six frames of auto-scroll carry it past.
        touch(MotionEvent.ACTION_MOVE, 300, 100 - (960 + details.height) + 3);
        touch(MotionEvent.ACTION_UP, 300, 100 - (960 + details.height) + 3);
        frames(6);
        assertTrue(details.position.y > 900);

        // The credits back button, at (84, 892).
        tap(84, 892);
        assertEquals(START, mainScreen());
        tap(300, 800);
        back();
        assertEquals(START, mainScreen());
    }

    @Test
    public void quitPopupDisablesTheStartScreenUntilNo() {
        // The device back on the start screen opens the quit popup, and the start screen is kept
        // behind it.
        back();
        assertEquals(QUIT_POPUP, popup());
        assertFalse(GameTestBase.<Object>field(renderer, "startScreen") == null);
        // While the popup is up, a tap on Play leaves the start screen in place.
        tap(300, 500);
        assertEquals(START, mainScreen());

        // The No button, at (481, 637), closes the popup, and Play works again.
        tap(481, 637);
        assertEquals(NO_POPUP, popup());
        tap(300, 500);
        assertEquals(CATEGORIES, mainScreen());
    }

    @Test
    public void quitYesOpensRateMeAndLaterEndsTheGame() {
        back();
        // Yes, at (121, 637), opens the rate-me popup instead of quitting at once.
        tap(121, 637);
        assertEquals(RATE_ME_POPUP, popup());
        // Later, at (445, 674), finishes the activity without starting another.
        tap(445, 674);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void alreadyRatedEndsTheGame() {
        back();
        tap(121, 637);
        // Already rated, at (301, 785), also finishes the activity.
        tap(301, 785);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateNowOpensTheStorePageAndEndsTheGame() {
        back();
        tap(121, 637);
        // Rate now, at (157, 674), starts a view intent for the game's store page and then
        // finishes.
        tap(157, 674);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.peldedex.tilespattern", intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateNowWithNoStoreAppStillEndsTheGame() {
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // game must still finish when no store app is present.
        shadowOf(activity.getApplication()).checkActivities(true);
        back();
        tap(121, 637);
        tap(157, 674);
        assertTrue(activity.isFinishing());
    }
}
