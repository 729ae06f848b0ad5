/*
 * Shows the level categories as pages of thumbnails that the user swipes horizontally. All thumbs
 * sit at fixed offsets inside a holder whose x, kept in the shared static thumbHolderPos, follows
 * the finger during a drag. On release, changePage picks the next, previous or same page and
 * starts a Tween. update then copies the tween's value into thumbHolderPos.x until the motion
 * finishes. A release that does not flip a page is delivered as a tap to the current page's thumbs
 * and the back area, and the next update turns the first touched thumb into selectedLevelIndex.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.component.screen.LevelCategoryThumb;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.TextureSource;
import com.peldedex.tilespattern.utils.Tween;

import java.util.ArrayList;

public class LevelCategorySelectionScreen 
{
	private static final String TAG="LevelCategorySelectionScreen";

	private static final int INVALID_POINTER_ID = -1;
	/**
	 * Thumbs per page; the page count and the index range scanned in update and onTouchEvent both
	 * derive from it.
	 */
	public static final int PER_PAGE_THUMB_COUNT = 5;
	/**
	 * Rest position of page 0; page n rests 540 units further left, at PAGE_POS.x - n*540.
	 */
	public static final PointF PAGE_POS = new PointF(70,220);
	/**
	 * Static, so it is shared by every instance and reset to PAGE_POS by each constructor.
	 */
	public static PointF thumbHolderPos = new PointF();
	
	private GL2GameSurfaceRenderer renderer;
	private TxtBackground bg;
	private InvisibleButton backButton;
	
	private Tween thumbHolderTween;
	/**
	 * Page the holder snaps to; changePage keeps it between 0 and pageCount-1 when there is at
	 * least one page.
	 */
	private int pageIndex = 0;
	private int pageCount = 0;
	
	public boolean enabled=false;	
	
	// variable for touch control 
	private float lastTouchX;
	private int mActivePointerId = INVALID_POINTER_ID;
	
	// level thumbs
	public int selectedLevelIndex = -1;
	private ArrayList<LevelCategoryThumb> levelThumbs;
	private int numIndex = 0;
	public boolean isBackButtonPressed = false;
	
	public LevelCategorySelectionScreen(GL2GameSurfaceRenderer renderer, ArrayList<LevelCategoryData> levels)
	{
		levelThumbs = new ArrayList<LevelCategoryThumb>();
		Log.d(TAG, "LevelCategorySelectionScreen created");
		this.renderer = renderer;
		
		thumbHolderPos.x = PAGE_POS.x;
		thumbHolderPos.y = PAGE_POS.y;
		
		this.bg = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN, new PointF(0,0), renderer.textureSource.levelCategorySelectionScreenTexture[TextureSource.LEVEL_CATEGORY_SELECTION_SCREEN_BG]);
		this.backButton = new InvisibleButton(new PointF(67,812), new PointF(100,100));
		
		// One number texture per category, taken by list position, so these three entries limit
		// the list to three categories.
		int numImgs[] =  new int[3];
		numImgs[0] = renderer.textureSource.levelCategorySelectionScreenTexture[TextureSource.LEVEL_CATEGORY_4X4];
		numImgs[1] = renderer.textureSource.levelCategorySelectionScreenTexture[TextureSource.LEVEL_CATEGORY_5X5];
		numImgs[2] = renderer.textureSource.levelCategorySelectionScreenTexture[TextureSource.LEVEL_CATEGORY_6X6];
		
		for(int i=0; i < levels.size(); i++)
		{
			LevelCategoryData lcd = levels.get(i);
			PointF pos = new PointF();
			// Pages are laid out 540 units apart and, since i%1 is always 0, each page holds a
			// single column with rows 190 apart; for i=6, x = 1*540 = 540 and y = 1*190 = 190.
			pos.x = (int)(Math.floor(i/PER_PAGE_THUMB_COUNT)*540 + (i%1*150));
			pos.y = (int)(Math.floor((i%PER_PAGE_THUMB_COUNT)/1)*190);
	
			LevelCategoryThumb lct = new LevelCategoryThumb(renderer, pos, lcd, numImgs[i]);
			this.levelThumbs.add(lct);
			
			// A page is counted at the first thumb of each page, giving ceil(size/5): seven
			// categories make two pages and an empty list makes none.
			if(i%PER_PAGE_THUMB_COUNT == 0) pageCount++;
		}
		
		enabled=true;
	}
	
	public void update()
	{
		isBackButtonPressed = false;
		if(backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			enabled=false;
			backButton.update();
		}
		// While a snap animation runs, its single value replaces the holder x each frame; the
		// tween is dropped once its motion finishes.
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
		// Last index on the current page: a full page ends at i+4, a shorter last page at size-1;
		// with seven thumbs on page 1, i is 5 and maxCount is 6.
		int maxCount = (this.levelThumbs.size() > (i+PER_PAGE_THUMB_COUNT))?(i+PER_PAGE_THUMB_COUNT-1):this.levelThumbs.size()-1;
		
		// Scanning stops once an index is chosen, so the first touched thumb on the page wins and
		// no thumb is checked again until selectedLevelIndex is -1.
		while(selectedLevelIndex == -1 && i <= maxCount)
    	{
    		LevelCategoryThumb lct = levelThumbs.get(i);
    		if(lct.getIsTouched())
    		{
    			selectedLevelIndex = i;
    			Log.d(TAG, "selectedLevelIndex  "+selectedLevelIndex);
    			// update the level to show the proper animation
    			lct.update();
    			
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
        
        // draw the levels
        for(int i=0; i < levelThumbs.size(); i++)
        {
        	LevelCategoryThumb lt = levelThumbs.get(i);
        	float transformedX = thumbHolderPos.x + lt.getPosition().x; 
        	// Only thumbs whose holder-adjusted x lies between -100 and 540 are drawn, which keeps
        	// the current page and anything up to 100 units past the left edge while skipping the
        	// other pages.
        	if(transformedX > -100 && transformedX < 540)
        	{
        		lt.draw(renderer);
        	}
        }        
        
        GLES20.glDisable(GLES20.GL_BLEND);
    }
	
	public void onTouchEvent(MotionEvent ev)
	{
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
		    		// The holder follows the horizontal finger step with no bound; it is brought
		    		// back onto a page only when changePage runs on release or cancel.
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
	    			// Every release starts a snap tween; when it also flips a page the release
	    			// counts as a swipe and no tap is delivered.
	    			boolean pageChangeInvoked = changePage();
		        	if(!pageChangeInvoked)
		        	{
			        	final int pointerIndex = ev.findPointerIndex(mActivePointerId);
			    		PointF pos = renderer.getScaledTouchLocation(ev.getX(pointerIndex), ev.getY(pointerIndex));
			    		// Thumb positions are relative to the holder, so the tap is shifted into
			    		// holder space; the back area gets the unshifted screen position.
			    		PointF scalePosForThumb = new PointF(pos.x - thumbHolderPos.x, pos.y - thumbHolderPos.y); // level object don't huve cam transforms
			    		
	                	int i = pageIndex * PER_PAGE_THUMB_COUNT;
	            		int maxCount = (this.levelThumbs.size() > (i+PER_PAGE_THUMB_COUNT))?(i+PER_PAGE_THUMB_COUNT-1):this.levelThumbs.size()-1;
	            		
		            	while(i <= maxCount)
		            	{
		            		LevelCategoryThumb lct = levelThumbs.get(i);
		            		lct.onTouchEvent(scalePosForThumb);
		            		i++;
		            	}
		            	
			            backButton.onTouchEvent(pos);
		        	}
		        	
	                mActivePointerId = INVALID_POINTER_ID;
	    		}
	    		break;
		    }
		    case MotionEvent.ACTION_CANCEL:
		    {
		    	// A cancelled drag still snaps the holder onto a page but delivers no tap.
		    	changePage();
		    	mActivePointerId = INVALID_POINTER_ID;
		        break;
		    }
	        case MotionEvent.ACTION_POINTER_UP: 
	        {
	        	// The lifted finger's index is packed into the action bits; if it was the active
	        	// one, the other of the first two fingers takes over and lastTouchX is reset to
	        	// avoid a jump.
	        	final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) 
	                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	            final int pointerId = ev.getPointerId(pointerIndex);
	            if (pointerId == mActivePointerId) 
	            {
	                // This was our active pointer going up. Choose a new
	                // active pointer and adjust accordingly.
	                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                final PointF pos = renderer.getScaledTouchLocation(ev.getX(newPointerIndex), ev.getY(newPointerIndex));
	                lastTouchX = pos.x;
	                mActivePointerId = ev.getPointerId(newPointerIndex);
	            }
	            break;
	        }
	    }
	}
	
	/**
	 * Offset is the page's rest x minus the holder x: over 100 moves forward, under -100 moves
	 * back. With page 0 and the holder at -60, 70 - 0 - (-60) = 130, so page 1 is chosen and the
	 * target becomes 70 - 540 = -470. At the first or last page the index stays put, but the
	 * result is still true, so that release is not a tap.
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
		thumbHolderTween = new Tween(posA,posB,100, 6);
		
		return pageChangeInvoked;
	}
	
	public void destroy()
	{
		bg.destroy();
		
		// Thumbs are destroyed and removed from the front until the list is empty.
		while(levelThumbs.size() > 0)
		{
			levelThumbs.get(0).destroy();
			levelThumbs.remove(0);
		}
	}

}
