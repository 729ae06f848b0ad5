package com.peldedex.tilespattern;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Starts GameActivity as the system does, gives its renderer a 1080x1920 surface (the GL thread
 * draws nothing under Robolectric) and drives it with frames, touches in device pixels and the
 * back button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class GameTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    protected GL2GameSurfaceRenderer renderer;
    /** Device pixels per game unit and the game area's left edge, as the surface is given. */
    protected float scale = 1.8f;
    protected float offsetX = 0;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        renderer = activity.renderer;
        surface(1080, 1920);
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    protected void surface(int width, int height) {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
        scale = Math.min(width / 600f, height / 1020f);
        offsetX = (int) ((width - scale * 600) / 2);
        frames(1);
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            renderer.onDrawFrame(null);
        }
    }

    /** A touch event at a point of the game area, given in game units, sent in device pixels. */
    protected void touch(int action, float x, float y) {
        touchPixels(action, offsetX + x * scale, y * scale);
    }

    /** A touch event at a point of the surface, in device pixels. */
    protected void touchPixels(int action, float px, float py) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        activity.glSurfaceView.dispatchTouchEvent(event);
        event.recycle();
        // The touch runs on the GL thread: wait until it has.
        CountDownLatch done = new CountDownLatch(1);
        activity.glSurfaceView.queueEvent(done::countDown);
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap with a frame after each half, as a player's tap spans frames. */
    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    protected void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        frames(1);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        frames(8);
    }

    protected void back() {
        activity.onBackPressed();
        frames(2);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void setField(Object owner, String name, Object value) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected int mainScreen() {
        return GameTestBase.<Integer>field(renderer, "mainScreenIndex");
    }

    protected int popup() {
        return GameTestBase.<Integer>field(renderer, "popupScreenIndex");
    }
}
