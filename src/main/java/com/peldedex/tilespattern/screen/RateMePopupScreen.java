/*
 * Shows a rating request popup with three hit areas: right now, later on and already rated. While
 * the popup is enabled, onTouchEvent hit-tests all three when the finger lifts. update, called per
 * frame, clears the result flags, then sets the flag of each touched button and disables further
 * input; right now also opens the store link. The owner reads the public flags after update to
 * decide what follows.
 */
package com.peldedex.tilespattern.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.data.TextureSource;

public class RateMePopupScreen {
	private static final String TAG = "RateMePopupScreen";
	
	private TxtBackground bg;
	private InvisibleButton rightNow,laterOn,alreadyRated;
	public boolean isRightNowButtonPressed=false;
	public boolean isLaterOnButtonPressed=false;
	public boolean isAlreadyRatedPressed=false;
	private GL2GameSurfaceRenderer renderer;
	public boolean enabled=false;

	public RateMePopupScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		bg = new TxtBackground(renderer, TxtBackground.TYPE_QUIT_POPUP, new PointF(0, 450), renderer.textureSource.rateMePopupScreenTextures[TextureSource.RATE_ME_POPUP_SCREEN_BG]);
	    rightNow= new InvisibleButton(new PointF(32,634),new PointF(250,80));
	    laterOn= new InvisibleButton(new PointF(320,634),new PointF(250,80));
	    alreadyRated = new InvisibleButton(new PointF(176,745),new PointF(250, 80));
		enabled=true;
	}

	public void update() {
		// The flags are true only for the update call that saw the touch, so the owner must read
		// them before the next update.
		isRightNowButtonPressed=false;
		isLaterOnButtonPressed=false;
		isAlreadyRatedPressed=false;
		// The buttons are checked in the order later on, already rated, right now. Each touched
		// one sets its own flag and disables the popup.
		if(laterOn.getIsTouched())
		{
			isLaterOnButtonPressed=true;
			enabled=false;
			laterOn.update();
			
		}
		if(alreadyRated.getIsTouched())
		{
			isAlreadyRatedPressed=true;
			enabled=false;
			alreadyRated.update();
			
		}	
		if(rightNow.getIsTouched())
		{
			isRightNowButtonPressed=true;
			enabled=false;
			rightNow.update();
			
			// open the store page of the game
			Uri uri = Uri.parse("market://details?id=com.peldedex.tilespattern");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// With no app for store links the game still ends as for the other choices.
			try {
				// The activity is started from the renderer's context.
				renderer.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			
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
	 * All three buttons are tested on each finger lift while the popup is enabled.
	 */
	public void onTouchEvent(MotionEvent e) {
		if(enabled){
			if (e.getAction()==MotionEvent.ACTION_UP){
					PointF touchPos = renderer.getScaledTouchLocation(e.getX(), e.getY());
					
					laterOn.onTouchEvent(touchPos);
					rightNow.onTouchEvent(touchPos);
					alreadyRated.onTouchEvent(touchPos);
					
			}
		}
		
		
	}
	public void destroy()
	{
		bg.destroy();
	}
	

}
