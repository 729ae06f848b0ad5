/*
 * Shows a full-screen credits page with a back button and a details panel that scrolls upward on
 * its own, can be dragged vertically with one finger, and wraps around at both ends. The host
 * passes touch events to onTouchEvent, then calls update once per frame, then draw. update checks
 * the back button's touched state, which is set from the release position given in onTouchEvent.
 * It also checks mActivePointerId to choose between auto-scroll and a user drag. Once the back
 * button reports a touch, enabled is cleared and later touches are ignored.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.component.screen.Button;
import com.peldedex.tilespattern.component.screen.CreditDetails;
import com.peldedex.tilespattern.data.TextureSource;

public class CreditScreen
{
	private static final String TAG="CreditScreen";
	
	private GL2GameSurfaceRenderer renderer;
	private TxtBackground background;
	private Button backButton;
	private CreditDetails creditDetails;
	
	/**
	 * Reset to false at the start of every update and set again only in the frame where the back
	 * button reports a touch, so callers must read it after update.
	 */
	public boolean isBackButtonPressed = false;
	/**
	 * Cleared once the back button fires; onTouchEvent then returns at once, so no further drags
	 * or taps reach the screen.
	 */
	public boolean enabled=true;
	
	/**
	 * Scaled y of the previous touch sample; each move event scrolls by the difference from it.
	 */
	private float lastTouchY;
	private static final int INVALID_POINTER_ID = -1;
	/**
	 * Id of the finger driving the drag, or INVALID_POINTER_ID when none is down; update
	 * auto-scrolls only while it is invalid.
	 */
	private int mActivePointerId = INVALID_POINTER_ID;
	
	public CreditScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		
		this.background = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN, new PointF(0,0), renderer.textureSource.creditScreenTextures[TextureSource.CREDIT_SCREEN_BG]);
		this.backButton = new Button(renderer, Button.TYPE_BACK, new PointF(20,860), renderer.textureSource.creditScreenTextures[TextureSource.CREDIT_BACK_BUTTON]);
		this.creditDetails = new CreditDetails(renderer, new PointF(40,150));
	}
	
	public void update()
	{
		isBackButtonPressed = false;
		if(this.backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			this.backButton.update();
			enabled = false;
		}
		
		// if user is not dragging the view we automatically scroll the credit details view
		if(mActivePointerId == INVALID_POINTER_ID)
		{
			// Scrolls up one unit per frame; once the whole panel has passed above the top (y
			// below -height) it restarts at 960, so with height 800 the wrap happens when y
			// reaches -801.
			creditDetails.position.y -= 1;
			if(creditDetails.position.y < -creditDetails.height) 
				creditDetails.position.y = 960;
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
    {
		// Blending, texture unit 0 and an alpha of 1 are set before the children draw and blending
		// is turned off afterwards; drawing background, details, then button puts the button on
		// top of the panel.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1);
        
        background.draw(renderer);
        creditDetails.draw(renderer);
        backButton.draw(renderer);
        
        GLES20.glDisable(GLES20.GL_BLEND);
    }
	
	public void onTouchEvent(MotionEvent ev)
	{
		if (!enabled) return;
		
		final int action = ev.getAction();
    	switch (action & MotionEvent.ACTION_MASK) 
	    {
		    case MotionEvent.ACTION_DOWN:
		    {
	    		// Touch coordinates are converted to the renderer's scaled space so they match the
	    		// positions used for drawing.
	    		PointF pos = renderer.getScaledTouchLocation(ev.getX(), ev.getY());
	    		lastTouchY = pos.y;
		    	
	            // Remember where we started (for dragging)
		    	mActivePointerId = ev.getPointerId(0);
	    		break;
		    }
		    case MotionEvent.ACTION_MOVE: 
		    {
                // Find the index of the active pointer and fetch its position
	    		if(mActivePointerId != INVALID_POINTER_ID)
	    		{
	    			final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                    // A step that would push y past 960 jumps the panel to -height, and one that
                    // would take it above -height jumps it to 960; with height 800, y 955 and dy
                    // 10, the panel lands at -800.
                    PointF pos = renderer.getScaledTouchLocation(ev.getX(pointerIndex), ev.getY(pointerIndex));
	                //Calculate the distance moved
	                float dy = pos.y - lastTouchY;
	                
	            	// set the positon of the details view
	                if(creditDetails.position.y + dy > 960) creditDetails.position.y = -creditDetails.height;
	            	else if(creditDetails.position.y + dy < -creditDetails.height) creditDetails.position.y = 960;
	            	else creditDetails.position.y += dy;
	                
	                //Remember this touch position for the next move event
	            	lastTouchY = pos.y;
	    		}
		        break;
		    }
	        case MotionEvent.ACTION_UP:
		    {
		    	if(mActivePointerId != INVALID_POINTER_ID)
	    		{
		        	final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                    PointF pos = renderer.getScaledTouchLocation(ev.getX(pointerIndex), ev.getY(pointerIndex));
                    // The back button is only given the release position, so a tap is recognised
                    // when the finger lifts.
                    backButton.onTouchEvent(pos);
                    
                    // Clearing the pointer hands scrolling back to the automatic motion in update.
                    mActivePointerId = INVALID_POINTER_ID;
	    		}
	    		break;
		    }
		    case MotionEvent.ACTION_CANCEL:
		    {
		    	// A cancelled gesture ends the drag without passing a tap to the button.
		    	mActivePointerId = INVALID_POINTER_ID;
		        break;
		    }
	        case MotionEvent.ACTION_POINTER_UP: 
	        {
	        	// The lifted finger's index is packed into the action bits and extracted with the
	        	// mask and shift.
	        	final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) 
	                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	            final int pointerId = ev.getPointerId(pointerIndex);
	            if (pointerId == mActivePointerId) 
	            {
	                // This was our active pointer going up. Choose a new
	                // active pointer and adjust accordingly.
	                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                // Only two fingers are considered: the other one (index 1 or 0) takes over,
	                // and lastTouchY is reset to its position so the next move does not jump by
	                // the gap between the fingers.
	                final PointF pos = renderer.getScaledTouchLocation(ev.getX(newPointerIndex), ev.getY(newPointerIndex));
	                lastTouchY = pos.y;
	                mActivePointerId = ev.getPointerId(newPointerIndex);
	            }
	            break;
	        }
	    }
	}
	
	public void destroy()
	{
		background.destroy();
		backButton.destroy();
		creditDetails.destroy();
	}
}
