/*
 * Renders the game on a GLSurfaceView with OpenGL ES 2.0 and runs it as a state machine with one
 * main screen and at most one popup, chosen by mainScreenIndex and popupScreenIndex.
 * onSurfaceCreated builds the textured shader, view matrix and textures and creates the start
 * screen, and onSurfaceChanged fits a fixed 600x1020 game area into the surface. Each onDrawFrame
 * calls update then draw, then sleeps to hold about 50 fps or runs extra updates to catch up.
 * update reads button flags the screens expose and the back flag set by onBackPressed, then
 * destroys and creates screens and moves both indices. draw and onTouchEvent forward to whichever
 * screen and popup those indices select.
 */
package com.peldedex.tilespattern;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;

import com.peldedex.tilespattern.data.DataSource;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.data.TextureSource;
import com.peldedex.tilespattern.screen.CreditScreen;
import com.peldedex.tilespattern.screen.HelpScreen;
import com.peldedex.tilespattern.screen.LevelCategorySelectionScreen;
import com.peldedex.tilespattern.screen.LevelSelectionScreen;
import com.peldedex.tilespattern.screen.LevelTransitionPopupScreen;
import com.peldedex.tilespattern.screen.PlayScreen;
import com.peldedex.tilespattern.screen.QuitPopupScreen;
import com.peldedex.tilespattern.screen.RateMePopupScreen;
import com.peldedex.tilespattern.screen.StartScreen;
import com.peldedex.tilespattern.utils.SoundManager;

import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Renderer class for the game, renders game using OpenGL 2.0
 * Creates all the screens in the game
 */
public class GL2GameSurfaceRenderer implements GLSurfaceView.Renderer
{
    /** Tag for debug log */
    private static final String TAG = "GL2GameSurfaceRenderer";

    /** Maximum frame per second set for the game (frames per second) */
    private static final int MAX_FPS = 50;

    /** Maximum frame skip allowed to the game (frames) */
    private static final int MAX_FRAME_SKIPS = 5;

    /**
     * Frame period according to MAX_FPS (milliseconds)<br />
     * frame period = 1000 / MAX_FPS
     */
    private static final int FRAME_PERIOD = 1000 / MAX_FPS;

    /** Device resolution independent value for touch area width (pixel) */
    public final static int GAME_SCREEN_WIDTH = 600;

    /** Device resolution independent value for touch area height (pixel) */
    public final static int GAME_SCREEN_HEIGHT = 1020;

    /** Touch area ratio (width / height) */
    private static final float GAME_AREA_RATIO = (float) GAME_SCREEN_WIDTH / GAME_SCREEN_HEIGHT;

    /** Constant for Start Screen menu index */
    private static final int MAIN_SCREEN_START_INDEX = 0;

    /** Constant for Level Screen menu index */
    private static final int MAIN_SCREEN_PLAY_INDEX = 1;

    /** Constant for Level Selection Screen menu index */
    private static final int MAIN_SCREEN_LEVEL_SELECTION_INDEX = 2;

    /** Constant for Help Screen menu index */
    private static final int MAIN_SCREEN_HELP_INDEX = 3;

    /** Constant for Credit Screen menu index */
    private static final int MAIN_SCREEN_CREDIT_INDEX = 4;

    /** Constant for Level category Selection Screen menu index */
    private static final int MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX = 5;

    /** Constant for Level Transition Screen popup index */
    private static final int POPUP_SCREEN_LEVEL_TRANSITION_INDEX = 3;

    /** Constant for Quit Screen popup index */
    private static final int POPUP_SCREEN_QUIT_INDEX = 2;

    /** Constant for Pause Screen popup index */
    private static final int POPUP_SCREEN_PAUSE_INDEX = 1;

    /** Constant for no popup index (Popup not shown) */
    private static final int POPUP_SCREEN_NOTHING_INDEX = 0;
    
    /** Constant for Rate Me Screen popup index */
    private static final int POPUP_SCREEN_RATE_ME_INDEX = 4;

    /** Status if device back button pressed (true if pressed, false otherwise) */
    private boolean isDeviceBackButtonPressed = false;

    /** Calculated device screen width value */
    private int deviceScreenWidth = GAME_SCREEN_WIDTH;

    /** Calculated device screen height value */
    private int deviceScreenHeight = GAME_SCREEN_HEIGHT;

    /**
     * Value to convert from device resolution independent touch dimension to device resolution <br />
     * projectionScale = deviceScreenWidth / GAME_SCREEN_WIDTH or deviceScreenHeight / GAME_SCREEN_HEIGHT
     */
    private float projectionScale = 1.0f;

    /** Projected screen width according to projectionScale */
    private int projectedScreenWidth = GAME_SCREEN_WIDTH;

    /** Projected screen height according to projectionScale */
    private int projectedScreenHeight = GAME_SCREEN_HEIGHT;

    /** Projected screen x coordinate according to projectionScale */
    private int projectedScreenX = 0;

    /** Projected screen y coordinate according to projectionScale */
    private int projectedScreenY = 0;

    /** Variable to store the index to indicate which screen to show */
    private int mainScreenIndex = MAIN_SCREEN_START_INDEX;
    
    /** Variable to store the index to indicate which popup to show */
    private int popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
    
    /** Context value */
    public Context context;
    
    /** DataSource reference */
    public DataSource dataSource;
    
    /** Level index */
    public int levelIndex = 0;
    
    /** Level category index */
    public int levelCategoryIndex = 0;
    
    /** Start Screen reference */
    private StartScreen startScreen;
    
    /** Level Category Selection Screen reference */
    private LevelCategorySelectionScreen levelCategorySelectionScreen;
    
    /** Level Screen reference */
    private PlayScreen playScreen;
    
    /** Level Selection Screen reference */
    private LevelSelectionScreen levelSelectionScreen;
    
    /** Credit Screen reference */
    private CreditScreen creditScreen;
    
    /** Help Screen reference */
    private HelpScreen helpScreen;
    
    /** Quit Screen reference */
    private QuitPopupScreen quitPopupScreen;
    
    /** Level Transition Screen reference */
    private LevelTransitionPopupScreen levelTransitionPopupScreen;
    
    /** Rate Me Screen reference */
    private RateMePopupScreen rateMePopupScreen;
    
    public int playScreenObjectCount = 0;
    
    public boolean toShowAnim = true;
    
    private LevelData levelData;

    public float m_fIdentity[] = new float[16];
	/**
	 * Filled by setLookAtM in onSurfaceCreated; the projection matrix below is filled by orthoM in
	 * onSurfaceChanged, so both hold zeros until the surface exists.
	 */
	public float m_fViewMatrix[] = new float[16];
	public float m_fProjMatrix[] = new float[16];
    public float m_fVPMatrix[] = new float[16];
    
    /**
     * Program handle from onSurfaceCreated; the five fields after it are attribute and uniform
     * locations looked up by the names used in the shader source strings there.
     */
    public int iProgId;
    public int iVPMatrix;
    public int iPosition;
    public int iTexCoords;
    public int iTexLoc;
    public int iAlpha;
    
    /**
     * Created in onSurfaceCreated, so it is null before the first surface exists; exitGame
     * releases all its textures.
     */
    public TextureSource textureSource;
    
    /**
     * Starts at construction time, so showFullScreenAd shows no interstitial during the first 45
     * seconds after the renderer is built.
     */
    private Long lastTimeOfFullScreenAd = (new Date()).getTime();
    
    public SoundManager soundManager;
    
    /**
     * GL2GameSurfaceRenderer's constructor, assigns the Activity's context to the GL2GameSurfaceRenderer reference
     */
    public GL2GameSurfaceRenderer(Context context) 
    {
    	this.context = context;
    	// The DataSource exposes levelCategories, from which every selection screen and every
    	// loaded level is taken, and it also stores stars, the last open level and the sound
    	// setting.
    	this.dataSource = new DataSource(this.context);
    	
    	levelData = new LevelData();
    	
    	// SoundManager receives the renderer itself rather than the context.
    	soundManager = new SoundManager(this);
    }

    /**
     * Runs on the GL thread with a fresh context, so all GL state, the shader program and every
     * texture are built here instead of in the constructor.
     */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) 
	{
    	// Opaque black is what glClear in draw fills the viewport with each frame.
    	GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    	
        // With GL_LEQUAL a fragment whose depth equals the stored depth still passes, so quads
        // drawn later at the same depth paint over earlier ones.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        
        // Straight alpha blending: result = source * sourceAlpha + destination * (1 -
        // sourceAlpha); a texel with alpha 0.25 keeps 75% of what is already drawn.
        GLES20.glBlendFunc( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
        
        // Eye and look-at share x and y, so the view looks along +z with +y up; by setLookAtM's
        // math a world point (x, y, z) lands in eye space at (-x, y + 1020, -(z + 5)).
        float eyeX = 0.0f;
        float eyeY = -GAME_SCREEN_HEIGHT;
        float eyeZ = -5.0f;

        // We are looking straight ahead
        float lookX = 0.0f;
        float lookY = -GAME_SCREEN_HEIGHT;
        float lookZ = 1.0f;

        // Set our up vector
        float upX = 0.0f;
        float upY = 1.0f;
        float upZ = 0.0f;
        
        Matrix.setLookAtM(m_fViewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
        
        // Each vertex is multiplied by u_VPMatrix, and its texture coordinate passes unchanged to
        // the fragment stage.
        String strVShader = "attribute vec4 a_position;"
        	    + "attribute vec2 a_texCoords;"
        	    + "uniform mat4 u_VPMatrix;"
        	    + "varying vec2 v_texCoords;"
        	    + "void main()"
        	    + "{"
        	        + "gl_Position = u_VPMatrix * a_position;"
        	        + "v_texCoords = a_texCoords;"
        	    + "}";

        	// Samples the bound texture, then scales alpha only when a_alpha is below 1 and the
        	// texel is not fully transparent; a texel alpha of 0.8 with a_alpha 0.5 becomes 0.4,
        	// and a_alpha of 1 or more leaves the texel unchanged.
        	String strFShader = "precision mediump float;"
        	    + "precision mediump float;"
        	    + "varying vec2 v_texCoords;"
        	    + "uniform sampler2D u_texId;"
        	    + "uniform float a_alpha;"
        	    + "void main()"
        	    + "{"
        	        + "gl_FragColor = texture2D(u_texId, v_texCoords);"
        	        + "if(a_alpha < 1.0 && gl_FragColor.w > 0.0){"
        	    	    + "gl_FragColor.w = gl_FragColor.w * a_alpha;"
        	    + "}"
        	    + "}";
        
        // OpenGLUtils.LoadProgram takes the two source strings and returns the program handle that
        // every location lookup below queries.
        iProgId = OpenGLUtils.LoadProgram(strVShader, strFShader);

        // The names passed here must match the shader strings exactly.
        iPosition = GLES20.glGetAttribLocation(iProgId, "a_position");
        iAlpha = GLES20.glGetUniformLocation(iProgId, "a_alpha");
        iTexCoords = GLES20.glGetAttribLocation(iProgId, "a_texCoords");
        iTexLoc = GLES20.glGetUniformLocation(iProgId, "u_texId");
        iVPMatrix = GLES20.glGetUniformLocation(iProgId, "u_VPMatrix");
        
        // The program is bound and both attribute arrays are enabled once here, not for each draw
        // call, so this state must stay in place for the screens' draws to work.
        GLES20.glUseProgram(iProgId);
        GLES20.glEnableVertexAttribArray(iPosition);
        GLES20.glEnableVertexAttribArray(iTexCoords);
        
        // Textures for every screen and popup are loaded up front while the GL context is current,
        // so later screen switches in update only create screen objects.
        textureSource = new TextureSource(context);
        textureSource.loadStartScreenTextures();
        textureSource.loadLevelCategorySelectionScreen();
        textureSource.loadCreditScreenTextures();
        textureSource.loadPlayScreenTextures();
        textureSource.loadLevelSelectionScreenTextures();
        textureSource.loadLevelTransitionPopupScreenTextures();
        textureSource.loadQuitPopupScreenTextures();
        textureSource.loadCommonTextures();
        textureSource.loadRateMePopupScreenTextures();
        textureSource.loadHelpScreenTextures();
        
        // Comes after the texture loads so the start screen can use them; mainScreenIndex already
        // starts at the start screen value.
        createStartScreen();
	}

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) 
	{
    	// Fits the 600x1020 game area into the surface at its own aspect ratio. For a 1200x1920
    	// surface the ratio 0.625 is at least 600/1020 (about 0.588), so scale = 1920/1020 ≈
    	// 1.882, width = 1129 and x = 35, giving side bars. For 1080x1920 the ratio 0.5625 is
    	// smaller, so scale = 1080/600 = 1.8, height = 1836 and y = 1920 - 1836 = 84.
    	float _xRatio = (float)width / height;
    	projectedScreenWidth = width;
    	deviceScreenWidth = width;
    	projectedScreenHeight = height;
    	deviceScreenHeight = height;
    	projectedScreenX = 0;
    	projectedScreenY = 0;
    	
    	if(_xRatio >= GAME_AREA_RATIO)
    	{
    		projectionScale = (float)height/GAME_SCREEN_HEIGHT;
    		projectedScreenWidth = (int)(projectionScale * GAME_SCREEN_WIDTH);
			projectedScreenX =(int)((width -  (projectionScale * GAME_SCREEN_WIDTH))/2);
    	}
    	else
    	{
    		projectionScale = (float)width/GAME_SCREEN_WIDTH;
        	projectedScreenHeight = (int)(projectionScale * GAME_SCREEN_HEIGHT);
        	// GL viewport y counts from the bottom, so this offset puts the unused 84 pixel strip
        	// below the game area and keeps the area flush with the top of the device screen;
        	// getScaledTouchLocation relies on this.
        	projectedScreenY = (int)(height - (projectionScale * GAME_SCREEN_HEIGHT));
    	}
    	
    	GLES20.glViewport(projectedScreenX, projectedScreenY, projectedScreenWidth, projectedScreenHeight);
    	// The scissor box shares the viewport's x offset, width and height but is anchored at y 0.
    	GLES20.glScissor(projectedScreenX, 0, projectedScreenWidth, projectedScreenHeight);
    	// Maps eye-space x 0..600 and y 0..1020, at distances 1 to 10 in front of the eye, onto
    	// the viewport, so screens position things in game units whatever the device resolution.
    	Matrix.orthoM(m_fProjMatrix, 0, 0, GAME_SCREEN_WIDTH, 0, GAME_SCREEN_HEIGHT, 1, 10);
    }
    
    /**
     * Not a Renderer callback; it is also called from exitGame. Sounds are unloaded only when the
     * DataSource sound setting is on, and the argument 3 is passed through to SoundManager
     * unchanged.
     */
    public void onSurfacePaused()
    {
    	if(dataSource.getIsSoundOn())
    	{
    		soundManager.unloadSounds(3);
    	}
    }
    
    /**
     * Reloads sounds with the same argument that onSurfacePaused unloads with, and again only when
     * sound is on.
     */
    public void onSurfaceResumed()
    {
    	if(dataSource.getIsSoundOn())
    	{
    		soundManager.loadSounds(3);
    	}
    }

    /**
     * Implementation of onDrawFrame method from GLSurfaceView.Renderer interface <br />
     * update and draw method is called on this method
     */
    @Override
    public void onDrawFrame(GL10 unused) 
	{
    	long beginTime;
        long timeDiff;
        int sleepTime;
        int framesSkipped;
      
        // FRAME_PERIOD is 1000 / 50 = 20 ms. If update and draw take 12 ms, the thread sleeps 8
        // ms. If they take 55 ms, sleepTime is -35, and the loop below runs update twice (-35 to
        // -15 to 5) without drawing.
        beginTime = System.currentTimeMillis();
        framesSkipped = 0;

        update();
        draw();

        timeDiff = System.currentTimeMillis() - beginTime;
        sleepTime = (int)(FRAME_PERIOD - timeDiff);

        // Sleeping blocks the GL thread, so GLSurfaceView's buffer swap for this frame also waits.
        if(sleepTime > 0)
        {
            try 
            {
            	Thread.sleep(sleepTime);
            }
            catch(InterruptedException e){}
        }

        // Catch-up updates are capped at MAX_FRAME_SKIPS, so one onDrawFrame call runs update at
        // most six times. Each of those passes can also act on screen transitions.
        while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS)
        {
        	update();
            sleepTime += FRAME_PERIOD;
            framesSkipped++;
        }
	}
    
    
    
    /**
     * Creates the Start Screen
     */
    private void createStartScreen()
    {
    	// Each create method builds a new screen object that receives this renderer, then sets the
    	// banner ad's visibility and position. The context must be a GameActivity or the cast
    	// throws ClassCastException.
    	startScreen = new StartScreen(this);
    	((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Start Screen
     */
    private void destroyStartScreen()
    {
    	// Each destroy method requires the screen to exist, since it calls destroy on it. Clearing
    	// the reference matters because update decides with null checks whether to create a screen
    	// again.
    	startScreen.destroy();
    	startScreen = null;
    }
    
    /**
     * Creates the Level Category Selection  Screen
     */
    private void createLevelCategorySelectionScreen()
    {
		// The category screen receives the whole category list from the DataSource.
		levelCategorySelectionScreen = new LevelCategorySelectionScreen(this, dataSource.levelCategories);
		((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Level Category Selection Screen
     */
    private void destroyLevelCategorySelectionScreen()
    {
    	levelCategorySelectionScreen.destroy();
    	levelCategorySelectionScreen = null;
    }
    
    
    /**
     * Creates the Credits Screen
     */
    private void createCreditScreen()
    {
    	// The credit screen is the only one that moves the banner ad to the top.
    	creditScreen = new CreditScreen(this);
    	((GameActivity) this.context).showHideAdView(true);
    	((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.TOP);
    }
    
    /**
     * Destroys the Credits Screen
     */
    private void destroyCreditScreen()
    {
    	creditScreen.destroy();
    	creditScreen = null;
    }
    
    /**
     * Creates the Help Screen
     */
    private void createHelpScreen()
    {
    	helpScreen = new HelpScreen(this);
    	Log.d(TAG,"HelpScreen  helpScreen created");
    	((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Help Screen
     */
    private void destroyHelpScreen()
    {
    	helpScreen.destroy();
    	helpScreen = null;
    	Log.d(TAG,"HelpScreen  helpScreen destroyed");
    }
    
    /**
     * Creates the Level Selection  Screen
     */
    private void createLevelSelectionScreen()
    {
    	// levelCategoryIndex must already hold a valid category, as set when a category is chosen,
    	// because get throws for an index outside the list.
    	LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);
    	
		levelSelectionScreen = new LevelSelectionScreen(this, lcd.levelDataList);
		((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Level Selection Screen
     */
    private void destroyLevelSelectionScreen()
    {
    	levelSelectionScreen.destroy();
    	levelSelectionScreen = null;
    }
    
    /**
     * Creates the Level Screen
     */
    private void createPlayScreen()
    {
    	// Only builds an empty play screen; every caller follows with loadLevel, and update
    	// expects that before the first play-screen update.
    	playScreen = new PlayScreen(this);
    	((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Level Screen
     */
    private void destroyPlayScreen()
    {
    	playScreen.destroy();
    	playScreen = null;
    }
    
    /**
     * Creates the Quit Screen
     */
    private void createQuitPopupScreen()
    {
    	quitPopupScreen = new QuitPopupScreen(this);
    	((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Quit Screen
     */
    private void destroyQuitPopupScreen()
    {
    	quitPopupScreen.destroy();
    	quitPopupScreen = null;
    }
    
    /**
     * Creates the Rate Me popup screen
     */
    private void createRateMePopupScreen()
    {
    	rateMePopupScreen = new RateMePopupScreen(this);
    	((GameActivity) this.context).showHideAdView(true);
		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }
    
    /**
     * Destroys the Rate Me popup screen
     */
    private void destroyRateMePopupScreen()
    {
    	rateMePopupScreen.destroy();
    	rateMePopupScreen = null;
    }
    
    /**
     * Creates the Level transition popup screen
     */
    private void createLevelTransitionPopup()
    {
    	// SUCCEED opens the succeeded popup carrying the earned stars, and FAILED the failed one.
    	// Both may show an interstitial. PAUSE, set by the back button during play, opens the
    	// paused popup without an interstitial. Any other status leaves the popup unset.
    	if(playScreen.getStatus() == PlayScreen.STATUS_SUCCEED)
    	{
    		// successStar is read here and also saved by update in the same frame, so the popup
    		// and the saved data show the same star count.
    		Log.d(TAG,"successStar " + playScreen.successStar);
    		levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_SUCCEEDED, levelIndex, playScreen.successStar);
    		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    		// The interstitial is throttled to one per 45 seconds inside showFullScreenAd.
    		showFullScreenAd();
    	}
    	else if(playScreen.getStatus() == PlayScreen.STATUS_FAILED)
    	{
    		levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_FAILED, levelIndex, 0);
    		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    		showFullScreenAd();
    	}
    	else if(playScreen.getStatus() == PlayScreen.STATUS_PAUSE)
    	{
    		levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_PAUSED, levelIndex, 0);
    		((GameActivity) this.context).showHideAdView(true);
    		((GameActivity) this.context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    	}
    }
    
    /**
     * Destroys the Level Transition popup screen
     */
    private void destroyLevelTransitionPopup()
    {
    	levelTransitionPopupScreen.destroy();
    	levelTransitionPopupScreen = null;
    }
    
    /**
     * Updates the state of the game
     */
    private void update()
    {
    	// Each case first lets the current screen update itself, then reads the flags that update
    	// may have set, and at most one transition is taken per call.
    	switch (mainScreenIndex)
    	{
    		case MAIN_SCREEN_START_INDEX:
    			if(startScreen != null)
    			{
    				startScreen.update();
    			}
    			
    			// A back press on the start screen disables it and opens the quit popup. Clearing
    			// the flag makes one press trigger this only once.
    			if(startScreen.enabled)
    			{
    				if(isDeviceBackButtonPressed)
        			{
    					startScreen.enabled = false;
    					isDeviceBackButtonPressed = false;
    					createQuitPopupScreen();
    					popupScreenIndex = POPUP_SCREEN_QUIT_INDEX;
        			}
    			}
    			
    			// Play goes to category selection and destroys the start screen first. Help and
    			// Credit create their screen only if none exists, then destroy the start screen.
    			if (startScreen.isPlayButtonPressed)
    			{
    				if(startScreen != null)
        			{
    					destroyStartScreen();
        			}
    				
    				mainScreenIndex = MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX;
    				createLevelCategorySelectionScreen();
				}
    			else if (startScreen.isHelpButtonPressed)
    			{
    				if(helpScreen == null)
    				{
    					createHelpScreen();
    				}
    				mainScreenIndex = MAIN_SCREEN_HELP_INDEX;
    				destroyStartScreen();
				}
    			else if (startScreen.isCreditButtonPressed)
    			{
    				if(creditScreen == null)
    				{
    					createCreditScreen();
    				}
    				mainScreenIndex = MAIN_SCREEN_CREDIT_INDEX;
    				destroyStartScreen();
				}
    			
    			break;
    			
    		case MAIN_SCREEN_PLAY_INDEX:
    			
    			if(playScreen != null)
    			{
    				playScreen.update();
    			}
    			
    			if(playScreen.enabled)
    			{
    				// A back press during play is acted on only when no transition popup exists.
    				// Setting STATUS_PAUSE then opens the paused popup below, whose play button
    				// resumes the level.
    				if(isDeviceBackButtonPressed && levelTransitionPopupScreen == null)
        			{
    					playScreen.enabled = false;
    					isDeviceBackButtonPressed = false;
    					playScreen.status = PlayScreen.STATUS_PAUSE;
        			}
    			}
    			
    			// These status checks run on every update call while the status holds, so the same
    			// star and level values are saved again each frame. popupScreenIndex stays on the
    			// transition popup, which the popup switch below creates on its first pass.
    			if(playScreen.status == PlayScreen.STATUS_SUCCEED)
    			{
    				LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);
    				dataSource.saveLevelStar(levelCategoryIndex, levelIndex, playScreen.successStar);
    				
    				// Unlocks the next level unless this is the last one: with 10 levels,
    				// finishing index 8 saves 9 as last open, and finishing index 9 saves nothing
    				// new.
    				if(levelIndex < lcd.levelDataList.size() - 1)
    				{
    					Log.d(TAG,"levelSelectionScreen  " + lcd.levelDataList.size());
    					dataSource.saveLastOpenLevelIndex(levelCategoryIndex, levelIndex + 1);
    				}
    				
    				popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
    			}
    			else if(playScreen.status == PlayScreen.STATUS_FAILED)
    			{
    				// A failed or paused level records itself as the last open level, with no
    				// unlock.
    				dataSource.saveLastOpenLevelIndex(levelCategoryIndex, levelIndex);
    				
    				popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
    			}
    			else if(playScreen.status == PlayScreen.STATUS_PAUSE)
    			{
    				dataSource.saveLastOpenLevelIndex(levelCategoryIndex, levelIndex);
    				
    				popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
    			}
    			
    			break;
    			
    		case MAIN_SCREEN_LEVEL_SELECTION_INDEX:
    			
    			if(levelSelectionScreen != null)
    			{
    				levelSelectionScreen.update();
    			}
    			
    			// The device back button is tested before a selection, so a back press wins over a
    			// level picked in the same update.
    			if(levelSelectionScreen.enabled && isDeviceBackButtonPressed)
    			{
					levelSelectionScreen.enabled = false;
					isDeviceBackButtonPressed = false;
					createLevelCategorySelectionScreen();
    				mainScreenIndex = MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX;
    				destroyLevelSelectionScreen();
    			}
    			else if (levelSelectionScreen.getSelectedLevelIndex() > -1)
    			{
    				Log.d(TAG,"destroyLevelSelectionScreen");
    				
    				levelIndex = levelSelectionScreen.getSelectedLevelIndex();
    				
    				Log.d(TAG,"levelIndex  " + levelIndex);
    				
    				createPlayScreen();
    				
    				LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);
    				
    				playScreen.loadLevel(lcd, lcd.levelDataList.get(levelIndex));

    				mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
    				destroyLevelSelectionScreen();
				}
    			else if (levelSelectionScreen.isBackButtonPressed)
    			{
    				if(levelSelectionScreen != null)
        			{
    					destroyLevelSelectionScreen();
        			}
    				
    				mainScreenIndex = MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX;
    				
    				if(levelCategorySelectionScreen == null)
    				{
    					createLevelCategorySelectionScreen();
    				}
				}
    			
    			break;
    			
    		case MAIN_SCREEN_HELP_INDEX:
    			
    			if(helpScreen != null)
    			{
    				helpScreen.update();
    			}
    			
    			// The device back button and the on-screen back button both recreate the start
    			// screen and destroy the help screen; only the device path disables the screen and
    			// clears the flag.
    			if(helpScreen.enabled && isDeviceBackButtonPressed)
    			{
					helpScreen.enabled = false;
					isDeviceBackButtonPressed = false;
					createStartScreen();
    				mainScreenIndex = MAIN_SCREEN_START_INDEX;
    				destroyHelpScreen();
    			}
    			else if (helpScreen.isBackButtonPressed)
    			{
    				createStartScreen();
    				mainScreenIndex = MAIN_SCREEN_START_INDEX;
    				destroyHelpScreen();
				}
    			
    			break;
    		case MAIN_SCREEN_CREDIT_INDEX:
    			
    			if(creditScreen != null)
    			{
    				creditScreen.update();
    			}
    			
    			// Either kind of back returns to the start screen, and the device flag is cleared
    			// in both cases.
    			if((creditScreen.enabled && isDeviceBackButtonPressed) || creditScreen.isBackButtonPressed)
    			{
    				isDeviceBackButtonPressed = false;
	    			createStartScreen();
					mainScreenIndex = MAIN_SCREEN_START_INDEX;
					destroyCreditScreen();
    			}
    			
    			break;
    		case MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX:
    			
    			if(levelCategorySelectionScreen != null)
    			{
    				levelCategorySelectionScreen.update();
    			}
    			
    			// The device back button returns to the start screen, creating it only when no
    			// start screen exists.
    			if(levelCategorySelectionScreen.enabled && isDeviceBackButtonPressed)
    			{
					levelCategorySelectionScreen.enabled = false;
					isDeviceBackButtonPressed = false;
					
					if(levelCategorySelectionScreen != null)
        			{
						destroyLevelCategorySelectionScreen();
        			}
    				
    				mainScreenIndex = MAIN_SCREEN_START_INDEX;
    				
    				if(startScreen == null)
    				{
    					createStartScreen();
    				}
    			}
    			else if (levelCategorySelectionScreen.getSelectedLevelIndex() > -1)
    			{
    				levelCategoryIndex = levelCategorySelectionScreen.getSelectedLevelIndex();

    				createLevelSelectionScreen();
    				mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
    				destroyLevelCategorySelectionScreen();
				}
    			else if (levelCategorySelectionScreen.isBackButtonPressed)
    			{
    				if(levelCategorySelectionScreen != null)
        			{
    					destroyLevelCategorySelectionScreen();
        			}
    				
    				mainScreenIndex = MAIN_SCREEN_START_INDEX;
    				
    				if(startScreen == null)
    				{
    					createStartScreen();
    				}
    			}
    			
    			break;
    	}

    	// The popup switch runs after the main-screen switch in the same call, so a popup index
    	// set above is acted on in the same frame.
    	switch (popupScreenIndex)
    	{
			// Pausing goes through the level transition popup with TYPE_PAUSED, so this case does
			// nothing.
			case POPUP_SCREEN_PAUSE_INDEX:

				break;
			case POPUP_SCREEN_QUIT_INDEX:
				
				if(quitPopupScreen != null)
    			{
    				quitPopupScreen.update();
    			}
				
				if(quitPopupScreen.enabled)
    			{
    				// A back press while the quit popup is open is consumed without closing the
    				// popup.
    				if(isDeviceBackButtonPressed)
        			{
    					quitPopupScreen.enabled = true;
    					isDeviceBackButtonPressed = false;
        			}
    			}
				
				// Yes replaces the quit popup with the rate-me popup. No destroys it, re-enables
				// the start screen and clears the popup index.
				if (quitPopupScreen.isYesButtonPressed)
				{
					destroyQuitPopupScreen();
					popupScreenIndex = POPUP_SCREEN_RATE_ME_INDEX;
					createRateMePopupScreen();
				}
				else if (quitPopupScreen.isNoButtonPressed)
				{
					destroyQuitPopupScreen();
					
					if(startScreen != null)
					{
						startScreen.enabled = true;	
					}
					
					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
					mainScreenIndex = MAIN_SCREEN_START_INDEX;
				}
				break;
				
			case POPUP_SCREEN_LEVEL_TRANSITION_INDEX:
				
				// The transition popup is created lazily from the play screen's status on the
				// first update after the index is set. A status other than succeed, failed or
				// pause leaves the popup unset.
				if(levelTransitionPopupScreen == null)
    			{
    				createLevelTransitionPopup();
    			}
				
				// As with the quit popup, a back press here is consumed and the popup stays open.
				if(levelTransitionPopupScreen.enabled)
    			{
    				if(isDeviceBackButtonPressed)
        			{
    					levelTransitionPopupScreen.enabled = true;
    					isDeviceBackButtonPressed = false;
        			}
    			}
				
    			if(levelTransitionPopupScreen != null)
    			{
    				levelTransitionPopupScreen.update();
    				
    				switch (levelTransitionPopupScreen.getType())
		        	{
						case LevelTransitionPopupScreen.TYPE_SUCCEEDED:
							
							// Refresh keeps the existing play screen, resets it and reloads the
							// same level from the current category.
							if(levelTransitionPopupScreen.isRefreshButtonClicked)
			            	{
								if(levelTransitionPopupScreen != null)
				    			{
									destroyLevelTransitionPopup();
				    			}

								playScreen.reset();
								LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);
		            			playScreen.loadLevel(lcd, lcd.levelDataList.get(levelIndex));
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
		    					mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
			            	}
							else if (levelTransitionPopupScreen.isNextButtonClicked)
			            	{
			            		if(levelTransitionPopupScreen != null)
				    			{
			            			destroyLevelTransitionPopup();
				    			}
			            		
			            		if(playScreen != null)
			            		{
			            			destroyPlayScreen();
			            		}
			            		
			            		LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);

			            		if(levelIndex < lcd.levelDataList.size() - 1)
			            		{
			            			levelIndex++;
			            		}
			            		
			            		if(playScreen == null)
			            		{
				            		createPlayScreen();
			            		}
			            		
		    					mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
		    					playScreen.loadLevel(lcd, lcd.levelDataList.get(levelIndex));
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
			            	}
			            	else if(levelTransitionPopupScreen.isLevelButtonClicked)
			            	{
			            		if(levelTransitionPopupScreen != null)
				    			{
			            			destroyLevelTransitionPopup();
				    			}
			            		
			            		destroyPlayScreen();
			            		mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
			            		if(levelSelectionScreen == null)
			            		{
			            			createLevelSelectionScreen();
			            		}
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
			            	}
			            	else if(levelTransitionPopupScreen.isHomeButtonClicked)
			            	{
			            		if (startScreen == null)
			            		{
			            			createStartScreen();
			            		}
		    					
			            		mainScreenIndex = MAIN_SCREEN_START_INDEX;
		    					
		    					if(playScreen != null)
		    					{
		    						destroyPlayScreen();
		    					}
		    					
		    					if(levelTransitionPopupScreen != null)
				    			{
		    						destroyLevelTransitionPopup();
				    			}
		    					
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
		    					
		    					
			            	}
							
							break;
							
						// The failed popup handles refresh, home and level but not next.
						case LevelTransitionPopupScreen.TYPE_FAILED:
							
							if(levelTransitionPopupScreen.isRefreshButtonClicked)
			            	{
								if(levelTransitionPopupScreen != null)
				    			{
									destroyLevelTransitionPopup();
				    			}
								
								playScreen.reset();
								LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);
		            			playScreen.loadLevel(lcd, lcd.levelDataList.get(levelIndex));
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
		    					mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
			            	}
			            	else if(levelTransitionPopupScreen.isHomeButtonClicked)
			            	{
			            		if (startScreen == null)
			            		{
			            			createStartScreen();
			            		}
			            		
		    					mainScreenIndex = MAIN_SCREEN_START_INDEX;
		    					
		    					if(playScreen != null)
		    					{
		    						destroyPlayScreen();
		    					}
		    					
		    					if(levelTransitionPopupScreen != null)
				    			{
		    						destroyLevelTransitionPopup();
				    			}
		    					
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
			            	}
			            	else if(levelTransitionPopupScreen.isLevelButtonClicked)
			            	{
			            		if(levelTransitionPopupScreen != null)
				    			{
			            			destroyLevelTransitionPopup();
				    			}
			            		
			            		destroyPlayScreen();
			            		mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
			            		if(levelSelectionScreen == null)
			            		{
			            			createLevelSelectionScreen();
			            		}
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
			            	}
			            	
							break;
							
						// The paused popup handles refresh, level, home and play.
						case LevelTransitionPopupScreen.TYPE_PAUSED:
							if(levelTransitionPopupScreen.isRefreshButtonClicked)
			            	{
			            		if(levelTransitionPopupScreen != null)
				    			{
			            			destroyLevelTransitionPopup();
				    			}
			            		
			            		// The refresh on the paused popup does not set mainScreenIndex,
			            		// since it is still the play screen here.
			            		playScreen.reset();
		            			LevelCategoryData lcd = dataSource.levelCategories.get(levelCategoryIndex);
		            			playScreen.loadLevel(lcd, lcd.levelDataList.get(levelIndex));
		            			
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;		
		    					
			            	}
							else if(levelTransitionPopupScreen.isLevelButtonClicked)
			            	{
			            		if(levelTransitionPopupScreen != null)
				    			{
			            			destroyLevelTransitionPopup();
				    			}
			            		
			            		destroyPlayScreen();
			            		mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
			            		if(levelSelectionScreen == null)
			            		{
			            			createLevelSelectionScreen();
			            		}
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
			            	}
							else if(levelTransitionPopupScreen.isHomeButtonClicked)
			            	{
			            		if(levelTransitionPopupScreen != null)
				    			{
			            			destroyLevelTransitionPopup();
				    			}
			            		
			            		if (startScreen == null)
			            		{
			            			createStartScreen();
			            		}
			            		
		    					mainScreenIndex = MAIN_SCREEN_START_INDEX;
		    					
		    					if(playScreen != null)
		    					{
		    						destroyPlayScreen();
		    					}
		    					
		    					popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
			            	}
							else if(levelTransitionPopupScreen.isPlayButtonClicked)
			            	{
								if(levelTransitionPopupScreen != null)
				    			{
									destroyLevelTransitionPopup();
				    			}
								
								popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
								// Only the paused popup has a play button. It closes the popup and
								// continues the current level in place instead of reloading it.
								playScreen.resume();
			            	}
							
							break;

						default:
							break;
					}
    			}
				
				break;
		
				// Each of the three rate-me buttons ends in exitGame.
				case POPUP_SCREEN_RATE_ME_INDEX:
		    		
		    		if ( rateMePopupScreen != null )
		    		{
		    			rateMePopupScreen.update();
		    		}
		    		if( rateMePopupScreen.isLaterOnButtonPressed )
		    		{
		    			exitGame();
		    		}
		    		else if( rateMePopupScreen.isAlreadyRatedPressed )
		    		{
		    			exitGame();
		    		}
		    		else if( rateMePopupScreen.isRightNowButtonPressed )
		    		{
		    			exitGame();
		    		}
		    		break;
				
		default:
			break;
    	}
    	
    	

    }

    /**
     * Draws the game
     */
    private void draw()
    {
    	// Color and depth are cleared every frame. The main screen is drawn first and the popup
    	// after it, so the popup paints over the screen.
    	GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    	
    	switch (mainScreenIndex)
		{
    		case MAIN_SCREEN_START_INDEX:
    			if(startScreen != null)
    			{
    				startScreen.draw(this);
    			}
    			break;
    			
    		case MAIN_SCREEN_PLAY_INDEX:
    			if(playScreen != null)
    			{
    				playScreen.draw(this);
    			}
    			break;
    			
    		case MAIN_SCREEN_LEVEL_SELECTION_INDEX:
    			
    			if(levelSelectionScreen != null)
    			{
    				levelSelectionScreen.draw(this);
    			}

    			break;
    			
    		case MAIN_SCREEN_HELP_INDEX:
    			if(helpScreen != null)
    			{
    				helpScreen.draw(this);
    			}
    			break;
    			
    		case MAIN_SCREEN_CREDIT_INDEX:
    			if(creditScreen != null)
    			{
    				creditScreen.draw(this);
    			}
    			break;
    		case MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX:
    			if(levelCategorySelectionScreen != null)
    			{
    				levelCategorySelectionScreen.draw(this);
    			}
    			break;
		}
    	
    	switch (popupScreenIndex)
    	{
			case POPUP_SCREEN_PAUSE_INDEX:

				break;
			case POPUP_SCREEN_QUIT_INDEX:
				
				if(quitPopupScreen != null)
    			{
    				quitPopupScreen.draw(this);
    			}
				break;
				
			case POPUP_SCREEN_LEVEL_TRANSITION_INDEX:

				if(levelTransitionPopupScreen != null)
    			{
    				levelTransitionPopupScreen.draw(this);
    			}
				break;
			
			case POPUP_SCREEN_RATE_ME_INDEX:
	    		if ( rateMePopupScreen != null )
	    		{
	    			rateMePopupScreen.draw(this);
	    		}
	    		break;
				
			default:
				break;
    	}
    }
    
    /**
     * The event goes to both the current main screen and the current popup, so showing a popup
     * does not stop the screen beneath from receiving touches.
     */
    public void onTouchEvent(MotionEvent mEvent)
    {
    	switch (mainScreenIndex)
		{
    		case MAIN_SCREEN_START_INDEX:
    			if(startScreen != null)
    			{
    				startScreen.onTouchEvent(mEvent);
    			}
    			break;
    			
    		case MAIN_SCREEN_PLAY_INDEX:
    			if(playScreen != null)
    			{
    				playScreen.onTouchEvent(mEvent);
    			}
    			break;
    			
    		case MAIN_SCREEN_LEVEL_SELECTION_INDEX:
    			
    			if(levelSelectionScreen != null)
    			{
    				levelSelectionScreen.onTouchEvent(mEvent);
    			}

    			break;
    			
    		case MAIN_SCREEN_HELP_INDEX:
    			if(helpScreen != null)
    			{
    				helpScreen.onTouchEvent(mEvent);
    			}
    			break;
    			
    		case MAIN_SCREEN_CREDIT_INDEX:
    			if(creditScreen != null)
    			{
    				creditScreen.onTouchEvent(mEvent);
    			}
    			break;
    			
    		case MAIN_SCREEN_LEVEL_CATEGORY_SELECTION_INDEX:
    			if(levelCategorySelectionScreen != null)
    			{
    				levelCategorySelectionScreen.onTouchEvent(mEvent);
    			}
    			break;
		}
    	
    	switch (popupScreenIndex)
    	{
			case POPUP_SCREEN_PAUSE_INDEX:
				
				break;
				
			case POPUP_SCREEN_QUIT_INDEX:
				
				if(quitPopupScreen != null)
    			{
    				quitPopupScreen.onTouchEvent(mEvent);
    			}
				break;
				
			case POPUP_SCREEN_LEVEL_TRANSITION_INDEX:

				if(levelTransitionPopupScreen != null)
    			{
    				levelTransitionPopupScreen.onTouchEvent(mEvent);
    			}
				break;
			
			case POPUP_SCREEN_RATE_ME_INDEX:
	    		if ( rateMePopupScreen != null )
	    		{
	    			rateMePopupScreen.onTouchEvent( mEvent );
	    		}
	    		break;
				
			default:
				break;
    	}
    }
    
    /**
     * Returns the scaled touch event location on the screen
     * @param x Device screen x coordinate
     * @param y Device screen y coordinate
     * @return Scaled down value of devices x and y coordinate based on the set GAME_SCREEN_WIDTH and GAME_SCREEN_HEIGHT
     */
    public PointF getScaledTouchLocation(float x, float y)
    {
    	// Converts device pixels to game units by removing the horizontal bar and dividing by the
    	// scale. On a 1200x1920 surface, x 635 becomes (635 - 35) / 1.882 ≈ 319. No y offset is
    	// needed because the game area always starts at the top edge, so y 918 on 1080x1920
    	// becomes 510. The result's y still grows downward, like MotionEvent y.
    	return new PointF((x - projectedScreenX) / projectionScale, y / projectionScale);
    }
    
    /**
     * Sets the status of back button pressed to true
     */
    public void onBackPressed()
    {
	    // Only records the press. The next update lets the current screen or popup act on it and
	    // clear it; a press no current state handles stays set until one does.
	    isDeviceBackButtonPressed = true;
    }
    
    private void exitGame()
    {
    	// Textures are released and the activity is asked to finish; the sound unload inside
    	// onSurfacePaused happens only when sound is on.
    	this.textureSource.destroyAllTextures();
    	((GameActivity) this.context).finish();
    	this.onSurfacePaused();
    }
    
    private void showFullScreenAd()
    {
    	
    	// Shows an interstitial only when more than 45000 ms (45 s) have passed since the last
    	// one: with the last shown at t, a call at t + 30 s shows nothing and one at t + 50 s
    	// shows it and resets the timer. A new load is requested on every call either way.
    	Long currentTime = (new Date()).getTime();
		 
		 if((currentTime - lastTimeOfFullScreenAd) > 45000)
		 {
			 lastTimeOfFullScreenAd = currentTime;
			 ((GameActivity) this.context).showInterstitial();
		 }
		 
		 ((GameActivity) this.context).triggerInterstitialAdLoad();
    }
}
