/*
 * Turns the game's drawable images into OpenGL textures and keeps the returned texture names in
 * public int arrays, one array per screen or popup, indexed by the constants declared below. Each
 * load method decodes its drawables through the stored Context's resources and writes each result
 * of OpenGLUtils.LoadTexture into a fixed slot. createTextureSprite instead cuts a sprite sheet
 * into equal cells and uploads every cell as a separate texture. A constant only means something
 * together with the array it was written for, so the same number, such as 0 or 5, names different
 * images in different arrays. destroyAllTextures hands every array to GLES20.glDeleteTextures in
 * one pass.
 */
package com.peldedex.tilespattern.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.R;

/**
 * One instance owns the Context used for resource lookup and every texture-name array; callers
 * read the public arrays directly, using the constants as indexes.
 */
public class TextureSource {
	
	private static final String TAG = "TextureSource";
	
	/**
	 * Slot 0 of startScreenTextures, which has exactly one element; loadStartScreenTextures fills
	 * it.
	 */
	public static final int START_SCREEN_BG	= 0;
	/**
	 * These five values, 0 to 4, index levelCategorySelectionScreenTexture, whose length is
	 * exactly 5, and loadLevelCategorySelectionScreen fills every one of them.
	 */
	public static final int LEVEL_CATEGORY_SELECTION_SCREEN_BG	= 0;
	public static final int LEVEL_CATEGORY_THUMB	= 1;
	public static final int LEVEL_CATEGORY_4X4	= 2;
	public static final int LEVEL_CATEGORY_5X5	= 3;
	public static final int LEVEL_CATEGORY_6X6	= 4;
	
	
	/**
	 * Slot 0 of levelSelectionScreenTexture. That one array also holds the thumb parts at 1 to 4,
	 * the back button at 5 and the level numbers at 6 to 46, so any new constant for it must stay
	 * clear of those slots.
	 */
	public static final int LEVEL_SELECTION_SCREEN_BG	= 0;
	
	/**
	 * NEXT_BUTTON, LEVEL_BUTTON and HOME_BUTTON index levelTransitionPopupScreenTextures.
	 * BACK_BUTTON indexes levelSelectionScreenTexture.
	 */
	public static final int NEXT_BUTTON 	= 2;
	/**
	 * Values 2 to 4 equal LEVEL_THUMB_LOCK, LEVEL_THUMB_ON_STAR and LEVEL_THUMB_OFF_STAR; this
	 * works only because those three index levelSelectionScreenTexture, not the popup array.
	 */
	public static final int LEVEL_BUTTON 	= 3;
	public static final int HOME_BUTTON 	= 4;
	/**
	 * In levelSelectionScreenTexture, 5 is the first slot after the thumb parts. In
	 * levelTransitionPopupScreenTextures the same slot 5 belongs to PLAY_BUTTON instead.
	 */
	public static final int BACK_BUTTON 	= 5;
	
	/**
	 * LEVEL_NUM_n is always n + 5: LEVEL_NUM_1 is slot 6 and LEVEL_NUM_41 is slot 46, the last
	 * index of the 47-slot levelSelectionScreenTexture. A level number above 41 would need that
	 * array to grow.
	 */
	public static final int LEVEL_NUM_1 	= 6;
	public static final int LEVEL_NUM_2 	= 7;
	public static final int LEVEL_NUM_3 	= 8;
	public static final int LEVEL_NUM_4 	= 9;
	public static final int LEVEL_NUM_5 	= 10;
	public static final int LEVEL_NUM_6 	= 11;
	public static final int LEVEL_NUM_7 	= 12;
	public static final int LEVEL_NUM_8 	= 13;
	public static final int LEVEL_NUM_9 	= 14;
	public static final int LEVEL_NUM_10 	= 15;
	
	public static final int LEVEL_NUM_11 	= 16;
	public static final int LEVEL_NUM_12 	= 17;
	public static final int LEVEL_NUM_13 	= 18;
	public static final int LEVEL_NUM_14 	= 19;
	public static final int LEVEL_NUM_15 	= 20;
	public static final int LEVEL_NUM_16 	= 21;
	public static final int LEVEL_NUM_17 	= 22;
	public static final int LEVEL_NUM_18 	= 23;
	public static final int LEVEL_NUM_19 	= 24;
	public static final int LEVEL_NUM_20 	= 25;
	
	public static final int LEVEL_NUM_21 	= 26;
	public static final int LEVEL_NUM_22 	= 27;
	public static final int LEVEL_NUM_23 	= 28;
	public static final int LEVEL_NUM_24 	= 29;
	public static final int LEVEL_NUM_25 	= 30;
	public static final int LEVEL_NUM_26 	= 31;
	public static final int LEVEL_NUM_27 	= 32;
	public static final int LEVEL_NUM_28 	= 33;
	public static final int LEVEL_NUM_29 	= 34;
	public static final int LEVEL_NUM_30 	= 35;
	
	public static final int LEVEL_NUM_31 	= 36;
	public static final int LEVEL_NUM_32 	= 37;
	public static final int LEVEL_NUM_33 	= 38;
	public static final int LEVEL_NUM_34 	= 39;
	public static final int LEVEL_NUM_35 	= 40;
	public static final int LEVEL_NUM_36 	= 41;
	public static final int LEVEL_NUM_37 	= 42;
	public static final int LEVEL_NUM_38 	= 43;
	public static final int LEVEL_NUM_39 	= 44;
	public static final int LEVEL_NUM_40 	= 45;
	
	public static final int LEVEL_NUM_41 	= 46;
	
	
	/**
	 * Thumb parts take slots 1 to 4 of levelSelectionScreenTexture, between the background at 0
	 * and BACK_BUTTON at 5.
	 */
	public static final int LEVEL_THUMB_BG		= 1;
	public static final int LEVEL_THUMB_LOCK	= 2;
	public static final int LEVEL_THUMB_ON_STAR	= 3;
	public static final int LEVEL_THUMB_OFF_STAR= 4;
	
	/**
	 * Slots of playScreenTextures, which has 97 elements. The background is at 0, the target
	 * window and the two boxes at 2 to 4, and the blocks start at 5.
	 */
	public static final int PLAY_SCREEN_BG	= 0;
	public static final int TARGET_WINDOW	= 2;
	public static final int BOX_4X4			= 3;
	public static final int BOX_6X6			= 4;
	/**
	 * For block constants up to suffix 89, the slot is the suffix plus 5: BLOCK_4X4_0 is 5,
	 * BLOCK_5X5_29 is 34 and BLOCK_6X6_89 is 94. The grid size in the name changes at suffixes 29
	 * and 58, but the slots run on without a gap.
	 */
	public static final int BLOCK_4X4_0		= 5;
	public static final int BLOCK_4X4_1		= 6;
	public static final int BLOCK_4X4_2		= 7;
	public static final int BLOCK_4X4_3		= 8;
	public static final int BLOCK_4X4_4		= 9;
	public static final int BLOCK_4X4_5		= 10;
	public static final int BLOCK_4X4_6		= 11;
	public static final int BLOCK_4X4_7		= 12;
	public static final int BLOCK_4X4_8		= 13;
	public static final int BLOCK_4X4_9		= 14;
	
	public static final int BLOCK_4X4_10		= 15;
	public static final int BLOCK_4X4_11		= 16;
	public static final int BLOCK_4X4_12		= 17;
	public static final int BLOCK_4X4_13		= 18;
	public static final int BLOCK_4X4_14		= 19;
	public static final int BLOCK_4X4_15		= 20;
	public static final int BLOCK_4X4_16		= 21;
	public static final int BLOCK_4X4_17		= 22;
	public static final int BLOCK_4X4_18		= 23;
	public static final int BLOCK_4X4_19		= 24;
	
	public static final int BLOCK_4X4_20		= 25;
	public static final int BLOCK_4X4_21		= 26;
	public static final int BLOCK_4X4_22		= 27;
	public static final int BLOCK_4X4_23		= 28;
	public static final int BLOCK_4X4_24		= 29;
	public static final int BLOCK_4X4_25		= 30;
	public static final int BLOCK_4X4_26		= 31;
	public static final int BLOCK_4X4_27		= 32;
	public static final int BLOCK_4X4_28		= 33;
	/**
	 * Suffixes 29 to 57 carry 5X5 in their names and fill slots 34 to 62.
	 */
	public static final int BLOCK_5X5_29		= 34;
	
	public static final int BLOCK_5X5_30		= 35;
	public static final int BLOCK_5X5_31		= 36;
	public static final int BLOCK_5X5_32		= 37;
	public static final int BLOCK_5X5_33		= 38;
	public static final int BLOCK_5X5_34		= 39;
	public static final int BLOCK_5X5_35		= 40;
	public static final int BLOCK_5X5_36		= 41;
	public static final int BLOCK_5X5_37		= 42;
	public static final int BLOCK_5X5_38		= 43;
	public static final int BLOCK_5X5_39		= 44;
	
	
	public static final int BLOCK_5X5_40		= 45;
	public static final int BLOCK_5X5_41		= 46;
	public static final int BLOCK_5X5_42		= 47;
	public static final int BLOCK_5X5_43		= 48;
	public static final int BLOCK_5X5_44		= 49;
	public static final int BLOCK_5X5_45		= 50;
	public static final int BLOCK_5X5_46		= 51;
	public static final int BLOCK_5X5_47		= 52;
	public static final int BLOCK_5X5_48		= 53;
	public static final int BLOCK_5X5_49		= 54;
	
	public static final int BLOCK_5X5_50		= 55;
	public static final int BLOCK_5X5_51		= 56;
	public static final int BLOCK_5X5_52		= 57;
	public static final int BLOCK_5X5_53		= 58;
	public static final int BLOCK_5X5_54		= 59;
	public static final int BLOCK_5X5_55		= 60;
	public static final int BLOCK_5X5_56		= 61;
	public static final int BLOCK_5X5_57		= 62;
	
	/**
	 * Suffixes 58 to 86 carry 6X6 in their names and fill slots 63 to 91.
	 */
	public static final int BLOCK_6X6_58		= 63;
	public static final int BLOCK_6X6_59		= 64;
	
	public static final int BLOCK_6X6_60		= 65;
	public static final int BLOCK_6X6_61		= 66;
	public static final int BLOCK_6X6_62		= 67;
	public static final int BLOCK_6X6_63		= 68;
	public static final int BLOCK_6X6_64		= 69;
	public static final int BLOCK_6X6_65		= 70;
	public static final int BLOCK_6X6_66		= 71;
	public static final int BLOCK_6X6_67		= 72;
	public static final int BLOCK_6X6_68		= 73;
	public static final int BLOCK_6X6_69		= 74;
	
	public static final int BLOCK_6X6_70		= 75;
	public static final int BLOCK_6X6_71		= 76;
	public static final int BLOCK_6X6_72		= 77;
	public static final int BLOCK_6X6_73		= 78;
	public static final int BLOCK_6X6_74		= 79;
	public static final int BLOCK_6X6_75		= 80;
	public static final int BLOCK_6X6_76		= 81;
	public static final int BLOCK_6X6_77		= 82;
	public static final int BLOCK_6X6_78		= 83;
	public static final int BLOCK_6X6_79		= 84;
	
	public static final int BLOCK_6X6_80		= 85;
	public static final int BLOCK_6X6_81		= 86;
	public static final int BLOCK_6X6_82		= 87;
	public static final int BLOCK_6X6_83		= 88;
	public static final int BLOCK_6X6_84		= 89;
	public static final int BLOCK_6X6_85		= 90;
	public static final int BLOCK_6X6_86		= 91;
	/**
	 * These three fall outside the size grouping: a 4X4, a 5X5 and a 6X6 block sit at 92, 93 and
	 * 94, after the 6X6 run, and still follow the suffix plus 5 rule.
	 */
	public static final int BLOCK_4X4_87		= 92;
	public static final int BLOCK_5X5_88		= 93;
	public static final int BLOCK_6X6_89		= 94;
	
	/**
	 * The suffix plus 5 rule ends here: suffix 91 maps to slot 95, and no constant uses suffix 90.
	 */
	public static final int BLOCK_5X5_91		= 95;
	/**
	 * 96 is the highest index of playScreenTextures, so any further play-screen texture needs that
	 * array made longer than 97.
	 */
	public static final int HAND				= 96;
	
	
	/**
	 * These index levelTransitionPopupScreenTextures, not playScreenTextures, where 10 and 11 are
	 * BLOCK_4X4_5 and BLOCK_4X4_6. Slot 11 is the last one of the 12-slot popup array.
	 */
	public static final int FACE_HAPPY		= 10;
	public static final int FACE_SAD		= 11;
	
	/**
	 * Slots 0 and 1 of the two-element creditScreenTextures.
	 */
	public static final int CREDIT_SCREEN_BG		= 0;
	public static final int CREDIT_BACK_BUTTON		= 1;
	
	/**
	 * Background slots of levelTransitionPopupScreenTextures; the pause background is at 9, above
	 * the text slots at 6 to 8.
	 */
	public static final int LEVEL_TRANSITION_POPUP_SCREEN_BG		= 0;
	public static final int LEVEL_TRANSITION_PAUSE_SCREEN_BG		= 9;
	
	/**
	 * REFRESH_BUTTON and PAUSE_BUTTON are both 1, so they name the same slot of
	 * levelTransitionPopupScreenTextures. Only refresh_button is loaded into that slot.
	 */
	public static final int REFRESH_BUTTON		= 1;
	public static final int PAUSE_BUTTON		= 1;
	/**
	 * Slot 5 of levelTransitionPopupScreenTextures, directly after HOME_BUTTON at 4.
	 */
	public static final int PLAY_BUTTON			= 5;
	
	/**
	 * The two result texts take slots 6 and 7 of levelTransitionPopupScreenTextures.
	 */
	public static final int TXT_LEVEL_COMPLETED	= 6;
	public static final int TXT_LEVEL_FAILED	= 7;
	
	public static final int TXT_SCORE_2	= 8;
	
	/**
	 * Each of these two popup arrays has a single slot, so both constants are 0 even though they
	 * index different arrays.
	 */
	public static final int QUIT_POPUP_SCREEN_BG		= 0;
	public static final int RATE_ME_POPUP_SCREEN_BG		= 0;
	
	/**
	 * Slot 0 of helpScreenTextures, which loadHelpScreenTextures fills.
	 */
	public static final int HELP_SCREEN_BG		= 0;
	
	/**
	 * Used only through getResources(), to decode drawables in every load method and in
	 * createTextureSprite.
	 */
	private Context context;

	/**
	 * Only stores the context. No texture exists until a load method runs, so every array starts
	 * out filled with zeros.
	 */
	public TextureSource(Context context) {
		this.context = context;
	}

	/**
	 * Each array holds texture names returned by OpenGLUtils.LoadTexture at the constant indexes
	 * above, and any slot that is never loaded keeps the default 0. The lengths are fixed, so each
	 * must stay larger than the highest constant used with its array.
	 */
	public int[] startScreenTextures = new int[1];
	public int[] levelCategorySelectionScreenTexture 	= new int[5];
	/**
	 * 47 slots, 0 to 46, so LEVEL_NUM_41 at 46 is the last slot that fits.
	 */
	public int[] levelSelectionScreenTexture 			= new int[47];
	/**
	 * 97 slots, 0 to 96, with HAND at 96 as the top index.
	 */
	public int[] playScreenTextures 					= new int[97];
	public int[] creditScreenTextures 					= new int[2];
	/**
	 * 12 slots, so FACE_SAD at 11 is the last one that fits.
	 */
	public int[] levelTransitionPopupScreenTextures 	= new int[12];
	public int[] quitPopupScreenTextures 				= new int[1];
	public int[] rateMePopupScreenTextures 				= new int[1];
	public int[] helpScreenTextures 					= new int[2];
	/**
	 * Ten cells cut by loadCommonTextures from a sheet with a single row; index i holds cell i
	 * counted from the left.
	 */
	public int[] decoratedNumberTextures 				= new int[10];
	/**
	 * Four cells of the star sheet, filled by loadLevelTransitionPopupScreenTextures through
	 * createTextureSprite.
	 */
	public int[] starSpriteTexture 						= new int[4];
	
	/**
	 * Cuts count cells out of one sprite sheet and uploads each as its own texture into
	 * textureID[0..count-1]. Despite the parameter names, destSize is the size of one cell on the
	 * sheet and srcSize is the size of the bitmap each cell is uploaded in. Cell i is read from
	 * row i / cols and column i % cols, so cells are numbered left to right, then top to bottom.
	 * textureID must have at least count slots.
	 */
	private void createTextureSprite(int imgID, int rows, int cols, int count, int[] textureID, Point srcSize, Point destSize){
		// The loop below draws from this bitmap for every cell, so it assumes the drawable decoded
		// into a bitmap.
		Bitmap numSprite = BitmapFactory.decodeResource( context.getResources(), imgID );
		
		// One scratch bitmap is reused for every cell, so each uploaded texture has the srcSize
		// dimensions even when the cell is smaller; the area outside the cell stays transparent.
		Bitmap textureBitmap = Bitmap.createBitmap( srcSize.x, srcSize.y, Bitmap.Config.ARGB_8888 );
		Canvas bmpCanvas = new Canvas(textureBitmap);
		int r, c;
		for(int i=0; i<count; i++){
			// Clearing to 0 makes every pixel fully transparent before the next cell. drawBitmap
			// with a null Paint blends onto what is already there, so without this a cell's
			// transparent pixels would show the previous cell.
			textureBitmap.eraseColor( 0 );
			// Example with cols 10: i = 7 gives r = 0 and c = 7. With cols 4, i = 5 would give r =
			// 1 and c = 1.
			r = i/cols;
			c = i%cols;
			// src picks cell (r, c) on the sheet, and dest puts it at the top-left of the scratch
			// bitmap at the same size, so nothing is scaled. For the number sheet with i = 7, src
			// is (420, 0, 480, 90) and dest is (0, 0, 60, 90) inside the 64x128 bitmap.
			Rect src = new Rect(destSize.x*c, destSize.y*r, destSize.x*c + destSize.x, destSize.y*r + destSize.y);
			Rect dest = new Rect(0, 0, destSize.x, destSize.y );
			bmpCanvas.drawBitmap(numSprite, src, dest, null);
			// Passes false as the second argument, where every single-image loader in this class
			// passes true. An index of count or more into a shorter textureID throws
			// ArrayIndexOutOfBoundsException.
			textureID[i] = OpenGLUtils.LoadTexture( textureBitmap, false );
		}
		
		// Recycling has to wait until after the loop, because the same bitmap is redrawn and
		// uploaded for every cell; neither bitmap can be used after this point.
		textureBitmap.recycle();
		numSprite.recycle();
		
	}
	
	/**
	 * Loads textures that belong to no single screen; at present that is only the number sprite.
	 */
	public void loadCommonTextures(){
		// Ten cells of 60x90 from one row of ten, each placed in a 64x128 bitmap. count 10 equals
		// the length of decoratedNumberTextures, so every slot gets filled.
		createTextureSprite(R.drawable.num_sprite, 1, 10, 10, decoratedNumberTextures, new Point(64,128), new Point(60,90));
	}
	
	/**
	 * Decodes start_screen_bg and keeps the texture name in the only slot of startScreenTextures.
	 */
	public void loadStartScreenTextures() {
		startScreenTextures[START_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.start_screen_bg ) , true);
	}
	
	/**
	 * Fills all five slots of levelCategorySelectionScreenTexture, one drawable per slot.
	 */
	public void loadLevelCategorySelectionScreen() {
		levelCategorySelectionScreenTexture[LEVEL_CATEGORY_SELECTION_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_category_selection_screen_bg ) , true);
		levelCategorySelectionScreenTexture[LEVEL_CATEGORY_THUMB] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_category_thumb ) , true);
		levelCategorySelectionScreenTexture[LEVEL_CATEGORY_4X4] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_category_4x4 ) , true);
		levelCategorySelectionScreenTexture[LEVEL_CATEGORY_5X5] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_category_5x5 ) , true);
		levelCategorySelectionScreenTexture[LEVEL_CATEGORY_6X6] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_category_6x6 ) , true);
	}
	
	
	/**
	 * Each statement decodes one drawable and writes a distinct slot of playScreenTextures, so the
	 * order of the statements does not matter. Adding a block image takes a new constant, a slot
	 * below the array length and a line here.
	 */
	public void loadPlayScreenTextures(){
		playScreenTextures[PLAY_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.play_screen_bg ) , true);
		playScreenTextures[TARGET_WINDOW] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.target_window ) , true);
		playScreenTextures[BOX_4X4] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.box_4x4 ) , true);
		playScreenTextures[BOX_6X6] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.box_6x6 ) , true);
		playScreenTextures[BLOCK_4X4_0] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_0 ) , true);
		playScreenTextures[BLOCK_4X4_1] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_1 ) , true);
		playScreenTextures[BLOCK_4X4_2] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_2 ) , true);
		playScreenTextures[BLOCK_4X4_3] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_3 ) , true);
		playScreenTextures[BLOCK_4X4_4] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_4 ) , true);
		playScreenTextures[BLOCK_4X4_5] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_5 ) , true);
		playScreenTextures[BLOCK_4X4_6] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_6 ) , true);
		playScreenTextures[BLOCK_4X4_7] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_7 ) , true);
		playScreenTextures[BLOCK_4X4_8] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_8 ) , true);
		playScreenTextures[BLOCK_4X4_9] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_9 ) , true);
		playScreenTextures[BLOCK_4X4_10] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_10 ) , true);
		playScreenTextures[BLOCK_4X4_11] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_11 ) , true);
		playScreenTextures[BLOCK_4X4_12] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_12 ) , true);
		playScreenTextures[BLOCK_4X4_13] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_13 ) , true);
		playScreenTextures[BLOCK_4X4_14] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_14 ) , true);
		playScreenTextures[BLOCK_4X4_15] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_15 ) , true);
		playScreenTextures[BLOCK_4X4_16] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_16 ) , true);
		playScreenTextures[BLOCK_4X4_17] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_17 ) , true);
		playScreenTextures[BLOCK_4X4_18] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_18 ) , true);
		playScreenTextures[BLOCK_4X4_19] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_19 ) , true);
		playScreenTextures[BLOCK_4X4_20] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_20 ) , true);
		playScreenTextures[BLOCK_4X4_21] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_21 ) , true);
		playScreenTextures[BLOCK_4X4_22] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_22 ) , true);
		playScreenTextures[BLOCK_4X4_23] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_23 ) , true);
		playScreenTextures[BLOCK_4X4_24] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_24 ) , true);
		playScreenTextures[BLOCK_4X4_25] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_25 ) , true);
		playScreenTextures[BLOCK_4X4_26] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_26 ) , true);
		playScreenTextures[BLOCK_4X4_27] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_27 ) , true);
		playScreenTextures[BLOCK_4X4_28] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_28 ) , true);
		// BLOCK_4X4_87 is slot 92, far from the other 4X4 slots, but it is loaded together with
		// its size group.
		playScreenTextures[BLOCK_4X4_87] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_4x4_87 ) , true);
		
		playScreenTextures[BLOCK_5X5_29] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_29 ) , true);
		playScreenTextures[BLOCK_5X5_30] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_30 ) , true);
		playScreenTextures[BLOCK_5X5_31] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_31 ) , true);
		playScreenTextures[BLOCK_5X5_32] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_32 ) , true);
		playScreenTextures[BLOCK_5X5_33] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_33 ) , true);
		playScreenTextures[BLOCK_5X5_34] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_34 ) , true);
		playScreenTextures[BLOCK_5X5_35] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_35 ) , true);
		playScreenTextures[BLOCK_5X5_36] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_36 ) , true);
		playScreenTextures[BLOCK_5X5_37] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_37 ) , true);
		playScreenTextures[BLOCK_5X5_38] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_38 ) , true);
		playScreenTextures[BLOCK_5X5_39] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_39 ) , true);
		playScreenTextures[BLOCK_5X5_40] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_40 ) , true);
		playScreenTextures[BLOCK_5X5_41] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_41 ) , true);
		playScreenTextures[BLOCK_5X5_42] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_42 ) , true);
		playScreenTextures[BLOCK_5X5_43] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_43 ) , true);
		playScreenTextures[BLOCK_5X5_44] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_44 ) , true);
		playScreenTextures[BLOCK_5X5_45] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_45 ) , true);
		playScreenTextures[BLOCK_5X5_46] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_46 ) , true);
		playScreenTextures[BLOCK_5X5_47] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_47 ) , true);
		playScreenTextures[BLOCK_5X5_48] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_48 ) , true);
		playScreenTextures[BLOCK_5X5_49] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_49 ) , true);
		playScreenTextures[BLOCK_5X5_50] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_50 ) , true);
		playScreenTextures[BLOCK_5X5_51] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_51 ) , true);
		playScreenTextures[BLOCK_5X5_52] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_52 ) , true);
		playScreenTextures[BLOCK_5X5_53] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_53 ) , true);
		playScreenTextures[BLOCK_5X5_54] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_54 ) , true);
		playScreenTextures[BLOCK_5X5_55] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_55 ) , true);
		playScreenTextures[BLOCK_5X5_56] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_56 ) , true);
		playScreenTextures[BLOCK_5X5_57] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_57 ) , true);
		// These two are slots 93 and 95.
		playScreenTextures[BLOCK_5X5_88] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_88 ) , true);
		playScreenTextures[BLOCK_5X5_91] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_5x5_91 ) , true);
		
		playScreenTextures[BLOCK_6X6_58] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_58 ) , true);
		playScreenTextures[BLOCK_6X6_59] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_59 ) , true);
		playScreenTextures[BLOCK_6X6_60] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_60 ) , true);
		playScreenTextures[BLOCK_6X6_61] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_61 ) , true);
		playScreenTextures[BLOCK_6X6_62] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_62 ) , true);
		playScreenTextures[BLOCK_6X6_63] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_63 ) , true);
		playScreenTextures[BLOCK_6X6_64] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_64 ) , true);
		playScreenTextures[BLOCK_6X6_65] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_65 ) , true);
		playScreenTextures[BLOCK_6X6_66] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_66 ) , true);
		playScreenTextures[BLOCK_6X6_67] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_67 ) , true);
		playScreenTextures[BLOCK_6X6_68] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_68 ) , true);
		playScreenTextures[BLOCK_6X6_69] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_69 ) , true);
		playScreenTextures[BLOCK_6X6_70] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_70 ) , true);
		playScreenTextures[BLOCK_6X6_71] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_71 ) , true);
		playScreenTextures[BLOCK_6X6_72] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_72 ) , true);
		playScreenTextures[BLOCK_6X6_73] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_73 ) , true);
		playScreenTextures[BLOCK_6X6_74] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_74 ) , true);
		playScreenTextures[BLOCK_6X6_75] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_75 ) , true);
		playScreenTextures[BLOCK_6X6_76] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_76 ) , true);
		playScreenTextures[BLOCK_6X6_77] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_77 ) , true);
		playScreenTextures[BLOCK_6X6_78] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_78 ) , true);
		playScreenTextures[BLOCK_6X6_79] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_79 ) , true);
		playScreenTextures[BLOCK_6X6_80] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_80 ) , true);
		playScreenTextures[BLOCK_6X6_81] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_81 ) , true);
		playScreenTextures[BLOCK_6X6_82] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_82 ) , true);
		playScreenTextures[BLOCK_6X6_83] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_83 ) , true);
		playScreenTextures[BLOCK_6X6_84] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_84 ) , true);
		playScreenTextures[BLOCK_6X6_85] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_85 ) , true);
		playScreenTextures[BLOCK_6X6_86] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_86 ) , true);
		// This one is slot 94, between BLOCK_5X5_88 and BLOCK_5X5_91.
		playScreenTextures[BLOCK_6X6_89] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.block_6x6_89 ) , true);
		
		
		
		// HAND fills the top slot of the array, 96.
		playScreenTextures[HAND] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.hand ) , true);
	}
	
	/**
	 * back_button is uploaded here as its own texture. levelSelectionScreenTexture gets a separate
	 * texture made from the same drawable, and destroyAllTextures deletes each one separately.
	 */
	public void loadCreditScreenTextures() {
		creditScreenTextures[CREDIT_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.credit_screen_bg ) , true);
		creditScreenTextures[CREDIT_BACK_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.back_button ) , true);
	}
	
	/**
	 * Fills the background, the back button, the 41 level numbers and the four thumb parts of
	 * levelSelectionScreenTexture.
	 */
	public void loadLevelSelectionScreenTextures() {
		levelSelectionScreenTexture[LEVEL_SELECTION_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_selection_screen_bg ) , true);
		// Same drawable as CREDIT_BACK_BUTTON, uploaded again as a distinct texture with its own
		// name.
		levelSelectionScreenTexture[BACK_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.back_button ) , true);
		
		// Each level number n goes to slot n + 5, starting with level 1 at slot 6.
		levelSelectionScreenTexture[LEVEL_NUM_1] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_1 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_2] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_2 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_3] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_3 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_4] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_4 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_5] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_5 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_6] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_6 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_7] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_7 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_8] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_8 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_9] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_9 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_10] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_10 ) , true);
		
		levelSelectionScreenTexture[LEVEL_NUM_11] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_11 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_12] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_12 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_13] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_13 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_14] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_14 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_15] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_15 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_16] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_16 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_17] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_17 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_18] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_18 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_19] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_19 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_20] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_20 ) , true);
		
		
		levelSelectionScreenTexture[LEVEL_NUM_21] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_21 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_22] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_22 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_23] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_23 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_24] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_24 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_25] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_25 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_26] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_26 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_27] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_27 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_28] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_28 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_29] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_29 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_30] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_30 ) , true);
		
		levelSelectionScreenTexture[LEVEL_NUM_31] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_31 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_32] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_32 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_33] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_33 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_34] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_34 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_35] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_35 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_36] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_36 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_37] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_37 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_38] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_38 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_39] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_39 ) , true);
		levelSelectionScreenTexture[LEVEL_NUM_40] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_40 ) , true);
		
		levelSelectionScreenTexture[LEVEL_NUM_41] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_num_41 ) , true);
		
		// Thumb parts fill slots 1 to 4, just below BACK_BUTTON at 5.
		levelSelectionScreenTexture[LEVEL_THUMB_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_thumb_bg ) , true);
		levelSelectionScreenTexture[LEVEL_THUMB_LOCK] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_thumb_lock ) , true);
		levelSelectionScreenTexture[LEVEL_THUMB_ON_STAR] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_thumb_on_star ) , true);
		levelSelectionScreenTexture[LEVEL_THUMB_OFF_STAR] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_thumb_off_star ) , true);
	}
	
	/**
	 * Fills levelTransitionPopupScreenTextures one drawable per slot, then fills starSpriteTexture
	 * by cutting up the star sheet.
	 */
	public void loadLevelTransitionPopupScreenTextures() {
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_transition_popup_screen_bg ) , true);
		// The pause background is slot 9. Writing it out of numeric order has no effect, because
		// each line targets its own slot.
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_PAUSE_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_transition_pause_bg ) , true);
		// Because PAUSE_BUTTON has the same value, reading that slot through PAUSE_BUTTON returns
		// this refresh_button texture.
		levelTransitionPopupScreenTextures[REFRESH_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.refresh_button ) , true);
		levelTransitionPopupScreenTextures[NEXT_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.next_button ) , true);
		levelTransitionPopupScreenTextures[LEVEL_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.level_button ) , true);
		levelTransitionPopupScreenTextures[HOME_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.home_button ) , true);
		levelTransitionPopupScreenTextures[PLAY_BUTTON] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.play_button ) , true);
		levelTransitionPopupScreenTextures[TXT_LEVEL_COMPLETED] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.txt_level_completed ) , true);
		levelTransitionPopupScreenTextures[TXT_LEVEL_FAILED] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.txt_level_failed ) , true);
		
		
		// These are slots 10 and 11, the top of the 12-slot array.
		levelTransitionPopupScreenTextures[FACE_HAPPY] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.face_happy ) , true);
		levelTransitionPopupScreenTextures[FACE_SAD] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.face_sad ) , true);
		
		
		
		// Four 128x128 cells from one row, each uploaded in a bitmap of the same size, so no
		// transparent margin is added. For i = 2 the source rectangle is (256, 0, 384, 128).
		createTextureSprite(R.drawable.star_sprite, 1, 4, 4, starSpriteTexture, new Point(128,128), new Point(128,128));
	}
	
	
	/**
	 * Fills the only slot of quitPopupScreenTextures.
	 */
	public void loadQuitPopupScreenTextures() {
		quitPopupScreenTextures[QUIT_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.quit_popup_screen_bg ) , true);
	}
	
	/**
	 * Fills the only slot of rateMePopupScreenTextures.
	 */
	public void loadRateMePopupScreenTextures() {
		rateMePopupScreenTextures[RATE_ME_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.rate_me_popup_screen_bg ) , true);
	}
	
	/**
	 * Fills slot 0 of the two-slot helpScreenTextures.
	 */
	public void loadHelpScreenTextures() {
		helpScreenTextures[HELP_SCREEN_BG] = OpenGLUtils.LoadTexture( BitmapFactory.decodeResource( context.getResources(), R.drawable.help_screen_bg ) , true);
	}
	
	
	
	/**
	 * Passes every array's full length to glDeleteTextures, including slots that were never
	 * loaded. GL ignores the name 0 and any name that is not a texture, so unfilled slots need no
	 * special case. The arrays keep their values afterwards, so a screen's load method must run
	 * again before its textures are drawn. GLES20 calls act on the GL context that is current on
	 * the calling thread, so this must run where that context, the one that created the textures,
	 * is current.
	 */
	public void destroyAllTextures() {
		// start screen
		GLES20.glDeleteTextures(startScreenTextures.length, startScreenTextures, 0);
		
		// level category selection screen
		GLES20.glDeleteTextures(levelCategorySelectionScreenTexture.length, levelCategorySelectionScreenTexture, 0);
		
		// level selection screen
		GLES20.glDeleteTextures(levelSelectionScreenTexture.length, levelSelectionScreenTexture, 0);

		// play screen
		GLES20.glDeleteTextures(playScreenTextures.length, playScreenTextures, 0);
		
		// Credit screen
		GLES20.glDeleteTextures(creditScreenTextures.length, creditScreenTextures, 0);
		
		// levelTransitionPopupScreenTextures
		GLES20.glDeleteTextures(levelTransitionPopupScreenTextures.length, levelTransitionPopupScreenTextures, 0);
		
		// quitPopupScreenTextures
		GLES20.glDeleteTextures(quitPopupScreenTextures.length, quitPopupScreenTextures, 0);
		
		// rateMePopupScreenTextures
		GLES20.glDeleteTextures(rateMePopupScreenTextures.length, rateMePopupScreenTextures, 0);
		
		// helpScreenTextures
		GLES20.glDeleteTextures(helpScreenTextures.length, helpScreenTextures, 0);
		
		// decoratedNumberTextures
		GLES20.glDeleteTextures(decoratedNumberTextures.length, decoratedNumberTextures, 0);
		
		// starSpriteTexture
		GLES20.glDeleteTextures(starSpriteTexture.length, starSpriteTexture, 0);
		
	}
}
