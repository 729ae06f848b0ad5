/*
 * A sprite that plays a short frame sequence at a given position. Construction starts the flash
 * sequence at frame 0, and each update() advances one frame up to frame 3. draw() binds the star
 * sprite texture for the current frame. The vertex and index buffers are static and replaced by
 * every constructor. They are dropped when clear() runs or the last instance is destroyed, so
 * draw() needs at least one construction since then.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class PopStar {
    private final static String TAG = "PopStar";

    //Status
    private static int FLASH = 0;

    //for Object Count
    private static int objectCount = 0;

    /**
     * Shared by all stars and rebuilt by each constructor through OpenGLUtils. draw() reads it as
     * interleaved X, Y, Z, U, V floats.
     */
    private static FloatBuffer vertexBuffer;

    private static ShortBuffer drawListBuffer;

    public PopStar(GL2GameSurfaceRenderer renderer, PointF pos, boolean isOn){
        objectCount++;
        this.position = new PointF(pos.x, pos.y);

        vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 128, 128);

        drawListBuffer = OpenGLUtils.createDrawListBuffer();

        flash();

    }

    public static void loadStaticTexture(GL2GameSurfaceRenderer renderer){

    }

    /**
     * Zeroes the count and drops the shared buffers at once, however many stars are still alive.
     */
    public static void clear(){
        if(objectCount != 0){
            objectCount = 0;
            destroyStaticProps();
        }
    }

    private static void destroyStaticProps(){
        vertexBuffer = null;
        drawListBuffer = null;
    }

    public PointF position;

    public PointF scale = new PointF(1f, 1f);

    private float alpha = 1f;

    private boolean isOn = false;

    private PointF velocity = new PointF(0f, 0f);

    /**
     * Rotation about the z axis in degrees, applied in draw().
     */
    private float angleDegree = 0f;

    //GRAPHIC STUFFS
    private int gameFrameCount = 0;

    private int frameIndex = 0;
    private int frameColumn = 1;
    private int frameRow = 1;

    private int graphicWidth = 128;
    private int graphicHeight = 128;

    private boolean startAnimation = true;

    /**
     * Indexes renderer.textureSource.starSpriteTexture directly, so that array needs an entry for
     * every value up to endFrameIndex.
     */
    public int currentFrameIndex;
    public int startFrameIndex;
    public int endFrameIndex;
    private boolean isAnimationLoop = false;

    private int status = FLASH;

    /**
     * Sets up the non-looping sequence from frame 0 to frame 3 and restarts it at frame 0.
     */
    private void flash(){
        status = FLASH;
        startFrameIndex = 0;
        endFrameIndex = 3;
        currentFrameIndex = 0;

        isAnimationLoop = false;
    }

    /**
     * Moves one frame per call: 0, 1, 2, 3, then it stays on 3. With looping on, the call after
     * reaching endFrameIndex jumps back to startFrameIndex.
     */
    public void update(){
        if(currentFrameIndex < endFrameIndex){
            ++currentFrameIndex;
        }else if(isAnimationLoop){
            currentFrameIndex = startFrameIndex;
        }
    }

    public void draw(GL2GameSurfaceRenderer renderer){
        GLES20.glUniform1f(renderer.iAlpha, this.alpha);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, vertexBuffer);

        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // Model = translation by the negated position times a z rotation, so the quad is rotated
        // about its own origin before it is moved.
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0.0f, 0.0f, 1.0f);

        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.starSpriteTexture[currentFrameIndex]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

    public void destroy(){
        // After clear() the count is already zero, and it stays there.
        if(objectCount > 0){
            objectCount --;

            // The last star to go drops the shared buffers. The next constructor rebuilds them.
            if(objectCount == 0){
                destroyStaticProps();
            }
        }
    }
}
