/*
 * Shows a level's target pattern as a scaled panel: a background image quad with a grid of
 * TargetBlock squares drawn over it. The constructor creates one TargetBlock per entry in
 * levelData.targetPlayBlockDataList and lays them out row by row in a blockLength by blockLength
 * array, offset by a margin chosen from levelCategoryIndex. draw renders the panel and then every
 * non-null block, and each block reads this window's position and scale. onTouchEvent tests a
 * point against a 600 by 600 box scaled by scale and sets isTouched.
 */
package com.peldedex.tilespattern.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.LevelData;
import com.peldedex.tilespattern.data.PlayBlockData;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TargetWindow {
    private static final String TAG = "TargetWindow";
    public static final int STATUS_BIG = 0, STATUS_SMALL = 1, STATUS_GOING_BIG = 2, STATUS_GOING_SMALL = 3;
    public int status = STATUS_SMALL;
    public PointF position =  new PointF();
    /**
     * Used only for the touch box; the drawn quad spans 0 to 1024 instead.
     */
    private float width = 600, height = 600;
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    public float scale = 0.37f, alpha =1;
    public Boolean isTouched=false;
    private int imgID;
    private LevelCategoryData levelCategoryData;
    private TargetBlock[][] targetBlocks;

    public TargetWindow(GL2GameSurfaceRenderer gL2GameSurfaceRenderer, PointF position, LevelCategoryData levelCategoryData, LevelData levelData, int drawableID)
    {
        this.position = new PointF(position.x, position.y);
        this.levelCategoryData = levelCategoryData;
        this.imgID = drawableID;
        vertexBuffer = OpenGLUtils.createVertexBuffer(0,0,1024,1024);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();

        // The list must hold at most blockLength squared entries, or the array store below throws
        // ArrayIndexOutOfBoundsException. Unused cells stay null, and draw and destroy skip them.
        targetBlocks = new TargetBlock[levelCategoryData.blockLength][levelCategoryData.blockLength];

        int gridMargin = 0;

        if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
            gridMargin = 82;
        if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
            gridMargin = 67;
        if(gL2GameSurfaceRenderer.levelCategoryIndex>=2)
            gridMargin = 59;

        for(int i=0; i<levelData.targetPlayBlockDataList.size(); i++)
        {
            PlayBlockData playBlockData = levelData.targetPlayBlockDataList.get(i);
            TargetBlock targetBlock = new TargetBlock(gL2GameSurfaceRenderer, playBlockData.colourCode, levelCategoryData, this);
            // Traced example: with blockLength 4, i = 6 gives column 2 and row 1, so x = margin +
            // 2 * blockWidth and y = margin + 1 * blockHeight.
            targetBlock.position.x = gridMargin+i%levelCategoryData.blockLength*levelCategoryData.blockWidth;
            targetBlock.position.y = gridMargin+i/levelCategoryData.blockLength*levelCategoryData.blockHeight;
            targetBlocks[i/levelCategoryData.blockLength][i%levelCategoryData.blockLength] = targetBlock;
        }
    }

    public void update()
    {

    }
    public void onTouchEvent(PointF touchPoint) {
        // Strict comparisons leave the box's edges outside it. At scale 0.37 the box is 222 units
        // wide. This method only sets the flag; nothing in this class clears it.
        if(touchPoint.x>position.x&&touchPoint.x<position.x+width*scale&&touchPoint.y>position.y&&touchPoint.y<position.y+height*scale)
        {
            isTouched = true;
            Log.d(TAG, "touched");
        }
    }
    public void draw(GL2GameSurfaceRenderer gL2GameSurfaceRenderer)
    {
        GLES20.glUniform1f(gL2GameSurfaceRenderer.iAlpha,alpha);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(gL2GameSurfaceRenderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(gL2GameSurfaceRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        Matrix.setIdentityM(gL2GameSurfaceRenderer.m_fIdentity, 0);
        // The window quad's corner is placed at position without scaling, matching the origin the
        // blocks add their scaled offsets to.
        Matrix.translateM(gL2GameSurfaceRenderer.m_fIdentity, 0, -position.x, -position.y, 1);
        Matrix.multiplyMM(gL2GameSurfaceRenderer.m_fVPMatrix, 0, gL2GameSurfaceRenderer.m_fViewMatrix, 0, gL2GameSurfaceRenderer.m_fIdentity, 0);
        Matrix.multiplyMM(gL2GameSurfaceRenderer.m_fVPMatrix, 0, gL2GameSurfaceRenderer.m_fProjMatrix, 0, gL2GameSurfaceRenderer.m_fVPMatrix, 0);

        Matrix.scaleM(gL2GameSurfaceRenderer.m_fVPMatrix,0,scale,scale,0);
        GLES20.glUniformMatrix4fv(gL2GameSurfaceRenderer.iVPMatrix, 1, false, gL2GameSurfaceRenderer.m_fVPMatrix, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);
        GLES20.glUniform1i(gL2GameSurfaceRenderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        // The blocks are drawn after the window quad, so in draw order they land on top of it.
        for(int i=0; i<targetBlocks.length; i++)
        {
            for(int j=0; j<targetBlocks[i].length; j++)
            {
                if(targetBlocks[i][j]!=null)
                {
                    targetBlocks[i][j].draw(gL2GameSurfaceRenderer);
                }
            }
        }
   }

    /**
     * After this call draw cannot run, because both this window's buffers and the blocks' buffers
     * are null.
     */
    public void destroy() {
        vertexBuffer = null;
        drawListBuffer = null;
        for(int i=0; i<targetBlocks.length; i++)
        {
            for(int j=0; j<targetBlocks[i].length; j++)
            {
                if(targetBlocks[i][j]!=null)
                    targetBlocks[i][j].destroy();
            }
        }
    }
}
