/*
 * Shows a quit confirmation popup with yes and no hit areas over a background image. While the
 * popup is enabled, onTouchEvent hit-tests both buttons when the finger lifts. update, called per
 * frame, clears both result flags and then sets the flag of a touched button and disables further
 * input. The owner reads isYesButtonPressed or isNoButtonPressed after update.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.data.TextureSource;

public class QuitPopupScreen {
	private static final String TAG = "QuitPopupScreen";
	
	private TxtBackground bg;
	private InvisibleButton yesButton,noButton;
	public boolean isYesButtonPressed=false;
	public boolean isNoButtonPressed=false;
	private GL2GameSurfaceRenderer renderer;
	public boolean enabled=false;

	public QuitPopupScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		bg = new TxtBackground(renderer, TxtBackground.TYPE_QUIT_POPUP, new PointF(0, 450), renderer.textureSource.quitPopupScreenTextures[TextureSource.QUIT_POPUP_SCREEN_BG]);
	    yesButton = new InvisibleButton(new PointF(81,597),new PointF(80, 80));
	    noButton = new InvisibleButton(new PointF(441,597),new PointF(80, 80));
	    
	  
	    
		enabled=true;
	}

	public void update() {
		// The flags are true only for the update call that saw the touch, so the owner must read
		// them before the next update.
		isYesButtonPressed=false;
		isNoButtonPressed=false;
		if(yesButton.getIsTouched())
		{
			isYesButtonPressed=true;
			// Disabling input after the first choice stops later taps from registering another
			// one.
			enabled=false;
			yesButton.update();
			
		}
		if(noButton.getIsTouched())
		{
			isNoButtonPressed=true;
			enabled=false;
			noButton.update();
			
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
	
	
	/**
	 * Buttons are tested only on finger lift, with coordinates scaled by the renderer.
	 */
	public void onTouchEvent(MotionEvent e) {
		if(enabled){
			if (e.getAction()==MotionEvent.ACTION_UP){
					PointF touchPos = renderer.getScaledTouchLocation(e.getX(), e.getY());
					
					yesButton.onTouchEvent(touchPos);
					noButton.onTouchEvent(touchPos);
		
					
			}
		}
		
		
	}
	public void destroy()
	{
		bg.destroy();
	}
	

}
