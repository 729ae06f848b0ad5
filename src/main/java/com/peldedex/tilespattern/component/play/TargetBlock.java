/*
 * Builds and draws one textured square of a target pattern that sits inside a TargetWindow. The
 * constructor picks a quad size from the renderer's levelCategoryIndex, and picks a texture handle
 * from the renderer's playScreenTextures using colourCode and that same category. draw places the
 * square relative to its parent window, scaling both its offset and its size by the parent's
 * scale. It then fills the renderer's shared scratch matrices and issues one indexed draw. destroy
 * drops both buffer references, so draw cannot run after it.
 */
package com.peldedex.tilespattern.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Per-block state read by draw: position is in the parent window's unscaled local units, alpha is
 * sent to the shader on every draw, and colour is the texture name bound for the draw.
 */
public class TargetBlock {
    private static final String TAG = "TargetBlock";
    /**
     * Kept exactly as passed in; only the constructor reads it, to choose colour.
     */
    public int colourCode;
    /**
     * Texture handle copied from playScreenTextures. It stays at its default 0 when no branch of
     * the constructor matches the colourCode and category pair.
     */
    private int colour;
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    private float width,height;
    /**
     * Offset from the parent's origin, multiplied by parent.scale at draw time. TargetWindow
     * assigns it after construction, so it is (0,0) until then.
     */
    public PointF position = new PointF();
    /**
     * Rotation in degrees about the z axis. Nothing in this class changes it, so the rotation in
     * draw is the identity unless outside code sets it.
     */
    private float angleDegree=0;
    /**
     * Written to the iAlpha uniform on each draw of this block. It is independent of the parent's
     * alpha, which the window sends only before drawing its own quad.
     */
    public float alpha=1;
    /**
     * Read on every draw for position and scale, so it must be non-null before draw is called.
     */
    public TargetWindow parent;
    /**
     * The only renderer values read here are levelCategoryIndex and one entry of
     * textureSource.playScreenTextures. That array must therefore already hold the texture handles
     * when blocks are created.
     */
    public TargetBlock(GL2GameSurfaceRenderer gL2GameSurfaceRenderer, int colourCode, LevelCategoryData levelCategoryData, TargetWindow parent)
    {

        this.colourCode =colourCode;
        this.parent = parent;
        // Category 0 gets a quad from -128 to 128 on both axes. Every other index, including any
        // negative one, takes the else branch and gets -64 to 64. Both quads are centred on the
        // block's origin, which the scaling comment in draw relies on.
        if(gL2GameSurfaceRenderer.levelCategoryIndex ==0)
        {
            vertexBuffer = OpenGLUtils.createVertexBuffer(-128,-128,128,128);
            drawListBuffer = OpenGLUtils.createDrawListBuffer();
        }else
        {
            vertexBuffer = OpenGLUtils.createVertexBuffer(-64,-64,64,64);
            drawListBuffer = OpenGLUtils.createDrawListBuffer();
        }

        // Each colourCode branch chooses one of three constants by category. For codes 0 to 28,
        // the BLOCK_4X4 suffix equals the code, the BLOCK_5X5 suffix is the code plus 29, and the
        // BLOCK_6X6 suffix is the code plus 58. Any code not listed here leaves colour at 0.
        if(colourCode == 0)
        {
            // Only three category cases are tested: 0, 1 and greater than 1. Every index from 2 up
            // therefore shares the BLOCK_6X6 constants, while a negative index matches none of the
            // cases and leaves colour at 0.
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_0];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_29];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_58];
        }
        else if(colourCode == 1)
        {
            // Traced example: colourCode 1 with levelCategoryIndex 1 skips the first test and
            // selects BLOCK_5X5_30, which is 1 plus 29.
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_1];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_30];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_59];
        }
        else if(colourCode == 2)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_2];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_31];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_60];
        }
        else if(colourCode == 3)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_3];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_32];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_61];
        }
        else if(colourCode == 4)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_4];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_33];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_62];
        }
        else if(colourCode == 5)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_5];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_34];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_63];
        }
        else if(colourCode == 6)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_6];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_35];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_64];
        }
        else if(colourCode == 7)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_7];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_36];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_65];
        }
        else if(colourCode == 8)
        {
            // Traced example: colourCode 8 with levelCategoryIndex 3 fails both equality tests,
            // passes 3 > 1, and selects BLOCK_6X6_66, which is 8 plus 58.
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_8];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_37];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_66];
        }
        else if(colourCode == 9)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_9];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_38];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_67];
        }
        else if(colourCode == 10)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_10];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_39];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_68];
        }
        else if(colourCode == 11)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_11];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_40];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_69];
        }
        else if(colourCode == 12)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_12];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_41];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_70];
        }
        else if(colourCode == 13)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_13];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_42];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_71];
        }
        else if(colourCode == 14)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_14];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_43];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_72];
        }
        else if(colourCode == 15)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_15];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_44];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_73];
        }
        else if(colourCode == 16)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_16];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_45];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_74];
        }
        else if(colourCode == 17)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_17];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_46];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_75];
        }
        else if(colourCode == 18)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_18];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_47];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_76];
        }
        else if(colourCode == 19)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_19];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_48];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_77];
        }
        else if(colourCode == 20)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_20];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_49];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_78];
        }
        else if(colourCode == 21)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_21];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_50];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_79];
        }
        else if(colourCode == 22)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_22];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_51];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_80];
        }
        else if(colourCode == 23)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_23];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_52];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_81];
        }
        else if(colourCode == 24)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_24];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_53];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_82];
        }
        else if(colourCode == 25)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_25];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_54];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_83];
        }
        else if(colourCode == 26)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_26];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_55];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_84];
        }
        else if(colourCode == 27)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_27];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_56];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_85];
        }
        else if(colourCode == 28)
        {
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_28];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_57];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_86];
        }
        else if(colourCode == 87)
        {
            // Code 87 lies outside the 0 to 28 run. Its three constants carry the suffixes 87, 88
            // and 89 rather than following the plus 29 and plus 58 pattern.
            if(gL2GameSurfaceRenderer.levelCategoryIndex==0)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_87];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_88];
            else if(gL2GameSurfaceRenderer.levelCategoryIndex>1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_89];
        }
        else if(colourCode == 90)
        {
            // Code 90 has a texture only for category 1. With category 0, or any category above 1,
            // colour stays 0.
            if(gL2GameSurfaceRenderer.levelCategoryIndex==1)
                colour = gL2GameSurfaceRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_91];
        }
    }
    /**
     * Requires the renderer's shader program to be in use so that iAlpha, iPosition, iTexCoords,
     * iVPMatrix and iTexLoc are valid. It overwrites the shared m_fIdentity and m_fVPMatrix, so
     * afterwards they hold this block's values and the next object drawn must rebuild them.
     */
    public void draw(GL2GameSurfaceRenderer gL2GameSurfaceRenderer)
    {
        // Uniform values persist in the program between draws, so alpha is set again here.
        // Otherwise the block would inherit whatever alpha the previous draw left behind.
        GLES20.glUniform1f(gL2GameSurfaceRenderer.iAlpha,alpha);

        // Each vertex holds five floats, three for position and two for texture coordinates,
        // giving a stride of 5 * 4 = 20 bytes. The position is reset to 0 because the previous
        // attribute call on this buffer left it at 3.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(gL2GameSurfaceRenderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        // With a client-side buffer, glVertexAttribPointer starts reading at the buffer's current
        // position. Moving to index 3 makes the texture-coordinate attribute begin at the first u
        // value and then step by the same 20-byte stride.
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(gL2GameSurfaceRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        Matrix.setIdentityM(gL2GameSurfaceRenderer.m_fIdentity, 0);
        // The offset is scaled but the parent's position is not, so the block follows the window's
        // scaled layout. Example: parent at (100,200), scale 0.37, block at (82,82) gives a
        // translation of (-130.34, -230.34, 1).
        Matrix.translateM(gL2GameSurfaceRenderer.m_fIdentity, 0, -(parent.position.x+position.x*parent.scale), -(parent.position.y+position.y*parent.scale), 1);
        // Rotating after translating in the matrix means vertices are rotated about the block's
        // own origin first and only then moved into place.
        Matrix.rotateM(gL2GameSurfaceRenderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
        // Together with the next line, this builds projection times view times model, so vertices
        // pass through model, then view, then projection.
        Matrix.multiplyMM(gL2GameSurfaceRenderer.m_fVPMatrix, 0, gL2GameSurfaceRenderer.m_fViewMatrix, 0, gL2GameSurfaceRenderer.m_fIdentity, 0);
        Matrix.multiplyMM(gL2GameSurfaceRenderer.m_fVPMatrix, 0, gL2GameSurfaceRenderer.m_fProjMatrix, 0, gL2GameSurfaceRenderer.m_fVPMatrix, 0);
        // Scaling on the right side applies to vertices before the translation. The quad therefore
        // shrinks about its own centre, while the offset was already scaled in the translation
        // above. The z scale of 0 flattens every vertex to z 0.
        Matrix.scaleM(gL2GameSurfaceRenderer.m_fVPMatrix,0,parent.scale,parent.scale,0);
        // Transpose is false because android.opengl.Matrix stores matrices in column-major order,
        // which is the layout GLES expects.
        GLES20.glUniformMatrix4fv(gL2GameSurfaceRenderer.iVPMatrix, 1, false, gL2GameSurfaceRenderer.m_fVPMatrix, 0);

        // The sampler is pointed at texture unit 0. The bound texture is therefore what gets
        // sampled only while unit 0 is the active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colour);
        GLES20.glUniform1i(gL2GameSurfaceRenderer.iTexLoc, 0);
        // Six unsigned-short indices drawn as GL_TRIANGLES form two triangles, which make up the
        // square quad.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

    /**
     * Only the buffer references are cleared. The texture in colour is not deleted, because it
     * comes from the renderer's textureSource and may be shared by other blocks.
     */
    public void destroy() {
        vertexBuffer = null;
        drawListBuffer = null;
    }
}
