package com.peldedex.tilespattern;

import android.view.MotionEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DisplayFitTest extends GameTestBase {

    /** Taps where the renderer's viewport draws the game point (x, y). */
    private void tapDrawn(float x, float y) {
        int left = field(renderer, "projectedScreenX");
        int bottom = field(renderer, "projectedScreenY");
        int width = field(renderer, "projectedScreenWidth");
        int height = field(renderer, "projectedScreenHeight");
        int surfaceHeight = field(renderer, "deviceScreenHeight");
        // GL's viewport y counts from the bottom; touches count from the top.
        float px = left + x * width / 600f;
        float py = surfaceHeight - bottom - height + y * height / 1020f;
        touchPixels(MotionEvent.ACTION_DOWN, px, py);
        frames(1);
        touchPixels(MotionEvent.ACTION_UP, px, py);
        frames(2);
    }

    @Test
    public void tapsReachTheDrawnControlsOnNarrowAndWideSurfaces() {
        // Narrow (1080x1920): just inside the top edge of Play.
        tapDrawn(300, 455);
        assertEquals(MenuTest.CATEGORIES, mainScreen());

        // The surface turns wide (1200x1920): just inside the top edge of the 4x4 thumb.
        renderer.onSurfaceChanged(null, 1200, 1920);
        frames(1);
        tapDrawn(300, 225);
        assertEquals(MenuTest.LEVELS, mainScreen());
        assertEquals(0, renderer.levelCategoryIndex);
    }
}
