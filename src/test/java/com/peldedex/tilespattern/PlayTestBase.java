package com.peldedex.tilespattern;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.peldedex.tilespattern.component.play.PlayBlock;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.data.PlayBlockData;
import com.peldedex.tilespattern.screen.PlayScreen;

import java.util.ArrayList;

/**
 * Plays 4x4 levels of a known design: fifteen tiles of one colour and the blank, which the target
 * wants in the bottom-right corner. However PlayScreen shuffles it, the level is solved by moving
 * the blank there, so the moves a solution takes are known.
 */
public abstract class PlayTestBase extends GameTestBase {
    static final int SIZE = 4, CELL = 145, LEFT = 82, TOP = 379;

    protected void designLevel(int level, int move) {
        LevelData data = renderer.dataSource.levelCategories.get(0).levelDataList.get(level);
        data.move = move;
        data.successStars = new int[] {move / 4, move / 2, move, 0, 0};
        data.sourcePlayBlockDataList = blocks();
        data.targetPlayBlockDataList = blocks();
    }

    private static ArrayList<PlayBlockData> blocks() {
        ArrayList<PlayBlockData> list = new ArrayList<>();
        for (int i = 0; i < SIZE * SIZE; i++) {
            list.add(new PlayBlockData(i == SIZE * SIZE - 1 ? 0 : 1));
        }
        return list;
    }

    /** From the start screen to the play screen of a 4x4 level, as a player taps there. */
    protected void openLevel(int level) {
        tap(300, 500);
        tap(300, 280);
        tap(45 + (level % 4) * 130 + 50, 160 + (level / 4) * 155 + 50);
    }

    protected PlayScreen playScreen() {
        return field(renderer, "playScreen");
    }

    protected int moves() {
        return GameTestBase.<Integer>field(playScreen(), "moveCount");
    }

    /** Row and column of the blank cell. */
    protected int[] blank() {
        PlayBlock[][] blocks = field(playScreen(), "playBlocks");
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (blocks[r][c].colourCode == 0) {
                    return new int[] {r, c};
                }
            }
        }
        throw new AssertionError("no blank cell");
    }

    /** Swipes the tile at (row, column) by (dx, dy) units, a frame after each half. */
    protected void swipe(int row, int column, float dx, float dy) {
        float x = LEFT + column * CELL, y = TOP + row * CELL;
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        frames(1);
    }

    /** Moves the blank one cell by (dr, dc): the tile there is swiped into it. */
    protected void moveBlank(int dr, int dc) {
        int[] b = blank();
        swipe(b[0] + dr, b[1] + dc, -dc * 60, -dr * 60);
    }

    /** Moves the blank to the bottom-right corner, which solves the level. */
    protected void solve() {
        int[] b = blank();
        if (b[0] == SIZE - 1 && b[1] == SIZE - 1) {
            moveBlank(-1, 0);
            b = blank();
        }
        for (int c = b[1]; c < SIZE - 1; c++) moveBlank(0, 1);
        for (int r = b[0]; r < SIZE - 1; r++) moveBlank(1, 0);
    }

    /** The moves solve() takes from the board as it is. */
    protected int movesToSolve() {
        int[] b = blank();
        int distance = (SIZE - 1 - b[0]) + (SIZE - 1 - b[1]);
        return distance == 0 ? 2 : distance;
    }

    /** Moves that leave the level unsolved: the blank goes up, or down from the top row. */
    protected void wasteMoves(int count) {
        for (int i = 0; i < count; i++) {
            moveBlank(blank()[0] > 0 ? -1 : 1, 0);
        }
    }

    protected SharedPreferences prefs() {
        return activity.getSharedPreferences(activity.getString(R.string.savedPref), Context.MODE_PRIVATE);
    }

    /** Ends this run of the game and starts a new one, as a player reopens it. */
    protected void restart() {
        stopGame();
        startGame();
    }
}
