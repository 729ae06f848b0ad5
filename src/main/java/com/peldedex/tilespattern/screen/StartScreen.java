/*
 * Turns a released touch into a press flag that the renderer reads for one update. onTouchEvent
 * marks hit areas on ACTION_UP. The next update() takes the first marked area, in play, help,
 * credits order, sets its public flag, clears that area's mark and turns enabled off, so no later
 * touch registers. draw() only renders the background.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.data.TextureSource;

/**
 * Start image with invisible Play, Help and Credits hit areas over it.
 */
public class StartScreen
{
	private static final String TAG="StartScreen";
	
	private GL2GameSurfaceRenderer renderer;
	private InvisibleButton playButton, helpButton, creditButton;
	private TxtBackground bg;
	
	public boolean isPlayButtonPressed = false;
	public boolean isHelpButtonPressed = false;
	public boolean isCreditButtonPressed = false;
	/**
	 * Public so the owner can switch touch handling off and on; update() also clears it once a
	 * press is taken.
	 */
	public boolean enabled=false;
	
	public StartScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		enabled=true;
		
		// Hit areas only: 200x100 each, one above the other, in scaled touch coordinates.
		this.playButton = new InvisibleButton(new PointF(200,450), new PointF(200,100));
		this.helpButton = new InvisibleButton(new PointF(200,600), new PointF(200,100));
		this.creditButton = new InvisibleButton(new PointF(200,750), new PointF(200,100));
		this.bg = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN, new PointF(0,0), renderer.textureSource.startScreenTextures[TextureSource.START_SCREEN_BG]);
	}
	
	public void update()
	{
		// Reset each update, so a flag marks a single frame.
		isPlayButtonPressed = false;
		isHelpButtonPressed = false;
		isCreditButtonPressed = false;
		// The else-if chain takes at most one press per update, and clearing that area's mark
		// keeps the same touch from firing again on the next update.
		if(this.playButton.getIsTouched())
		{
			isPlayButtonPressed = true;
			enabled = false;
			this.playButton.update();
		}
		else if(this.helpButton.getIsTouched())
		{
			isHelpButtonPressed = true;
			enabled = false;
			this.helpButton.update();
		}
		else if(this.creditButton.getIsTouched())
		{
			isCreditButtonPressed = true;
			enabled = false;
			this.creditButton.update();
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
    {
		// Blending is turned on just for the background and off again afterwards, so later draws
		// start with it off.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1);
        
        bg.draw(renderer);
        
        GLES20.glDisable(GLES20.GL_BLEND);
    }
	
	public void onTouchEvent(MotionEvent ev)
	{
		// Disabled while the quit popup is over it.
		if (!enabled) return;
		
		// Only the release is tested, at its own point. A finger that lands on an area and lifts
		// outside it is no hit, while one that lifts inside is. Pixels are mapped to game units
		// first.
		if(ev.getAction() == MotionEvent.ACTION_UP)
        {
    		PointF pos = renderer.getScaledTouchLocation(ev.getX(), ev.getY());
    		playButton.onTouchEvent(pos);
    		helpButton.onTouchEvent(pos);
    		creditButton.onTouchEvent(pos);
        }
	}
	
	/**
	 * Only the background holds GL resources; the hit areas have none.
	 */
	public void destroy()
	{
		bg.destroy();
	}
}
