/*
 * Shows the playable levels as horizontally swiped pages of sixteen thumbnails in a 4 by 4 grid,
 * with a textured back button. Thumbs keep fixed offsets inside a holder whose x lives in the
 * shared static thumbHolderPos. Drags move the holder directly, and each release or cancel runs
 * changePage, whose Tween update replays until the holder rests on a page. A release that does not
 * flip a page becomes a tap for the current page's unlocked thumbs and the back button. The next
 * update turns the first touched unlocked thumb into selectedLevelIndex and clears enabled.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.component.screen.Button;
import com.peldedex.tilespattern.component.screen.LevelThumb;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.data.TextureSource;
import com.peldedex.tilespattern.utils.Tween;

import java.util.ArrayList;

public class LevelSelectionScreen 
{

	private static final String TAG="LevelSelectionScreen";

	private static final int INVALID_POINTER_ID = -1;
	/**
	 * Four columns by four rows per page; the layout, page count and per-page scan ranges all
	 * derive from it.
	 */
	public static final int PER_PAGE_THUMB_COUNT = 16;
	/**
	 * Rest position of page 0; page n rests at PAGE_POS.x - n*540.
	 */
	public static final PointF PAGE_POS = new PointF(45,160);
	/**
	 * Static, so every instance shares it, and each constructor resets it to PAGE_POS, dropping
	 * any earlier page offset.
	 */
	public static PointF thumbHolderPos = new PointF();
	
	private GL2GameSurfaceRenderer renderer;
	private TxtBackground bg;
	private Button backButton;
	
	private Tween thumbHolderTween;
	/**
	 * Index of the page the holder snaps to; changePage keeps it between 0 and pageCount-1.
	 */
	private int pageIndex = 0;
	private int pageCount = 0;
	
	/**
	 * Cleared when the back button or a level is chosen; onTouchEvent ignores all input while it
	 * is false.
	 */
	public boolean enabled=false;	
	
	// variable for touch control 
	private float lastTouchX;
	/**
	 * Id of the finger driving the drag, or INVALID_POINTER_ID; move and up events do nothing
	 * while no drag is active.
	 */
	private int mActivePointerId = INVALID_POINTER_ID;
	
	// level thumbs
	public int selectedLevelIndex = -1;
	private ArrayList<LevelThumb> levelThumbs;
	private int numIndex = 0;
	/**
	 * True only for the update call in which the back button's touch is seen; update resets it
	 * first.
	 */
	public boolean isBackButtonPressed = false;
	
	public LevelSelectionScreen(GL2GameSurfaceRenderer renderer, ArrayList<LevelData> levels)
	{
		levelThumbs = new ArrayList<LevelThumb>();
		Log.d(TAG, "LevelSelectionScreen created");
		this.renderer = renderer;
		
		thumbHolderPos.x = PAGE_POS.x;
		thumbHolderPos.y = PAGE_POS.y;
		
		this.bg = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN, new PointF(0,0), renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_SELECTION_SCREEN_BG]);
		this.backButton = new Button(renderer, Button.TYPE_BACK, new PointF(20,790), renderer.textureSource.levelSelectionScreenTexture[TextureSource.BACK_BUTTON]);
			
		// numImgs[k] is LEVEL_NUM_(k+1), so the 41 entries cover LEVEL_NUM_1 to LEVEL_NUM_41 and at
		// most 41 levels fit.
		int numImgs[] =  new int[41];
		numImgs[0] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_1];
		numImgs[1] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_2];
		numImgs[2] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_3];
		numImgs[3] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_4];
		
		numImgs[4] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_5];
		numImgs[5] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6];
		numImgs[6] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_7];
		numImgs[7] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_8];
		
		numImgs[8] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_9];
		numImgs[9] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_10];
		numImgs[10] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_11];
		numImgs[11] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_12];
		numImgs[12] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_13];
		numImgs[13] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_14];
		numImgs[14] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_15];
		numImgs[15] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_16];
		
		numImgs[16] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_17];
		numImgs[17] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_18];
		numImgs[18] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_19];
		numImgs[19] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_20];
		numImgs[20] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_21];
		numImgs[21] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_22];
		numImgs[22] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_23];
		numImgs[23] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_24];
		
		numImgs[24] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_25];
		numImgs[25] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_26];
		numImgs[26] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_27];
		numImgs[27] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_28];
		
		numImgs[28] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_29];
		numImgs[29] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_30];
		numImgs[30] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_31];
		numImgs[31] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_32];
				
		numImgs[32] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_33];
		numImgs[33] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_34];
		numImgs[34] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_35];
		numImgs[35] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_36];
		numImgs[36] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_37];
		numImgs[37] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_38];
		numImgs[38] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_39];
		numImgs[39] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40];
		
		numImgs[40] = renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_41];
		
		for(int i=0; i < levels.size(); i++)
		{
			LevelData ld = levels.get(i);
			Log.d(TAG, " level size " + i);
			PointF pos = new PointF();
			// Each page is 540 units wide, with four columns 130 apart and rows 155 apart; for
			// i=21, page 1 gives x = 540 + (21%4)*130 = 670 and y = floor(5/4)*155 = 155.
			pos.x = (int)(Math.floor(i/PER_PAGE_THUMB_COUNT)*540 + (i%4*130));
			pos.y = (int)(Math.floor((i%PER_PAGE_THUMB_COUNT)/4)*155);
			LevelThumb lt = new LevelThumb(renderer, pos, ld, numImgs[i]);
			this.levelThumbs.add(lt);
			
			// A page is counted at each page's first thumb, so pageCount is ceil(size/16): 20
			// levels give 2 pages, an empty list gives 0.
			if(i%PER_PAGE_THUMB_COUNT == 0) pageCount++;
		}
		
		enabled=true;
	}
	
	public void update()
	{
		isBackButtonPressed = false;
		// The back button is handed release positions in onTouchEvent; once it reports a touch,
		// the flag is raised for this frame, input is disabled and the button is updated.
		if(backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			enabled=false;
			backButton.update();
		}
		
		// Each frame the tween's single value becomes the holder x, and the tween is dropped once
		// its motion finishes, leaving thumbHolderTween null until the next release.
		if(thumbHolderTween != null) 
		{
			thumbHolderTween.update();
			
			thumbHolderPos.x = thumbHolderTween.positions[0];
			
			if(thumbHolderTween.isMotionFinished) 
			{
				thumbHolderTween = null;
			}
		}
		
		int i = pageIndex * PER_PAGE_THUMB_COUNT;
		// Last index on the current page: i+15 when a full page follows, otherwise size-1; with 20
		// levels on page 1, i is 16 and maxCount is 19, so four thumbs are checked.
		int maxCount = (this.levelThumbs.size() > (i+PER_PAGE_THUMB_COUNT))?(i+PER_PAGE_THUMB_COUNT-1):this.levelThumbs.size()-1;
		
		// Locked thumbs are never selected, and once an index is set the loop stops running, so
		// the first touched unlocked thumb on the page wins.
		while(selectedLevelIndex == -1 && i <= maxCount)
    	{
    		LevelThumb lt = levelThumbs.get(i);
    		if(!lt.getIsLocked() && lt.getIsTouched())
    		{
    			selectedLevelIndex = i;
    			
    			// update the level to show the proper animation
    			lt.update();
    			
    			enabled=false;
    		}
    		
    		i++;
    	}
	}
	
	public int getSelectedLevelIndex()
	{
		return this.selectedLevelIndex;
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
    {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1);
        
        bg.draw(renderer);
        backButton.draw(renderer);
        
        // draw the levels
        for(int i=0; i < levelThumbs.size(); i++)
        {
        	LevelThumb lt = levelThumbs.get(i);
        	float transformedX = thumbHolderPos.x + lt.getPosition().x; 
        	// Thumbs are culled by their holder-adjusted x: only those past -100 and before 540
        	// are drawn, so during a swipe the neighbouring page shows as it slides in while other
        	// pages are skipped.
        	if(transformedX > -100 && transformedX < 540)
        	{
        		lt.draw(renderer);
        	}
        }        
        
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
		    	PointF pos = renderer.getScaledTouchLocation(ev.getX(), ev.getY());
	    		lastTouchX = pos.x;
		    	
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
		    		// The holder follows the finger's horizontal movement with no bound; page
		    		// limits are applied only by changePage on release or cancel.
		    		PointF pos = renderer.getScaledTouchLocation(ev.getX(pointerIndex), ev.getY(pointerIndex));

	                //Calculate the distance moved
	                float dx = pos.x - lastTouchX;
	                
	            	// set the position of the thumb holder
            		thumbHolderPos.x += dx;
                	
	                //Remember this touch position for the next move event
	            	lastTouchX = pos.x;
	    		}
		        break;
		    }
	        case MotionEvent.ACTION_UP:
		    {
		    	if(mActivePointerId != INVALID_POINTER_ID)
	    		{
		        	// changePage always starts a snap tween; a true result means the release was a
		        	// swipe, so it is not delivered as a tap.
		        	boolean pageChangeInvoked = changePage();
		        	if(!pageChangeInvoked)
		        	{
			        	final int pointerIndex = ev.findPointerIndex(mActivePointerId);
			    		PointF pos = renderer.getScaledTouchLocation(ev.getX(pointerIndex), ev.getY(pointerIndex));
			    		// Thumbs are positioned relative to the holder, so the release point is
			    		// shifted by thumbHolderPos; the back button gets the screen position
			    		// unchanged.
			    		PointF scalePosForThumb = new PointF(pos.x - thumbHolderPos.x, pos.y - thumbHolderPos.y); // level object don't huve cam transforms
			    		
	                	int i = pageIndex * PER_PAGE_THUMB_COUNT;
	            		int maxCount = (this.levelThumbs.size() > (i+PER_PAGE_THUMB_COUNT))?(i+PER_PAGE_THUMB_COUNT-1):this.levelThumbs.size()-1;
	            		
		            	while(i <= maxCount)
		            	{
		            		LevelThumb lt = levelThumbs.get(i);
		            		// Locked thumbs do not receive the tap.
		            		if(!lt.getIsLocked()) lt.onTouchEvent(scalePosForThumb);
		            		i++;
		            	}
		            	
			            backButton.onTouchEvent(pos);
		        	}
		        	
	                // Ending the drag here means later move events are ignored until the next
	                // ACTION_DOWN.
	                mActivePointerId = INVALID_POINTER_ID;
	    		}
	    		break;
		    }
		    case MotionEvent.ACTION_CANCEL:
		    {
		    	// A cancel snaps the holder back onto a page but never produces a tap.
		    	changePage();
		    	mActivePointerId = INVALID_POINTER_ID;
		        break;
		    }
	        case MotionEvent.ACTION_POINTER_UP: 
	        {
	        	// The lifted finger's index is packed into the action bits and unpacked with the
	        	// mask and shift.
	        	final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) 
	                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	            final int pointerId = ev.getPointerId(pointerIndex);
	            if (pointerId == mActivePointerId) 
	            {
	                // This was our active pointer going up. Choose a new
	                // active pointer and adjust accordingly.
	                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                // With only two fingers considered, the remaining one (index 1 or 0) takes
	                // over; lastTouchX is reset to it so the holder does not jump by the distance
	                // between the fingers.
	                final PointF pos = renderer.getScaledTouchLocation(ev.getX(newPointerIndex), ev.getY(newPointerIndex));
	                lastTouchX = pos.x;
	                mActivePointerId = ev.getPointerId(newPointerIndex);
	            }
	            break;
	        }
	    }
	}
	
	/**
	 * Compares the holder x with the current page's rest x: an offset over 100 moves to the next
	 * page, under -100 to the previous one, anything between stays. With page 0 and the holder
	 * dragged to -70, 45 - 0 - (-70) = 115, so pageIndex becomes 1 and the tween heads for 45 -
	 * 540 = -495. On the first or last page the index is unchanged but the result is still true,
	 * so that release is not a tap.
	 */
	private boolean changePage()
	{
		boolean pageChangeInvoked = false;
		
		// change page
    	if(PAGE_POS.x - (pageIndex*540) - thumbHolderPos.x > 100)
    	{
    		if(pageIndex < pageCount-1) pageIndex ++; 
    		pageChangeInvoked = true;
    	}
    	else if(PAGE_POS.x - (pageIndex*540) - thumbHolderPos.x < -100)
    	{
    		if(pageIndex >0) pageIndex -- ; 
    		pageChangeInvoked = true;
    	}
    	
    	float posA[] = new float[1];
		posA[0] = thumbHolderPos.x;
		float posB[] = new float[1];
		posB[0] = PAGE_POS.x - (pageIndex*540);
		// The tween runs from the current holder x to the chosen page's rest x; update copies its
		// value into thumbHolderPos.x each frame.
		thumbHolderTween = new Tween(posA,posB,100, 6);
		
		return pageChangeInvoked;
	}
	
	public void destroy()
	{
		bg.destroy();
		backButton.destroy();
		
		// Thumbs are destroyed and removed from the front until the list is empty.
		while(levelThumbs.size() > 0)
		{
			levelThumbs.get(0).destroy();
			levelThumbs.remove(0);
		}
	}
}
