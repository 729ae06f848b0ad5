/*
 * Shows one of three popups drawn with OpenGL ES 2.0: a pause menu, a level-completed screen or a
 * level-failed screen, chosen by the type given to the constructor. The constructor builds only
 * the components that type uses, and update, draw, onTouchEvent and destroy each switch on the
 * same type, so they only reach those components. A touch enters through onTouchEvent, is scaled
 * by the renderer and handed to the buttons; the next update reads which button reports a touch,
 * sets one public clicked flag and disables further touches. The completed screen also adds
 * animated stars over its first frames of update.
 */
package com.peldedex.tilespattern.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.R;
import com.peldedex.tilespattern.component.screen.Button;
import com.peldedex.tilespattern.component.screen.InvisibleButton;
import com.peldedex.tilespattern.component.screen.OnOffButton;
import com.peldedex.tilespattern.component.screen.PopStar;
import com.peldedex.tilespattern.component.screen.PopupLevelNum;
import com.peldedex.tilespattern.component.screen.PopupStar;
import com.peldedex.tilespattern.component.screen.TxtBackground;
import com.peldedex.tilespattern.data.TextureSource;

import java.util.ArrayList;

/**
 * Screen-space popup whose layout is fixed by its type for its whole life; a new instance is
 * needed to show a different layout.
 */
public class LevelTransitionPopupScreen {
	private static final String TAG = "LevelTransitionPopupScreen";
	
	/**
	 * The constructor builds components only for these three values; any other type leaves every
	 * component null.
	 */
	public static final int TYPE_SUCCEEDED = 1;
	public static final int TYPE_FAILED = 2;
	public static final int TYPE_PAUSED = 3;
	
	/**
	 * Fixed at construction and read by every switch below to pick the components to update, draw,
	 * feed touches to and destroy.
	 */
	private int type;
	
	@SuppressWarnings({ "unused", "FieldCanBeLocal", "FieldMayBeFinal" })
    private PointF position;
    private GL2GameSurfaceRenderer renderer;
    
    /**
     * Results of the last update, read from outside; update clears them all first, so each is true
     * for at most one update cycle and at most one is set per cycle.
     */
    public boolean isLevelButtonClicked,isRefreshButtonClicked,isNextButtonClicked,isPlayButtonClicked,isHomeButtonClicked;
   	public boolean isPlayButton1Clicked,isLevelButton1Clicked,isHomeButton1Clicked,isRefreshButton1Clicked;
   	/**
   	 * Gates onTouchEvent; set true at the end of the constructor and false by update once a button
   	 * press is handled, with nothing here setting it true again.
   	 */
   	public boolean enabled;
   
   	/**
   	 * The Popup Background
   	 */
   	private TxtBackground background;

   	/**
   	 * The Popup Level number
   	 */
   	private PopupLevelNum popupLevelNum;
   	
   	/**
   	 * The txt backgrounds
   	 */
  	private TxtBackground txtPaused,txtCompleted,txtFailed;
  	
  	/**
  	 * Only one of these is built: faceHappy for the completed layout, faceSad for the failed one.
  	 */
  	private TxtBackground faceHappy,faceSad;
  	
  	/**
  	 * Level Buttons
  	 */
  	private Button playButton,levelButton,homeButton,refreshButton,nextButton;
  	
  	/**
  	 * Pop Up Buttons
  	 */
  	private InvisibleButton playButton1,levelButton1,homeButton1,refreshButton1;
  	
  	private TxtBackground oppsTxt;
  	
  	/**
  	 * Sound on off
  	 */
  	private OnOffButton soundButton;
  	
  	/**
  	 * Popup Stars
  	 */
  	private PopupStar popupStars[] = new PopupStar[3];
  	/**
  	 * Stars earned, used only by the completed layout; update adds an animated star for each slot
  	 * index below this value, so 0 adds none and any value above 3 behaves like 3.
  	 */
  	private int star;
  	
  	private boolean isSucceeded = false;
  	
  	private int counter = 0;
  	
  	/**
  	 * Animated stars added by update on the completed screen; it only grows while the popup lives
  	 * and is emptied by destroy.
  	 */
  	private ArrayList<PopStar> popStarList = new ArrayList<PopStar>();
  	
  	/**
  	 * Counts update calls on the completed screen; stars are added when it equals exactly 20, 40
  	 * and 60, and because it keeps rising afterwards each star is added once.
  	 */
  	private int starCreateCounter = 0;
  			
	/**
	 * levelIndex outside 0 to 48 makes the numImgs lookup throw ArrayIndexOutOfBoundsException
	 * before any component is built.
	 */
	public LevelTransitionPopupScreen(GL2GameSurfaceRenderer renderer,int type, int levelIndex, int star) {
		Log.d(TAG, "LevelTransitionScreen created");
		this.renderer = renderer;
		this.position = new PointF(144,105);
		this.isLevelButtonClicked = false;
		this.isRefreshButtonClicked = false;
		this.isNextButtonClicked = false;
		this.isPlayButtonClicked = false;
		this.isHomeButtonClicked = false;
		this.type = type;
		this.star = star;
		
		// levelIndex selects the level-number texture and must be 0 to 48. Indexes 0 to 39 map to
		// LEVEL_NUM_1 to LEVEL_NUM_40 in order, and every index from 40 up reuses LEVEL_NUM_40.
		int [] numImgs = new int[]{renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_1],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_2],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_3],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_4],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_5],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_7],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_8],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_9],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_10],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_11],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_12],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_13],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_14],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_15],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_16],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_17],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_18],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_19],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_20],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_21],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_22],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_23],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_24],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_25],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_26],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_27],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_28],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_29],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_30],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_31],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_32],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_33],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_34],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_35],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_36],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_37],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_38],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_39],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
				renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40]
				};
		// Each case builds only the fields its layout needs, and the same case split in draw and
		// destroy relies on exactly these fields being non-null.
		switch (type) {
		case TYPE_PAUSED:

			// The pause layout uses a general popup background placed at y 350 instead of the
			// full-screen background used by the other two types.
			background = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP,new PointF(0, 350), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_PAUSE_SCREEN_BG]);
			
			popupLevelNum = new PopupLevelNum(renderer, new PointF(-1,394), numImgs[levelIndex]);
			
			// The pause controls are InvisibleButtons built without the renderer; draw never draws
			// them, so only their touch areas are used.
			playButton1 = new InvisibleButton(new PointF(251,511), new PointF(100,100));
			levelButton1 = new InvisibleButton(new PointF(461,667), new PointF(90,90));
			homeButton1 = new InvisibleButton(new PointF(61,667), new PointF(90,90));
			refreshButton1 = new InvisibleButton(new PointF(263,667), new PointF(90,90));
			// Starts in the saved sound setting so the toggle matches the current state when the
			// popup opens.
			soundButton = new OnOffButton(renderer, new PointF(490, 385), renderer.dataSource.getIsSoundOn(), R.drawable.sound_on_button,R.drawable.sound_off_button);
			
			break;
		case TYPE_SUCCEEDED:
			isSucceeded = true;

			// Star slots sit 90 apart at x 175, 265 and 355; the middle one is raised to y 379
			// while the outer two stay at y 389.
			for (int i = 0; i < 3; i++) {
				int y = 389;
				if(i == 1){
					y = 379;
				}
				popupStars[i] = new PopupStar(renderer, new PointF(175 + i*90, y), false);
			}
	
			
			background = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN,new PointF(0, 0), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_POPUP_SCREEN_BG]);

			popupLevelNum = new PopupLevelNum(renderer, new PointF(237,523), numImgs[levelIndex]);
			
			txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP,new PointF(60, 636), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_LEVEL_COMPLETED]);
			faceHappy = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN,new PointF(10, 10), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FACE_HAPPY]);
			// The four completed-screen buttons share y 737 at x 36 (home), 175 (refresh), 317
			// (level) and 460 (next).
			refreshButton = new Button(renderer, Button.TYPE_POPUP,new PointF(175, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.REFRESH_BUTTON]);
			nextButton =  new Button(renderer, Button.TYPE_POPUP,new PointF(460, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.NEXT_BUTTON]);
			
			homeButton =  new Button(renderer, Button.TYPE_POPUP,new PointF(36, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.HOME_BUTTON]);
			levelButton =  new Button(renderer, Button.TYPE_POPUP,new PointF(317, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_BUTTON]);
			
			break;
		case TYPE_FAILED:
		
			background = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN,new PointF(0, 0), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_POPUP_SCREEN_BG]);
		
			popupLevelNum = new PopupLevelNum(renderer, new PointF(237,523), numImgs[levelIndex]);
			
			faceSad = new TxtBackground(renderer, TxtBackground.TYPE_FULL_SCREEN,new PointF(10, 10), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FACE_SAD]);
			txtFailed = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP,new PointF(85, 636), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_LEVEL_FAILED]);
			// With one button fewer, the failed screen spreads its three buttons at x 61 (home),
			// 250 (refresh) and 431 (level).
			refreshButton = new Button(renderer, Button.TYPE_POPUP,new PointF(250, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.REFRESH_BUTTON]);
			levelButton = new Button(renderer, Button.TYPE_POPUP,new PointF(431, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_BUTTON]);
			homeButton =  new Button(renderer, Button.TYPE_POPUP,new PointF(61, 737), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.HOME_BUTTON]);
			break;
		default:
			break;
		}
		// Touches are accepted only after every component for the layout exists.
		this.enabled = true;
		
	}

	public void reloadTexture(GL2GameSurfaceRenderer renderer){
		
	}
	public int getType(){
		return this.type;
	}
	/**
	 * Resolves at most one button press per call, checking buttons in a fixed priority order per
	 * layout; only the button acted on gets its own update call.
	 */
	public void update() {
		
		this.isLevelButtonClicked = false;
		this.isRefreshButtonClicked = false;
		this.isNextButtonClicked = false;
		this.isPlayButtonClicked = false;
		this.isHomeButtonClicked = false;
		
		counter++;
		switch (this.type) {
		case TYPE_PAUSED:

			// Priority is level, refresh, home, play, then sound, so a sound toggle is handled
			// only on an update where none of the four pause buttons reports a touch.
			if (levelButton1.getIsTouched()) {
				this.isLevelButtonClicked = true;
				this.enabled = false;
				levelButton1.update();
			} else if (refreshButton1.getIsTouched()) {
				this.isRefreshButtonClicked = true;
				this.enabled = false;
				refreshButton1.update();
			} else if (homeButton1.getIsTouched()) {
				this.isHomeButtonClicked = true;
				this.enabled = false;
				homeButton1.update();
			} else if (playButton1.getIsTouched()) {
				this.isPlayButtonClicked = true;
				this.enabled = false;
				playButton1.update();
			}
			else if(soundButton.getIsStateChanged()){
				soundButton.update();
				if(soundButton.getIsOn()){
					this.renderer.dataSource.setIsSoundOn(true);
					// A game started with sound off has none loaded yet.
					this.renderer.soundManager.loadSounds(3);
				}else{
					this.renderer.dataSource.setIsSoundOn(false);
				}
				this.renderer.dataSource.saveSoundStatus();
			}		
			break;
		case TYPE_SUCCEEDED:
			// Example with star = 2: at the 20th update a PopStar appears at (143,353) and at the
			// 40th one at (233,343); at the 60th nothing is added because index 2 is not below 2.
			starCreateCounter++;
			for (int i = 0; i < 3; i++) {
				if(i < star){
					if(i == 0 && starCreateCounter == 20){
						PopStar popStar = new PopStar(renderer, new PointF(143,353), true);
						popStarList.add(popStar);
					}
					if(i == 1 && starCreateCounter == 40){
						PopStar popStar = new PopStar(renderer, new PointF(233,343), true);
						popStarList.add(popStar);
					}
					if(i == 2 && starCreateCounter == 60){
						PopStar popStar = new PopStar(renderer, new PointF(323,354), true);
						popStarList.add(popStar);
					}
				}
			}
			// Every added star is updated each frame, including ones whose own animation may have
			// finished, since none are removed here.
			for (int i = 0; i < popStarList.size(); i++) {
				PopStar popStar = popStarList.get(i);
				popStar.update();
			}
			// Priority is refresh, next, level, then home.
			if (refreshButton.getIsTouched()) {
				this.isRefreshButtonClicked = true;
				this.enabled = false;
				refreshButton.update();
			} else if (nextButton.getIsTouched()) {
				this.isNextButtonClicked = true;
				this.enabled = false;
				nextButton.update();
			} else if (levelButton.getIsTouched()) {
				this.isLevelButtonClicked = true;
				this.enabled = false;
				levelButton.update();
			} else if (homeButton.getIsTouched()) {
				this.isHomeButtonClicked = true;
				this.enabled = false;
				homeButton.update();
			}			
			break;
		case TYPE_FAILED:
			// Priority is refresh, home, then level, a different order from the completed screen.
			if (refreshButton.getIsTouched()) {
				this.isRefreshButtonClicked = true;
				this.enabled = false;
				refreshButton.update();
			} else if (homeButton.getIsTouched()) {
				this.isHomeButtonClicked = true;
				this.enabled = false;
				homeButton.update();
			} else if (levelButton.getIsTouched()) {
				this.isLevelButtonClicked = true;
				this.enabled = false;
				levelButton.update();
			}			
			break;
		default:			
			break;
		}
	}
	/**
	 * Turns on blending, selects texture unit 0 and sets full alpha before any component draws,
	 * then turns blending off at the end so later drawing starts without it.
	 */
	public void draw(GL2GameSurfaceRenderer ren) {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(ren.iAlpha, 1);

		// Background and level number are drawn first for every layout, followed by that layout's
		// own parts in the listed order.
		background.draw(ren);
		popupLevelNum.draw(ren);
		switch (this.type) {
		case TYPE_PAUSED:
			soundButton.draw(ren);
			break;
		// The three star slots are drawn before the animated stars added in update.
		case TYPE_SUCCEEDED:
			faceHappy.draw(ren);
			for (int i = 0; i < 3; i++) {
				popupStars[i].draw(ren);
			}
			for (int i = 0; i < popStarList.size(); i++) {
				PopStar popStar = popStarList.get(i);
				popStar.draw(ren);
			}
			txtCompleted.draw(ren);
			levelButton.draw(ren);
			homeButton.draw(ren);
			refreshButton.draw(ren);
			nextButton.draw(ren);			
			break;
		case TYPE_FAILED:
			faceSad.draw(ren);
			txtFailed.draw(ren);
			refreshButton.draw(ren);
			levelButton.draw(ren);
			homeButton.draw(ren);
			break;
		default:
			break;
		}
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Only ACTION_UP events count, and only while enabled; each button of the current layout gets
	 * the scaled point and decides for itself whether it was hit, and update acts on the result
	 * later.
	 */
	public void onTouchEvent(MotionEvent event) {
        
        if(this.enabled){
            if(event.getAction() == MotionEvent.ACTION_UP){
            	// Maps raw screen pixels into the coordinate space the button positions above are
            	// given in.
            	PointF touchLocation = renderer.getScaledTouchLocation(event.getX(), event.getY());
            	switch (this.type) {
            	case TYPE_PAUSED:
	            	levelButton1.onTouchEvent(touchLocation);
	            	homeButton1.onTouchEvent(touchLocation);
	            	refreshButton1.onTouchEvent(touchLocation);
	            	playButton1.onTouchEvent(touchLocation);
	            	soundButton.onTouchEvent(touchLocation);
            		break;
            	case TYPE_SUCCEEDED:
	            	levelButton.onTouchEvent(touchLocation);
	            	homeButton.onTouchEvent(touchLocation);
	            	refreshButton.onTouchEvent(touchLocation);
	            	nextButton.onTouchEvent(touchLocation);
	            	
            		break;
            	case TYPE_FAILED:
	            	refreshButton.onTouchEvent(touchLocation);
	            	levelButton.onTouchEvent(touchLocation);
	            	homeButton.onTouchEvent(touchLocation);

            		break;
            	default:
            		break;
            	}
            }
        }
    }

	/**
	 * Releases the shared background and level number, then the components of the current layout,
	 * following the same case split as the constructor.
	 */
	public void destroy() {
		background.destroy();
		popupLevelNum.destroy();
		switch (this.type) {
		// Of the pause controls only soundButton has a destroy call; the InvisibleButtons were
		// built without the renderer.
		case TYPE_PAUSED:
			soundButton.destroy();
			break;
		case TYPE_SUCCEEDED:
			for (int i = 0; i < 3; i++) {
				popupStars[i].destroy();
				// Slots are nulled after release, so a draw after destroy on the completed screen
				// throws NullPointerException.
				popupStars[i] = null;
			}
			// Removes from the front until empty, destroying each animated star before dropping it
			// from the list.
			while(!popStarList.isEmpty()){
				popStarList.get(0).destroy();
				popStarList.remove(0);
			}
			
			faceHappy.destroy();
			txtCompleted.destroy();
			levelButton.destroy();
			homeButton.destroy();
			refreshButton.destroy();
			nextButton.destroy();
			break;
		case TYPE_FAILED:
			faceSad.destroy();
			txtFailed.destroy();
			refreshButton.destroy();
			levelButton.destroy();
			homeButton.destroy();

			break;
		default:			
			break;
		}
	}
}
