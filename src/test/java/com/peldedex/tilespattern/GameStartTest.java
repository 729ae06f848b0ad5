/*
 * Checks the state right after launch. After three frames the renderer is on the start screen with
 * no popup. The level data has three categories, 4, 5 and 6 blocks a side, and the first level of
 * each has one source and one target block per cell. The first category holds 17 levels, and the
 * banner shows at the bottom centre.
 */
package com.peldedex.tilespattern;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.peldedex.tilespattern.data.LevelCategoryData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class GameStartTest extends GameTestBase {

    @Test
    public void gameStartsOnTheStartScreenWithTheLevelDataLoaded() {
        frames(3);

        assertEquals(0, mainScreen());
        assertEquals(0, popup());
        assertNotNull(field(renderer, "startScreen"));

        List<LevelCategoryData> categories = renderer.dataSource.levelCategories;
        assertEquals(3, categories.size());
        int[] sizes = {4, 5, 6};
        for (int i = 0; i < 3; i++) {
            LevelCategoryData category = categories.get(i);
            assertEquals(sizes[i], category.blockLength);
            // A side of 4 gives 16 cells, so 16 source and 16 target entries; 6 gives 36.
            int cells = sizes[i] * sizes[i];
            assertEquals(cells, category.levelDataList.get(0).sourcePlayBlockDataList.size());
            assertEquals(cells, category.levelDataList.get(0).targetPlayBlockDataList.size());
        }
        assertEquals(17, categories.get(0).levelDataList.size());

        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(Gravity.CENTER | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
    }
}
