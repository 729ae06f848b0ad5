/*
 * Runs one sliding-tile puzzle level. loadLevel builds a grid of target blocks from the level's
 * target list and a shuffled grid of play blocks, and takes the block with colour code 0 as the
 * blank. onTouchEvent only records touch-down and touch-up positions and flags. update, called
 * once per frame, turns those records into a selection and a swipe, swaps the selected block with
 * an adjacent blank, spends a move and compares the grid with the target. After a match or a spent
 * move budget, update waits 50 frames before setting SUCCEED (with a star count) or FAILED.
 * loadLevel must run before update, draw, onTouchEvent or destroy, because they use the grids, box
 * and target window that it creates.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.component.play.BlockHolder;
import com.peldedex.tilespattern.component.play.Hand;
import com.peldedex.tilespattern.component.play.PlayBlock;
import com.peldedex.tilespattern.component.play.TargetBlock;
import com.peldedex.tilespattern.component.play.TargetWindow;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.data.PlayBlockData;
import com.peldedex.tilespattern.data.TextureSource;
import com.peldedex.tilespattern.utils.DecoratedNumberView;
import com.peldedex.tilespattern.utils.Tween;

import java.util.ArrayList;
import java.util.Collections;

public class PlayScreen {
	/**
	 * Status values. update moves RUNNING to MATCH or DID_NOT_MATCH, and then after a delay to
	 * SUCCEED or FAILED. pause and resume switch between PAUSE and RUNNING.
	 */
	public static final int STATUS_RUNNING =0;
	public static final int STATUS_PAUSE =1;
	public static final int STATUS_TO_SHOW_HELP =2;
	public static final int STATUS_FAILED =3;
	public static final int STATUS_DID_NOT_MATCH =4;
	public static final int STATUS_MATCH =5;
	public static final int STATUS_SUCCEED =6;
		/**
		 * Public, and also returned by getStatus. The owner polls it after update to react to
		 * pause, success or failure.
		 */
		public int status;
		private static final String TAG = "PlayScreen";
		private DecoratedNumberView moveNumView;
		private LevelCategoryData levelCategoryData;
		private PlayBlock selectedPlayBlock;
		private PlayBlock[][] playBlocks;
		private TargetBlock targetBlock;
		private TargetBlock[][] targetBlocks;
		/**
		 * Counts loadLevel calls on this instance. Together with the renderer-wide instance count,
		 * it limits the hint hand to the first load of the first PlayScreen.
		 */
		private int objectCount;
		private GL2GameSurfaceRenderer renderer;
		private ArrayList<PlayBlock> playBlockList = new ArrayList<PlayBlock>();

		/**
		 * Gates onTouchEvent. pause clears it; resume, reset and loadLevel set it again.
		 */
		public boolean enabled=false;
		private TxtBackground box;
		private PointF touchDownPos;
		private PointF touchUpPos;
		private float dis;
		/**
		 * Set to 1, 2 or 3 when a match is scored. If the remaining moves exceed all three
		 * thresholds, it keeps its previous value (0 on a new screen).
		 */
		public int successStar=0;
		private float angle;
		public PlayScreen(GL2GameSurfaceRenderer renderer)
		{
			Log.d(TAG, "PlayScreen created");
			this.renderer = renderer;
			// Counts PlayScreen instances on the shared renderer. The hint in loadLevel is shown
			// only while this count is 1.
			renderer.playScreenObjectCount=renderer.playScreenObjectCount+1;
		    bg = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN,
			new PointF(0, 0), renderer.textureSource.playScreenTextures[TextureSource.PLAY_SCREEN_BG]);
		    
		     pauseButton = new InvisibleButton(new PointF(46,32),new PointF(90, 90));
		     enabled=true;	
		}
		private int[] array;
		/**
		 * Turn point of the hint hand's slide. update compares the hand's x with it to restart the
		 * loop.
		 */
		private float lastPosOfHand;
		private boolean isMotionFinished;
		private Tween targetWindowTween;
		private TargetWindow targetWindow;
		private BlockHolder playBlockHolder;
		private BlockHolder targetBlockHolder;
		private int column;
		private int row;
		/**
		 * False from the moment the target window starts growing until it has shrunk again. While
		 * false, touch-downs, swipes and the pause button are ignored.
		 */
		private boolean playItemActive=true;
		private Hand hand;
		private LevelData levelData;
		/**
		 * The block with colour code 0. Blocks move only by swapping with it, and the hint hand is
		 * placed relative to it.
		 */
		private PlayBlock blankPlayBlock;
		private InvisibleButton pauseButton;
		/**
		 * Builds all per-level objects from scratch and leaves the screen RUNNING with the full
		 * move budget.
		 */
		public void loadLevel(LevelCategoryData levelCategoryData, LevelData levelData){
			
			objectCount=objectCount+1;
			this.levelCategoryData = levelCategoryData;
			this.levelData = levelData;
			selectedPlayBlock = null;
			moveCount = levelData.move;	
			
			moveNumView = new DecoratedNumberView(renderer, 60,163,
					moveCount, renderer.textureSource.decoratedNumberTextures,
					64,128,60,90,
					1,3
					);
			// Both grids are square, blockLength by blockLength. List index i maps to row
			// i/blockLength and column i%blockLength: with blockLength 4, i=6 gives row 1, column
			// 2 and position (2*blockWidth, 1*blockHeight).
			playBlocks = new PlayBlock[levelCategoryData.blockLength][levelCategoryData.blockLength];		
			targetBlocks=new TargetBlock[levelCategoryData.blockLength][levelCategoryData.blockLength];	
			
			playBlockHolder =new BlockHolder(new PointF(levelCategoryData.playBlockPosX,levelCategoryData.playBlockPosY));
			

			 // Categories 0 and 1 use the 4x4 box art, and higher categories use the 6x6 art with
			 // the box 2 units further left. A negative index leaves box and targetWindow null.
			 if(renderer.levelCategoryIndex==0 || renderer.levelCategoryIndex==1){ 
				 box = new TxtBackground(renderer, TxtBackground.TYPE_POPUP_1,
					new PointF(8+2,307), renderer.textureSource.playScreenTextures[TextureSource.BOX_4X4]);
				 
				 targetWindow =new TargetWindow(renderer, new PointF(337,50),levelCategoryData,levelData,renderer.textureSource.playScreenTextures[TextureSource.BOX_4X4]);	
			 }else if(renderer.levelCategoryIndex>1){
				 box = new TxtBackground(renderer, TxtBackground.TYPE_POPUP_1,
							new PointF(8,307), renderer.textureSource.playScreenTextures[TextureSource.BOX_6X6]);
				 targetWindow =new TargetWindow(renderer, new PointF(337,50),levelCategoryData,levelData,renderer.textureSource.playScreenTextures[TextureSource.BOX_6X6]);	
			 }	 
			
			 for(int i=0; i<levelData.targetPlayBlockDataList.size();i++){
		    		PlayBlockData playblockData = levelData.targetPlayBlockDataList.get(i);	
		    		 column  =i%levelCategoryData.blockLength;
			    	 row  =i/levelCategoryData.blockLength;

			    	 // Target block positions are grid offsets and are passed with targetWindow,
			    	 // so the blocks are laid out within that window.
			    	 targetBlock = new TargetBlock(renderer, playblockData.colourCode, levelCategoryData,targetWindow);
			    	 
			    		targetBlock.position.x = (i%levelCategoryData.blockLength)*levelCategoryData.blockWidth;
				    	targetBlock.position.y = (i/levelCategoryData.blockLength)*levelCategoryData.blockHeight;	
				    	
				    	targetBlocks[i/levelCategoryData.blockLength][i%levelCategoryData.blockLength]= targetBlock;	
			    }
			 
			 // Shuffles the level's own list in place, so the play grid starts in a random
			 // arrangement. A later load reshuffles from whatever order this leaves.
			 Collections.shuffle(levelData.sourcePlayBlockDataList);
			    for(int i=0; i<levelData.sourcePlayBlockDataList.size();i++){
					PlayBlockData playblockData = levelData.sourcePlayBlockDataList.get(i);	
					 column  =i%levelCategoryData.blockLength;
				    	 row  =i/levelCategoryData.blockLength;
				    	 // Each play block stores its row and column, which the swap in update
				    	 // rewrites.
				    	 PlayBlock playBlock = new PlayBlock(renderer, playblockData.colourCode, levelCategoryData,playBlockHolder,row,column);
						    playBlock.position.x = (i%levelCategoryData.blockLength)*levelCategoryData.blockWidth;
						    playBlock.position.y = (i/levelCategoryData.blockLength)*levelCategoryData.blockHeight;	
						    playBlocks[row][column ]= playBlock;
						   
			    }  
			    
			    // If several blocks have code 0, the last one in row-major order becomes the
			    // blank.
			    for(int i=0;i<playBlocks.length;i++){
			    	for(int j=0;j<playBlocks[i].length;j++){
			    		PlayBlock playBlock = playBlocks[i][j];	
			    		if(playBlocks[i][j].colourCode ==0){ //set the blank block
			    			blankPlayBlock = playBlock;
			    		}
			    	}	
			    }
			    // The hint appears only on level index 0, for the first PlayScreen and its first
			    // load, and only when renderer.toShowAnim is set.
			    if(renderer.levelIndex==0 && renderer.playScreenObjectCount==1 && objectCount==1 && renderer.toShowAnim){
			    	Log.d(TAG, "playBlocksColumn.length  "+playBlocks[blankPlayBlock.column].length);	    	
			    	// If the blank is not in the last column, the hand starts 85 units right of
			    	// the blank and slides left 135 units. Otherwise it starts 125 units left and
			    	// slides right 95 units.
			    	if(blankPlayBlock.column< playBlocks.length-1){
			    		hand = new Hand(renderer, new PointF(blankPlayBlock.position.x+levelCategoryData.playBlockPosX +85,blankPlayBlock.position.y+levelCategoryData.playBlockPosY -10));
			    		hand.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND]);

			    		lastPosOfHand = hand.position.x-135;
			    	}else{
			    		hand = new Hand(renderer, new PointF(blankPlayBlock.position.x+levelCategoryData.playBlockPosX-125,blankPlayBlock.position.y+levelCategoryData.playBlockPosY-10));
			    		hand.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND]);
			    		lastPosOfHand = hand.position.x+95;
			    	}
			    }
			    
			   enabled=true;
			    status=STATUS_RUNNING;
			
			
		}
	
		public int getStatus(){
			return status;
			
		}
		/**
		 * Unlike reset, this leaves the move count and the grid as they were.
		 */
		public void resume(){
			status = STATUS_RUNNING;
			enabled=true;
	    }
		
		public void pause(){
			status = STATUS_PAUSE;
			enabled=false;
	    }
		private boolean touchUpHappened;
		private boolean touchDownHappened=false;
		
		/**
		 * Per-frame step. Input is processed only while RUNNING, but the match and fail countdowns
		 * below run in any status.
		 */
		public void update(){
			if(status == STATUS_RUNNING){
				if(hand !=null){
					// The hand moves 2 units per frame, so a 135-unit slide takes about 68 frames.
					// When it passes lastPosOfHand, it is hidden for that frame and jumped 150
					// units back (15 past its start) to loop.
					if(blankPlayBlock.column< playBlocks.length-1){
				    	hand.position.x =hand.position.x-2;
				    	if (hand.position.x < lastPosOfHand){
				    		hand.alpha=0;
				    		hand.position.x=lastPosOfHand+150;
				    	}else{
				    		hand.alpha=1;
				    	}
					    	
				    }else{
				    	hand.position.x = hand.position.x+2;
				    	if (hand.position.x > lastPosOfHand){
				    		hand.alpha=0;
				    		hand.position.x=lastPosOfHand-150;
				    	}else{
				    		hand.alpha=1;
				    	}
				    }
				}
				// Target window toggle. BIG shrinks the window to (337,50) at scale 0.37 through
				// GOING_SMALL, ending in SMALL with play enabled. SMALL enlarges it to (9,307)
				// through GOING_BIG, ending in BIG; play stays disabled until the next shrink
				// finishes. Taps while it is going big or small are consumed and ignored.
				if(targetWindow.isTouched){
		 			targetWindow.isTouched=false;
		 		if(targetWindow.status == TargetWindow.STATUS_BIG){
					targetWindow.status = TargetWindow.STATUS_GOING_SMALL;
					float start[] = {targetWindow.position.x,targetWindow.position.y, 1.0f};
					float end[]= new float[] {337, 50, 0.37f};
					targetWindowTween = new Tween(start,end,400,2);			
				 }else if(targetWindow.status == TargetWindow.STATUS_SMALL){
					targetWindow.status = TargetWindow.STATUS_GOING_BIG;
					playItemActive=false;
					float start[] = {targetWindow.position.x,targetWindow.position.y, 0.37f};
					float end[]= new float[] {8+1,307, 1.0f};
					targetWindowTween = new Tween(start,end,400,2);			
				}  
		 	}
		 	// Tween positions hold the interpolated x, y and scale. Once it finishes, the tween is
		 	// dropped and the window settles in SMALL or BIG.
		 	if(targetWindowTween!=null){ 	
		 		targetWindowTween.update();
		 		targetWindow.position.x = targetWindowTween.positions[0];
		 		targetWindow.position.y = targetWindowTween.positions[1];
		 		targetWindow. scale = targetWindowTween.positions[2];
		 		
		 		 if (targetWindowTween.isMotionFinished){
		 			isMotionFinished=true;
		 			targetWindowTween = null;
		 			if(targetWindow.status == TargetWindow.STATUS_GOING_SMALL){
		 				targetWindow.status = TargetWindow.STATUS_SMALL;
		 				playItemActive=true;
		 			} 
		 			else if(targetWindow.status == TargetWindow.STATUS_GOING_BIG){
		 				targetWindow.status = TargetWindow.STATUS_BIG;
		 			} 
		 		}
		 	}

			// A swipe is handled only when both the down and up positions exist and a block was
			// selected on the down.
			if(playItemActive){
			   if(touchUpPos!=null){
				  if(touchDownPos!=null){
					  if(selectedPlayBlock!=null){
						float dx = (touchUpPos.x-touchDownPos.x);
						float dy = touchUpPos.y-touchDownPos.y;
						dis = (float)Math.sqrt((double)(dx*dx) + (double)(dy*dy));	
						// Drags of 20 units or less do nothing. For example, dx=30 and dy=40 gives
						// 50, which counts as a swipe.
						if(dis > 20)
						{	
							 // atan2 gives degrees in (-180, 180], split into four 90-degree
							 // sectors. For example, dx=-30 and dy=10 gives about 161.6, which
							 // falls in the left sector.
							 angle = (float)(Math.atan2(dy,dx)*(180/Math.PI));//need to convert into degree
							PlayBlock whiteBlock=null;	
							if((angle>= -45 && angle<45) ) //right
							{
								// The move happens only if the neighbour in the swipe direction
								// exists and is the blank. Otherwise whiteBlock stays null and no
								// move is spent. Column bounds use playBlocks.length because the
								// grid is square.
								if(selectedPlayBlock.column<playBlocks.length-1){
									if(playBlocks[selectedPlayBlock.row][selectedPlayBlock.column+1].colourCode==0){
										whiteBlock= playBlocks[selectedPlayBlock.row][selectedPlayBlock.column+1];
									}
								}
							}else if((angle>=135 || angle <-135)) //left
							{	
								if(selectedPlayBlock.column>= 1){
									if(playBlocks[selectedPlayBlock.row][selectedPlayBlock.column-1].colourCode==0){
										whiteBlock= playBlocks[selectedPlayBlock.row][selectedPlayBlock.column-1];
									}
								}
							}else if((angle >=45 && angle<135)) //down
							{
								if(selectedPlayBlock.row<playBlocks.length-1){
									if(playBlocks[selectedPlayBlock.row+1][selectedPlayBlock.column].colourCode==0){
										whiteBlock= playBlocks[selectedPlayBlock.row+1][selectedPlayBlock.column];
									}
								}
							}
							else if((angle <=-45 && angle >=-135))  //up
							{
								if(selectedPlayBlock.row>=1){
									if(playBlocks[selectedPlayBlock.row-1][selectedPlayBlock.column].colourCode==0){
										whiteBlock= playBlocks[selectedPlayBlock.row-1][selectedPlayBlock.column];
									}
								}
							}
							if(whiteBlock!=null){
								// The selected block's old coordinates are saved before they are
								// overwritten, so the blank can take them. Grid slots, row/column
								// fields and draw positions are all updated so that they stay
								// consistent.
								int tempSelectedBlockRow = selectedPlayBlock.row;
								int tempSelectedBlockColumn = selectedPlayBlock.column;
								
								playBlocks[selectedPlayBlock.row][selectedPlayBlock.column ] = whiteBlock;
								playBlocks[whiteBlock.row][whiteBlock.column] =selectedPlayBlock;
								selectedPlayBlock.row = whiteBlock.row;
								selectedPlayBlock.column = whiteBlock.column;
							    whiteBlock.row = tempSelectedBlockRow;
							    whiteBlock.column = tempSelectedBlockColumn;
							    
							    selectedPlayBlock.position.x = selectedPlayBlock.column*levelCategoryData.blockWidth;
							    selectedPlayBlock.position.y = selectedPlayBlock.row*levelCategoryData.blockHeight;	
							    
							    whiteBlock.position.x = whiteBlock.column*levelCategoryData.blockWidth;
							    whiteBlock.position.y = whiteBlock.row*levelCategoryData.blockHeight;	
							    if(renderer.dataSource.getIsSoundOn()){
							    	renderer.soundManager.playSound(renderer.soundManager.blockMoveId, false, 0.5f);
							    }
							  
							    // The match check comes before the budget check, so matching on
							    // the last move still counts as success.
							    moveCount=moveCount-1;
							    moveNumView.setValue(moveCount);
					            if (isBlocksMatched()) {
									status = STATUS_MATCH;

								} else {
									// No match with moves left keeps the status RUNNING.
									if (moveCount <= 0) 
										status = STATUS_DID_NOT_MATCH;	
									
									Log.d(TAG, "not matched  ");
								}
							}
							
						}		
					}
				  }
					// Both positions are cleared after every completed touch, whether or not a
					// swipe was taken.
					touchDownPos=null;
					touchUpPos=null;
				}
			    	
				    // break exits only the inner loop, so a touched block in a later row overrides
				    // one found earlier. If no block was hit, nothing is selected.
				    if(touchDownHappened){
				    	touchDownHappened=false;
				    	selectedPlayBlock = null;
					    for(int i=0;i<playBlocks.length;i++){
					    	for(int j=0;j<playBlocks[i].length;j++){
					    		PlayBlock playBlock = playBlocks[i][j];	
					    		if(playBlock.isTouched){
					    			selectedPlayBlock = playBlock;
					    			playBlock.isTouched =false;
					    			break;
					    		}
					    	}
					    }
					}
				    // Clears the positions when an up arrives without a matching down, so a stale
				    // up is not paired with a later down.
				    if(touchUpHappened){
						touchDownPos=null;
						touchUpPos=null;
						touchUpHappened=false;
					}
				  // Pausing also disables touch until resume or reset.
				  if(pauseButton.getIsTouched())
					{
				
					pause();// pause game when pause button is pressed	
					pauseButton.update();
					}
					 
				
			}
			}
				// Waits 50 update calls after a match before scoring. Thresholds are tested in
				// order, and the first one that moveCount does not exceed gives i+1 stars: with
				// thresholds {3, 6, 9} and 5 moves left, this gives 2 stars.
				if (status ==STATUS_MATCH ) {
					counter += 1; 
					if (counter == 50) {
						for(int i=0;i<3;i++){
							if(moveCount <= levelData.successStars[i]){
								successStar = i+1;
								break;
							}
						}
						counter = 0;
						status = STATUS_SUCCEED;
						// Ends this frame after success, so the failure branch is not checked as
						// well.
						return;
					}
				}
				else if (status ==STATUS_DID_NOT_MATCH) {
					counter += 1; 
					if (counter == 50) {
						counter = 0;
						status = STATUS_FAILED;
						
					}
				}
				
				
				
	}

		/**
		 * One frame counter for both the match and the fail delays. It is reset to 0 when either
		 * delay finishes.
		 */
		private int counter = 0;
		/**
		 * Compares colour codes cell by cell and stops at the first mismatch. The blank counts
		 * too, so it must sit where the target has code 0.
		 */
		private boolean isBlocksMatched() {
			boolean matched = true;
			for(int i=0;i<playBlocks.length;i++){
		    	for(int j=0;j<playBlocks[i].length;j++){
					if (playBlocks[i][j].colourCode != (targetBlocks[i][j].colourCode)) {
							matched = false;
							break;
				    }
				}
				if(!matched){
					break;
				}
			}
			return matched;
		}
		private TxtBackground bg;
		private int moveCount;
		/**
		 * Drawn in order, with later items on top. The target window comes last, so when it is big
		 * it covers the play grid.
		 */
		public void draw(GL2GameSurfaceRenderer renderer)
		{
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glUniform1f(renderer.iAlpha, 1);
			
			if (bg != null)
			    bg.draw(renderer);
			box.draw(renderer);
			for(int i=0;i<playBlocks.length;i++){
		    	for(int j=0;j<playBlocks[i].length;j++){
					playBlocks[i][j].draw(renderer);	
				}
			}
			if(moveNumView!=null){
				moveNumView.draw(renderer);
			}
			if(hand!=null){
				hand.draw(renderer);
				
			}
			if(targetWindow!=null){
				targetWindow.draw(renderer);
			}
			
		     GLES20.glDisable(GLES20.GL_BLEND);	
		}
		
		/**
		 * Restores status, the move budget and its display, and removes the hint. Block layout and
		 * the target window keep their current state.
		 */
		public void reset()
		{
			status = STATUS_RUNNING;
			moveCount= levelData.move;
			moveNumView.setValue(moveCount);
			if(hand!=null){
				hand.destroy();
				hand=null;
			}
		    enabled=true;
			
		}

		/**
		 * Only records positions and hits. update applies them on the next frame.
		 */
		public void onTouchEvent(MotionEvent e) {
			if (enabled) {
			PointF touchPos = renderer.getScaledTouchLocation(e.getX(), e.getY());
			int action = e.getAction();
			
				if (action == MotionEvent.ACTION_DOWN) {	
					// While play is inactive, a touch-down is ignored entirely.
					if(playItemActive){
						if(hand!=null){
							// Any touch-down during play removes the hint hand for good.
							hand.destroy();
							hand=null;
						}
						for(int i=0;i<playBlocks.length;i++){
					    	for(int j=0;j<playBlocks[i].length;j++){
					    		if(playBlocks[i][j].colourCode !=0 ){ //we dont want to touch the blank block
					    			playBlocks[i][j].onTouchEvent(touchPos);
					    		}
						    	
							}
						}
						touchDownPos = new PointF(touchPos.x,touchPos.y);
						touchDownHappened=true;
				    }
				 	
				} else if (action == MotionEvent.ACTION_MOVE){
					
				} else if (action == MotionEvent.ACTION_UP) {	
					if(playItemActive){
						// The pause button and the swipe end are recorded only while play is
						// active.
						pauseButton.onTouchEvent(touchPos);
						touchUpPos =  new PointF(touchPos.x,touchPos.y);
						touchUpHappened=true;				 
					}
					// The target window is hit-tested on every lift, even while it is big, so it
					// can always be toggled back.
					targetWindow.onTouchEvent(touchPos);
				
				}
			}
			
		}
		/**
		 * Destroys box and targetWindow without null checks, so loadLevel must have run first.
		 */
		public void destroy()
		{
			
			Log.d(TAG, "PlayScreen destroyed");
			if (bg != null) {
				bg.destroy();
				bg = null;
			}	
			if (hand!= null) {
				hand.destroy();
				hand = null;
			}	
			if (moveNumView!= null) {
				moveNumView.destroy();
				moveNumView = null;
			}
			for(int i=0;i<playBlocks.length;i++){
		    	for(int j=0;j<playBlocks[i].length;j++){
		    		playBlocks[i][j].destroy();	
				}
			}	
			box.destroy();	
			targetWindow.destroy();	
			
		
		}



}
