/*
 * Draws one selectable category tile with OpenGL ES 2.0 and records taps on it. Each tile draws a
 * 512x256 background quad and then a 512x128 number image, both placed relative to the category
 * selection screen's thumbHolderPos, so moving that holder moves every tile. The vertex and index
 * buffers are static and shared by all instances. The first constructor builds them, and they are
 * dropped when the live count returns to zero through destroy() or clear(). In a frame, update()
 * resets the touch flag, onTouchEvent() may set it, and getIsTouched() reads it.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.TextureSource;
import com.peldedex.tilespattern.screen.LevelCategorySelectionScreen;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class LevelCategoryThumb{
	private static final String TAG = "LevelCategoryThumb";
	
	private LevelCategoryData data;
    private PointF position;
    private int numImageID;
    private float alpha = 1f;
    private PointF dimension = new PointF(100,100);
    private boolean isTouched = false;

    /**
     * Number of live tiles. It decides when the shared buffers are built (count reaches 1) and
     * when they are released (count back to 0).
     */
    private static int objectCount = 0;
    
    private static FloatBuffer baseVertexBuffer;
    private static FloatBuffer starVertexBuffer;
    private static FloatBuffer numVertexBuffer;
    
    private static ShortBuffer drawListBuffer;
    
    public LevelCategoryThumb(GL2GameSurfaceRenderer renderer, PointF pos, LevelCategoryData data, int numImgID){
        objectCount++;

        position = pos;
        this.data = data;
        this.numImageID = numImgID;
        
        if(objectCount == 1){
            // Each vertex is X, Y, Z then U, V, five floats. The quad spans x from -512 to 0 and y
            // from -256 to 0, with U running from 1 at x = -512 to 0 at x = 0.
            float baseVertexArray[] = {
                    // X, Y, Z,  U, V
                    -512.0f, 0.0f,  0.0f, 1f, 0f,
                    -512.0f, -256.0f, 0.0f, 1f, 1f,
                    0.0f,   -256.0f, 0.0f, 0f, 1f,
                    0.0f,    0.0f,  0.0f, 0f, 0f,
            };
            // A direct buffer in native byte order, 4 bytes per float, so GL can read it. The
            // position is reset to 0 after the put so reads start at the first vertex.
            baseVertexBuffer = ByteBuffer.allocateDirect(baseVertexArray.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            baseVertexBuffer.put(baseVertexArray).position(0);

            float numVertexArray[] = {
                    // X, Y, Z,  U, V
                    -512.0f, 0.0f,  0.0f, 1f, 0f,
                    -512.0f, -128.0f, 0.0f, 1f, 1f,
                    0.0f,   -128.0f, 0.0f, 0f, 1f,
                    0.0f,    0.0f,  0.0f, 0f, 0f,
            };
            numVertexBuffer = ByteBuffer.allocateDirect(numVertexArray.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            numVertexBuffer.put(numVertexArray).position(0);
            
            // Two triangles, 0-1-2 and 0-2-3, share the diagonal from vertex 0 to vertex 2 and
            // together cover the quad. Both images of the tile reuse this list.
            final short drawOrder[] = { 0, 1, 2,   0, 2 ,3 };
            drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
                    .order(ByteOrder.nativeOrder()).asShortBuffer();
            drawListBuffer.put(drawOrder).position(0);
        }
    }
    
    /**
     * Resets the count and drops the shared buffers no matter how many tiles are still alive.
     * draw() needs those buffers, so a new tile must be constructed after this before any tile is
     * drawn.
     */
    public static void clear(){
        if(objectCount != 0){
            objectCount = 0;
            destroyStaticProps();
        }
    }

    private static void destroyStaticProps(){
        baseVertexBuffer = null;
        starVertexBuffer = null;
        numVertexBuffer = null;
        drawListBuffer = null;
    }

    public PointF getPosition(){
        return this.position;
    }
    
    public boolean getIsTouched(){
    	return this.isTouched;
    }
    
    public void update(){
    	isTouched = false;
    }
    
    /**
     * The hit box is 500 wide and 128 high from position, with strict bounds so a point on an edge
     * misses. It compares against position alone, without the thumbHolderPos offset that draw()
     * adds. The flag stays true until the next update().
     */
    public void onTouchEvent(PointF location){   	
    	if((location.x > this.position.x) && (location.x < this.position.x + 500f) &&
    		(location.y > this.position.y) && (location.y < this.position.y + 128f)){
    		isTouched = true;
    		Log.d(TAG, "x: "+location.x+"y: "+location.y);
    	}
    }
    
    public void draw(GL2GameSurfaceRenderer renderer){
    	GLES20.glUniform1f(renderer.iAlpha, this.alpha); 

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Screen placement is the holder position plus this tile's offset. For example, holder
        // (100, 50) and offset (0, 140) give (100, 190).
        PointF pos = new PointF(
        		LevelCategorySelectionScreen.thumbHolderPos.x + this.position.x, 
        		LevelCategorySelectionScreen.thumbHolderPos.y + this.position.y);

        // GL reads a client buffer from its current position. Position 0 points at X of the first
        // vertex and position 3 at its U, and the 20-byte stride (5 floats times 4) steps one
        // whole vertex.
        baseVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, baseVertexBuffer);
        baseVertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, baseVertexBuffer);

    	// The model matrix is a translation by the negated position, and the result is Projection
    	// x View x Model. It is written into the renderer's shared scratch matrices, which the
    	// next draw overwrites.
    	Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -pos.x , -pos.y, 1.f);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.levelCategorySelectionScreenTexture[TextureSource.LEVEL_CATEGORY_THUMB]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
        
        //draw the numImage
        numVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, numVertexBuffer);
        numVertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, numVertexBuffer);

    	Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // The number image uses the tile position offset by (90, 25) before the same negation.
        Matrix.translateM(renderer.m_fIdentity, 0, -(pos.x + 90f) , -(pos.y + 25f), 1.f);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.numImageID);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
        
        // Blending is on only for this tile's two draws.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
    
    public void destroy(){
        // After clear() the count is already zero, and it stays there.
        if(objectCount > 0){
            objectCount--;

            // When the last tile goes, the shared buffers are dropped, and the next constructor
            // builds them again.
            if(objectCount == 0){
                destroyStaticProps(); 
            }
        }
    }
}
