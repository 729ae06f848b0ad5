/*
 * Draws one level tile on the level selection screen and records taps on it. A locked level shows
 * only a lock image. An unlocked one shows a background, its number image and a row of three
 * stars, filled up to the level's starCount. All positions are offsets from the screen's
 * thumbHolderPos, and the quads share static vertex and index buffers that every constructor
 * rebuilds with the same contents. In a frame, update() clears the touch flag, onTouchEvent() may
 * set it, and getIsTouched() reports it until the next update().
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.data.TextureSource;
import com.peldedex.tilespattern.screen.LevelSelectionScreen;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class LevelThumb{
	private static final String TAG = "LevelThumb";

    private LevelData data;
    private PointF position;
    private int numImageID;
    private float alpha = 1f;
    private PointF dimension = new PointF(100,100);
    private boolean isTouched = false;

    /**
     * Incremented on each construction. The constructor builds the buffers whatever its value, and
     * destroy() leaves it unchanged.
     */
    private static int objectCount = 0;
    
    private static FloatBuffer baseVertexBuffer;
    private static FloatBuffer starVertexBuffer;
    private static FloatBuffer numVertexBuffer;
    
    private static ShortBuffer drawListBuffer;
    
    public LevelThumb(GL2GameSurfaceRenderer renderer, PointF pos, LevelData data, int numImgID){
        objectCount++;

        // Copies pos, so later changes to the caller's PointF do not move the tile. getPosition()
        // still hands out this internal object.
        position = new PointF(pos.x, pos.y);
        this.data = data;
        this.numImageID = numImgID;
        
            // The 128x128 tile quad, five floats per vertex (X, Y, Z, U, V), spanning x from -128
            // to 0 and y from -128 to 0.
            float baseVertexArray[] = {
                    // X, Y, Z,  U, V
                    -128.0f, 0.0f,  0.0f, 1f, 0f,
                    -128.0f, -128.0f, 0.0f, 1f, 1f,
                    0.0f,   -128.0f, 0.0f, 0f, 1f,
                    0.0f,    0.0f,  0.0f, 0f, 0f,
            };
            baseVertexBuffer = ByteBuffer.allocateDirect(baseVertexArray.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            baseVertexBuffer.put(baseVertexArray).position(0);

            // The number quad is the full tile width but half its height, 128x64.
            float numVertexArray[] = {
                    // X, Y, Z,  U, V
                    -128.0f, 0.0f,  0.0f, 1f, 0f,
                    -128.0f, -64.0f, 0.0f, 1f, 1f,
                    0.0f,   -64.0f, 0.0f, 0f, 1f,
                    0.0f,    0.0f,  0.0f, 0f, 0f,
            };
            numVertexBuffer = ByteBuffer.allocateDirect(numVertexArray.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            numVertexBuffer.put(numVertexArray).position(0);
            
            // The star quad is 32x32, a quarter of the tile width.
            float starVertexArray[] = {
                    // X, Y, Z,  U, V
                    -32.0f, 0.0f,  0.0f, 1f, 0f,
                    -32.0f, -32.0f, 0.0f, 1f, 1f,
                    0.0f,   -32.0f, 0.0f, 0f, 1f,
                    0.0f,    0.0f,  0.0f, 0f, 0f,
            };
            starVertexBuffer = ByteBuffer.allocateDirect(starVertexArray.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            starVertexBuffer.put(starVertexArray).position(0);
            
            // Index list for two triangles (0-1-2 and 0-2-3), used for all three quads.
            final short drawOrder[] = { 0, 1, 2,   0, 2 ,3 };
            drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
                    .order(ByteOrder.nativeOrder()).asShortBuffer();
            drawListBuffer.put(drawOrder).position(0);
    }
    
    public PointF getPosition(){
        return this.position;
    }
    
    public boolean getIsTouched(){
    	return this.isTouched;
    }

    /**
     * Reads the level data on each call, so a change to isLocked shows at once here and in draw().
     */
    public boolean getIsLocked(){
        return this.data.isLocked;
    }
    
    public void update(){
    	isTouched = false;
    }
    
    /**
     * Logs every touch location, whether it hits or not.
     */
    public void onTouchEvent(PointF location){
		Log.d(TAG, "x: "+location.x+"y: "+location.y);
    	// The hit box uses dimension, which is 100x100, not the 128x128 drawn size. Strict bounds
    	// exclude the edges.
    	if((location.x > this.position.x) && (location.x < this.position.x + this.dimension.x) &&
    		(location.y > this.position.y) && (location.y < this.position.y + this.dimension.y)){
    		isTouched = true;    
    	}
    }
    
    public void draw(GL2GameSurfaceRenderer renderer){
    	// The alpha uniform is set once and applies to every quad this tile draws.
    	GLES20.glUniform1f(renderer.iAlpha, this.alpha); 

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // The tile's origin on screen is the holder position plus this tile's offset.
        PointF pos = new PointF(
        		LevelSelectionScreen.thumbHolderPos.x + this.position.x, 
        		LevelSelectionScreen.thumbHolderPos.y + this.position.y);

        // GL reads the client buffer from its current position. 0 gives X of vertex 0 and 3 gives
        // its U, and the 20-byte stride steps one vertex.
        baseVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, baseVertexBuffer);
        baseVertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, baseVertexBuffer);

    	// The model matrix is a translation by the negated origin, and VP = Projection x View x
    	// Model. It is built in the renderer's shared scratch arrays, which each later quad
    	// overwrites.
    	Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -pos.x , -pos.y, 1.f);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        // The quad is the same in both cases: a locked level gets the lock texture and an unlocked
        // one gets the plain background.
        if(this.data.isLocked){
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_THUMB_LOCK]);
        }else{
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_THUMB_BG]);
        }

        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
        
        //draw the numImage
        if(!this.data.isLocked){
            // The number image is drawn only for unlocked levels. It uses the tile origin shifted
            // by (-12, +18) before negation.
            numVertexBuffer.position(0);
            GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, numVertexBuffer);
            numVertexBuffer.position(3);
            GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, numVertexBuffer);

        	Matrix.setIdentityM(renderer.m_fIdentity, 0);
            Matrix.translateM(renderer.m_fIdentity, 0, -(pos.x - 12f) , -(pos.y + 18f), 1.f);
            Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
            Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
            GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
            
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.numImageID);
            GLES20.glUniform1i(renderer.iTexLoc, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
        }
        
        //draw the star
        for(int i=0; i < 3; ++i){
        	// Star slots sit at x offsets 6 + 30i, giving 6, 36 and 66, all at y offset 100. A
        	// spacing of 30 on a 32-wide quad makes neighbouring stars overlap by 2. When the
        	// level is locked, all three slots are skipped.
        	if(!this.data.isLocked){
                starVertexBuffer.position(0);
                GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, starVertexBuffer);
                starVertexBuffer.position(3);
                GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, starVertexBuffer);

            	Matrix.setIdentityM(renderer.m_fIdentity, 0);
                float x = 6f + (float)i * 30;
                float y = 100f;
                Matrix.translateM(renderer.m_fIdentity, 0, -(pos.x + x) , -(pos.y + y), 1.f);
                Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
                Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
                GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
    	                
                // The first starCount slots get the filled star and the rest the empty one. A
                // starCount of 3 or more fills all three slots, and 0 or less leaves them all
                // empty.
                if(i < this.data.starCount){
                	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_THUMB_ON_STAR]);
                }else{
                	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_THUMB_OFF_STAR]);
                }
                GLES20.glUniform1i(renderer.iTexLoc, 0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
        	}
        }
        
        // Blending is switched off again, so later draws start without it.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
    
    /**
     * Does nothing, and the shared buffers and objectCount are left as they are.
     */
    public void destroy(){
    }
}
