/*
 * Plays the tile game through simulated taps, swipes and frame steps to check moves, solving, star
 * ratings, saved progress, the level transition popup, pausing, sound, the target window, the hint
 * hand and how often full-screen ads appear. Each test builds a level of known layout with
 * designLevel, opens it, acts on the board and then reads the renderer's state and the saved
 * preferences by field name. A design change must come before the tap that loads the level,
 * because the level's data is only read when the level opens. A frame count such as 55 gives the
 * end-of-level hold time to pass before the popup is checked.
 */
package com.peldedex.tilespattern;

import android.app.Dialog;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.peldedex.tilespattern.component.play.PlayBlock;
import com.peldedex.tilespattern.component.play.TargetWindow;
import com.peldedex.tilespattern.component.screen.LevelThumb;
import com.peldedex.tilespattern.component.screen.PopStar;
import com.peldedex.tilespattern.component.screen.PopupStar;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.screen.LevelTransitionPopupScreen;
import com.peldedex.tilespattern.screen.PlayScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayTest extends PlayTestBase {
    /**
     * Value that popup() returns while the level transition popup is showing; 0 means no popup.
     */
    static final int TRANSITION_POPUP = 3;

    /**
     * Becomes null while the activity is paused and comes back on resume, as the sound test shows.
     */
    private SoundPool soundPool() {
        return field(renderer.soundManager, "soundPool");
    }

    private LevelTransitionPopupScreen popupScreen() {
        return field(renderer, "levelTransitionPopupScreen");
    }

    /**
     * The 55 frames are the 10 frames during which the match holds plus the 45 frames before the
     * popup appears, as the completion test measures.
     */
    private void win(int level, int move) {
        designLevel(level, move);
        openLevel(level);
        solve();
        frames(55);
    }

    @Test
    public void aSwipeIntoTheBlankMovesTheTileForOneMoveWithItsSound() {
        designLevel(0, 20);
        openLevel(0);
        int[] b = blank();
        moveBlank(b[0] > 0 ? -1 : 1, 0);
        // For example, a blank in row 2 moves up to row 1, and a blank in row 0 moves down to row
        // 1.
        assertEquals(b[0] > 0 ? b[0] - 1 : 1, blank()[0]);
        assertEquals(19, moves());
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.block_move));
    }

    @Test
    public void swipesThatCannotMoveATileCostNothing() {
        designLevel(0, 20);
        openLevel(0);
        int[] b = blank();
        // The tile at (row, b[1]) is the blank's vertical neighbour, so only a vertical swipe
        // could move it into the blank.
        int row = b[0] > 0 ? b[0] - 1 : 1;
        // Toward a tile, not the blank.
        swipe(row, b[1], b[1] > 0 ? -60 : 60, 0);
        // Toward the blank, by 20 units only.
        swipe(row, b[1], 0, b[0] > row ? 20 : -20);
        // Neither swipe moved a tile, so both the blank and the 20-move budget are unchanged.
        assertArrayEquals(b, blank());
        assertEquals(20, moves());
    }

    @Test
    public void completingThePatternHoldsThenShowsStarsAndSavesProgress() {
        designLevel(0, 20);
        openLevel(0);
        solve();
        // Ten frames after the solving move, the board still holds STATUS_MATCH and no popup is
        // showing.
        frames(10);
        assertEquals(PlayScreen.STATUS_MATCH, playScreen().status);
        assertEquals(0, popup());

        frames(45);
        assertEquals(TRANSITION_POPUP, popup());
        assertEquals(LevelTransitionPopupScreen.TYPE_SUCCEEDED, popupScreen().getType());
        // At most 6 of the 20 moves used: 3 stars.
        assertEquals(3, playScreen().successStar);
        // Stars are added to this list over time, so it is only a partial count after 25 frames
        // and reaches successStar after 50 more.
        List<?> stars = field(popupScreen(), "popStarList");
        frames(25);
        assertTrue(stars.size() >= 1 && stars.size() < 3);
        frames(50);
        assertEquals(playScreen().successStar, stars.size());

        // The key holds the stars for category 0, level 0, and lastOpenLevelIndex0 set to 1 means
        // level 1 is now open.
        assertEquals(playScreen().successStar, prefs().getInt("ld0level0", 0));
        assertEquals(1, prefs().getInt("lastOpenLevelIndex0", 0));
        int saved = playScreen().successStar;
        restart();
        // These two taps lead from the start screen to level selection, the same first steps
        // openLevel takes.
        tap(300, 500);
        tap(300, 280);
        List<LevelThumb> thumbs = field(field(renderer, "levelSelectionScreen"), "levelThumbs");
        assertEquals(saved, GameTestBase.<LevelData>field(thumbs.get(0), "data").starCount);
        assertFalse(thumbs.get(1).getIsLocked());
        assertTrue(thumbs.get(2).getIsLocked());
    }

    @Test
    public void onlyABetterResultIsSavedAndUnlockingOnlyMovesForward() {
        prefs().edit().putInt("ld0level0", 3).commit();
        restart();
        // Level 0 again, with a worse result: 1 star.
        designLevel(0, 20);
        openLevel(0);
        while (moves() - movesToSolve() > 5) wasteMoves(1);
        solve();
        frames(55);
        assertEquals(1, playScreen().successStar);
        // The stored 3 stars stay, because 1 star is not better.
        assertEquals(3, prefs().getInt("ld0level0", 0));
        assertEquals(1, prefs().getInt("lastOpenLevelIndex0", 0));
        // Levels, then level 1, which opens level 2.
        tap(317 + 64, 737 + 64);
        designLevel(1, 20);
        // Level 1's thumb, by openLevel's formula: x = 45 + 1*130 + 50 = 225 and y = 160 + 0 + 50
        // = 210.
        tap(45 + 130 + 50, 160 + 50);
        solve();
        frames(55);
        assertEquals(2, prefs().getInt("lastOpenLevelIndex0", 0));
        // Level 0 once more would open level 1 only: level 2 stays open.
        tap(317 + 64, 737 + 64);
        designLevel(0, 20);
        tap(45 + 50, 160 + 50);
        solve();
        frames(55);
        assertEquals(2, prefs().getInt("lastOpenLevelIndex0", 0));
    }

    @Test
    public void usingTheLastMoveUnsolvedShowsTheFailedPopup() {
        designLevel(0, 3);
        openLevel(0);
        wasteMoves(3);
        assertEquals(PlayScreen.STATUS_DID_NOT_MATCH, playScreen().status);
        assertEquals(0, popup());
        frames(55);
        assertEquals(TRANSITION_POPUP, popup());
        assertEquals(LevelTransitionPopupScreen.TYPE_FAILED, popupScreen().getType());
    }

    @Test
    public void retryReloadsWithAFullBudgetAndNextOpensTheNextLevel() {
        designLevel(0, 3);
        openLevel(0);
        wasteMoves(3);
        frames(55);
        // The same level, with a larger budget from here on.
        designLevel(0, 20);
        // Retry on the failed popup, tapped after the redesign so the reloaded level has the new
        // budget of 20.
        tap(250 + 64, 737 + 64);
        assertEquals(0, popup());
        assertEquals(MenuTest.PLAY, mainScreen());
        assertEquals(0, renderer.levelIndex);
        assertEquals(20, moves());
        assertEquals(PlayScreen.STATUS_RUNNING, playScreen().status);

        solve();
        frames(55);
        designLevel(1, 20);
        // Next on the success popup loads level 1, which has just been redesigned.
        tap(460 + 64, 737 + 64);
        assertEquals(0, popup());
        assertEquals(1, renderer.levelIndex);
        assertEquals(20, moves());
    }

    @Test
    public void afterRetryASwipeOffTheGridMovesNoTileOfThePreviousBoard() {
        win(0, 20);
        // After solve() this is the last tile that was moved, and it is kept after the win.
        PlayBlock last = field(playScreen(), "selectedPlayBlock");
        // Retry on the success popup.
        tap(175 + 64, 737 + 64);
        // Pause and Retry until the new blank lies beside the cell of the last tile moved.
        for (int i = 0; i < 200 && Math.abs(blank()[0] - last.row) + Math.abs(blank()[1] - last.column) != 1; i++) {
            tap(91, 77);
            tap(308, 712);
        }
        int[] b = blank();
        // Each row is cloned so the later check compares against the tiles as they were, not
        // against the live arrays.
        PlayBlock[][] before = Stream.of(GameTestBase.<PlayBlock[][]>field(playScreen(), "playBlocks"))
                .map(PlayBlock[]::clone).toArray(PlayBlock[][]::new);
        // Below the grid, toward the new blank from the last tile's cell.
        touch(MotionEvent.ACTION_DOWN, 300, 960);
        frames(1);
        // The release is offset 60 units per step toward the new blank; for a blank one column to
        // the right, it lands at x = 360.
        touch(MotionEvent.ACTION_UP, 300 + (b[1] - last.column) * 60, 960 + (b[0] - last.row) * 60);
        frames(1);
        assertArrayEquals(before, field(playScreen(), "playBlocks"));
        assertEquals(20, moves());
    }

    @Test
    public void starsKeepTheirSharedBuffersWhileAnyIsLive() {
        win(0, 20);
        frames(45);
        // One pop star goes while the other still draws.
        List<PopStar> popStars = field(popupScreen(), "popStarList");
        // Destroys one pop star while the others stay in the list.
        popStars.remove(0).destroy();
        frames(1);
        // The placeholder stars are cleared, then destroyed by Retry, and a new win makes new ones.
        touch(MotionEvent.ACTION_DOWN, 175 + 64, 737 + 64);
        frames(1);
        touch(MotionEvent.ACTION_UP, 175 + 64, 737 + 64);
        // Clears the static placeholder stars before the next win has to build new ones.
        PopupStar.clear();
        frames(2);
        solve();
        frames(56);
        // Reaching the new success popup shows that the destroys and the clear left the stars
        // usable.
        assertEquals(LevelTransitionPopupScreen.TYPE_SUCCEEDED, popupScreen().getType());
    }

    @Test
    public void thePopupTakesTheLastLevelIndex() {
        // A paused popup for level index 48 must be built and destroyed without throwing.
        new LevelTransitionPopupScreen(renderer, LevelTransitionPopupScreen.TYPE_PAUSED, 48, 0).destroy();
    }

    @Test
    public void nextOnTheLastLevelReloadsIt() {
        // Opening level 16 this way needs no earlier wins.
        prefs().edit().putInt("lastOpenLevelIndex0", 16).commit();
        restart();
        designLevel(16, 20);
        tap(300, 500);
        tap(300, 280);
        // Dragging left scrolls level selection so that level 16 sits in the first thumb slot,
        // which the next tap opens.
        drag(400, 300, -150, 0);
        tap(45 + 50, 160 + 50);
        assertEquals(16, renderer.levelIndex);
        solve();
        frames(55);
        // Next on the last level reloads that same level, as the checks below confirm.
        tap(460 + 64, 737 + 64);
        assertEquals(MenuTest.PLAY, mainScreen());
        assertEquals(16, renderer.levelIndex);
        assertEquals(PlayScreen.STATUS_RUNNING, playScreen().status);
    }

    @Test
    public void popupLevelsShowsTheNewProgressAndHomeGoesToStart() {
        win(0, 20);
        tap(317 + 64, 737 + 64);
        assertEquals(MenuTest.LEVELS, mainScreen());
        assertEquals(0, popup());
        List<LevelThumb> thumbs = field(field(renderer, "levelSelectionScreen"), "levelThumbs");
        assertFalse(thumbs.get(1).getIsLocked());
        assertTrue(GameTestBase.<LevelData>field(thumbs.get(0), "data").starCount > 0);

        designLevel(0, 20);
        tap(45 + 50, 160 + 50);
        solve();
        frames(55);
        // The Home button of the success popup, which also drops the play screen.
        tap(36 + 64, 737 + 64);
        assertEquals(MenuTest.START, mainScreen());
        assertEquals(0, popup());
        assertNull(field(renderer, "playScreen"));
    }

    @Test
    public void interstitialShowsAtMostOnceIn45Seconds() {
        designLevel(0, 1);
        openLevel(0);
        wasteMoves(1);
        frames(55);
        // Too soon after the start: none shown, one loaded.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.interstitialAd.isLoaded());

        // 46 seconds on, the next popup shows one and loads the next.
        Long start = field(renderer, "lastTimeOfFullScreenAd");
        // Moves the last ad time 46 seconds into the past, which is beyond the 45-second gap.
        setField(renderer, "lastTimeOfFullScreenAd", start - 46000);
        tap(250 + 64, 737 + 64);
        wasteMoves(1);
        frames(55);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());
        assertTrue(activity.interstitialAd.isLoaded());

        ad.dismiss();
        tap(250 + 64, 737 + 64);
        wasteMoves(1);
        frames(55);
        // The ad shown just before reset the timer, so this second failure shows no ad and the
        // count of shown dialogs stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pauseKeepsTheBoardAndPlayResumesIt() {
        designLevel(0, 20);
        openLevel(0);
        wasteMoves(2);
        int[] b = blank();
        // The pause button at the top of the play screen.
        tap(91, 77);
        assertEquals(TRANSITION_POPUP, popup());
        assertEquals(LevelTransitionPopupScreen.TYPE_PAUSED, popupScreen().getType());
        // The back button while it is up changes nothing.
        back();
        assertEquals(TRANSITION_POPUP, popup());
        assertNotNull(popupScreen());

        // Play on the pause popup returns to the same board, with the 2 moves already used still
        // counted.
        tap(301, 561);
        assertEquals(0, popup());
        assertEquals(PlayScreen.STATUS_RUNNING, playScreen().status);
        assertArrayEquals(b, blank());
        assertEquals(18, moves());
        wasteMoves(1);
        assertEquals(17, moves());
    }

    @Test
    public void deviceBackPausesAndThePauseButtonsActAsTheOthers() {
        designLevel(0, 20);
        openLevel(0);
        wasteMoves(2);
        back();
        assertEquals(LevelTransitionPopupScreen.TYPE_PAUSED, popupScreen().getType());
        // On the pause popup, this button acts as Retry, so the budget goes back to 20.
        tap(308, 712);
        assertEquals(0, popup());
        assertEquals(20, moves());

        back();
        // On the pause popup, this button acts as Levels, and the one at x = 106 below acts as
        // Home.
        tap(506, 712);
        assertEquals(MenuTest.LEVELS, mainScreen());
        tap(45 + 50, 160 + 50);
        back();
        tap(106, 712);
        assertEquals(MenuTest.START, mainScreen());
        assertEquals(0, popup());
    }

    @Test
    public void soundFollowsTheActivityAndTheSavedToggle() {
        controller.pause();
        assertNull(soundPool());
        controller.resume();
        assertNotNull(soundPool());

        designLevel(0, 20);
        openLevel(0);
        back();
        // The sound toggle on the pause popup; its new state is saved under isSoundOn.
        tap(554, 449);
        assertFalse(renderer.dataSource.getIsSoundOn());
        assertFalse(prefs().getBoolean("isSoundOn", true));
        tap(301, 561);
        wasteMoves(1);
        assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.block_move));

        // After a restart the saved off state is read back, and toggling it once more turns sound
        // on again.
        restart();
        assertFalse(renderer.dataSource.getIsSoundOn());
        designLevel(0, 20);
        openLevel(0);
        back();
        tap(554, 449);
        assertTrue(prefs().getBoolean("isSoundOn", false));
        tap(301, 561);
        wasteMoves(1);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.block_move));
    }

    @Test
    public void theTargetWindowEnlargesOnATapAndPlayWaitsUntilItShrinks() {
        designLevel(0, 20);
        openLevel(0);
        TargetWindow window = field(playScreen(), "targetWindow");
        // A tap on the small target window enlarges it over 25 frames, to a scale of 1.
        tap(448, 161);
        frames(25);
        assertEquals(TargetWindow.STATUS_BIG, window.status);
        assertEquals(1f, window.scale, 0.001f);

        int[] b = blank();
        // While the window is enlarged, a swipe moves no tile and costs no move.
        moveBlank(b[0] > 0 ? -1 : 1, 0);
        assertArrayEquals(b, blank());
        assertEquals(20, moves());
        // That release was on the enlarged window: it shrinks back.
        frames(25);
        assertEquals(TargetWindow.STATUS_SMALL, window.status);
        assertEquals(0.37f, window.scale, 0.001f);
        wasteMoves(1);
        assertEquals(19, moves());
    }

    @Test
    public void theHintHandSweepsOnTheFirstPlayScreenUntilTheFirstTouch() {
        designLevel(0, 20);
        openLevel(0);
        // The hint hand exists only on the first play screen and moves every frame.
        Object hand = field(playScreen(), "hand");
        assertNotNull(hand);
        float x = GameTestBase.<android.graphics.PointF>field(hand, "position").x;
        frames(3);
        assertTrue(GameTestBase.<android.graphics.PointF>field(hand, "position").x != x);

        touch(android.view.MotionEvent.ACTION_DOWN, 300, 200);
        frames(1);
        assertNull(field(playScreen(), "hand"));

        back();
        tap(506, 712);
        tap(45 + 50, 160 + 50);
        // Coming back through level selection does not bring the hand back.
        assertNull(field(playScreen(), "hand"));
    }
}
