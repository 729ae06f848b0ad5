/*
 * Shows a static help image with an invisible back area; a release inside that area is reported
 * once through isBackButtonPressed by update, which also clears enabled so later touches are
 * ignored.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.data.TextureSource;

public class HelpScreen 
{
	private static final String TAG="HelpScreen";
	
	private GL2GameSurfaceRenderer renderer;
	private InvisibleButton backButton;
	private TxtBackground bg;
	
	public boolean isPlayButtonPressed = false;
	public boolean isBackButtonPressed = false;
	public boolean enabled=false;
	
	public HelpScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		enabled=true;
		
		// Nothing is drawn for this button; draw renders only the background, and only the
		// button's touched state is used.
		this.backButton = new InvisibleButton(new PointF(50,811), new PointF(100,100));
		this.bg = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN, new PointF(0,0), renderer.textureSource.helpScreenTextures[TextureSource.HELP_SCREEN_BG]);
	}
	
	public void update()
	{
		isBackButtonPressed = false;
		// Once the back area reports a touch, the flag is raised for this frame and input is
		// disabled.
		if(this.backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			enabled = false;
			this.backButton.update();
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
    {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1);
        
        bg.draw(renderer);
        
        GLES20.glDisable(GLES20.GL_BLEND);
    }
	
	public void onTouchEvent(MotionEvent ev)
	{
		if (!enabled) return;
		
		final int action = ev.getAction();
		
		// The action is compared unmasked, so only the plain ACTION_UP of the last finger is
		// handled; downs and moves are ignored and each release is treated as a tap on the back
		// area.
		switch(action)
        {
        	case MotionEvent.ACTION_UP:
        	{
        		PointF pos = renderer.getScaledTouchLocation(ev.getX(), ev.getY());
        		backButton.onTouchEvent(pos);
        	} break;
        }
	}
	
	public void destroy()
	{
		bg.destroy();
	}
}
