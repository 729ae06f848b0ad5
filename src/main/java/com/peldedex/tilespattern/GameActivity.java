package com.peldedex.tilespattern;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdView;
import ads.InterstitialAd;

/**
 * The game's activity: a GLES 2.0 surface drawn by GL2GameSurfaceRenderer, with the ad banner over
 * it. Touches go to the renderer on the GL thread; the ad calls the renderer makes from the GL
 * thread act on the UI thread.
 */
public class GameActivity extends Activity
{
    private static final String TAG = "GameActivity";

    GLSurfaceView glSurfaceView;
    GL2GameSurfaceRenderer renderer;
    AdView adView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        renderer = new GL2GameSurfaceRenderer(this);

        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // The event is recycled once this returns, so the GL thread gets a copy.
                final MotionEvent copy = MotionEvent.obtain(event);
                glSurfaceView.queueEvent(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        renderer.onTouchEvent(copy);
                        copy.recycle();
                    }
                });
                return true;
            }
        });

        float density = getResources().getDisplayMetrics().density;
        adView = new AdView(this);
        interstitialAd = new InterstitialAd(this);
        // The first interstitial is ready by the time the renderer may show one.
        interstitialAd.load();

        FrameLayout layout = new FrameLayout(this);
        layout.addView(glSurfaceView);
        layout.addView(adView, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density),
                Gravity.CENTER | Gravity.BOTTOM));
        setContentView(layout);
    }

    /**
     * The back button goes to the game, which decides what it means, so it never closes the
     * activity by itself.
     */
    @Override
    public void onBackPressed()
    {
        renderer.onBackPressed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        glSurfaceView.onPause();
        renderer.onSurfacePaused();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        glSurfaceView.onResume();
        renderer.onSurfaceResumed();
    }

    public void showHideAdView(final boolean show)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                adView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void changeAdPosition(final int gravity)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
                params.gravity = gravity;
                adView.setLayoutParams(params);
            }
        });
    }

    public void triggerInterstitialAdLoad()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.load();
            }
        });
    }

    public void showInterstitial()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }
        });
    }
}
