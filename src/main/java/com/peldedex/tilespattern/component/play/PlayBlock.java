package com.peldedex.tilespattern.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.data.LevelCategoryData;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * one coloured tile in the play grid, identified by row and column and drawn relative to its
 * BlockHolder. Its quad and texture are fixed when it is constructed.
 */
public class PlayBlock {

	private final static String			TAG				= "PlayBlock";

	public PointF						position		= new PointF();

	private float						angleDegree		= 0;

	public int							colourCode;
	private int							colour;
	public Boolean						isTouched		= false;
	public int							row;
	public int							column;
	public BlockHolder					holder;

	private FloatBuffer					vertexBuffer;
	private ShortBuffer					drawListBuffer;
	private LevelCategoryData	levelCategoryData;

	/**
	 * p_oHolder must be non-null, because both touch testing and drawing read its position, and
	 * drawing also reads its scale.
	 */
	public PlayBlock(GL2GameSurfaceRenderer p_oRenderer, int colorCode, LevelCategoryData p_oLevelCategoryData, BlockHolder p_oHolder, int p_iRow, int p_iColumn)
	{
		this.colourCode = colorCode;
		this.holder = p_oHolder;
		this.row = p_iRow;
		this.column = p_iColumn;
		this.levelCategoryData = p_oLevelCategoryData;

		float f_fHalfBlockHeight = (p_oLevelCategoryData.blockHeight / 2.0f);
		float f_fHalfBlockWidth = (p_oLevelCategoryData.blockWidth / 2.0f);

		// the quad size and texture are picked from the renderer's category index at construction
		// time. Changing the index later does not affect blocks that already exist.
		int iLevelCategoryIndex = p_oRenderer.levelCategoryIndex;

		if(iLevelCategoryIndex == 0)
		{
			// category 0 uses a 256-unit quad, and every other category uses a 128-unit quad.
			vertexBuffer = OpenGLUtils.createVertexBuffer(-128.0f, -128.0f, 128.0f, 128.0f);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
		}
		else
		{
			vertexBuffer = OpenGLUtils.createVertexBuffer(-64.0f, -64.0f, 64.0f, 64.0f);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
		}

		// pick the block texture by colour code and level category
		switch(colorCode)
		{
			// for colour codes 0 to 28, the texture index is colorCode + 5 in category 0,
			// colorCode + 34 in category 1 and colorCode + 63 above that. Example: code 3 in
			// category 1 gives index 37.
			case 0:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[5];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[34];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[63];
				}
			break;

			case 1:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[6];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[35];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[64];
				}
			break;

			case 2:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[7];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[36];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[65];
				}
			break;

			case 3:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[8];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[37];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[66];
				}
			break;

			case 4:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[9];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[38];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[67];
				}
			break;

			case 5:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[10];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[39];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[68];
				}
			break;

			case 6:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[11];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[40];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[69];
				}
			break;

			case 7:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[12];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[41];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[70];
				}
			break;

			case 8:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[13];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[42];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[71];
				}
			break;

			case 9:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[14];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[43];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[72];
				}
			break;

			case 10:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[15];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[44];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[73];
				}
			break;

			case 11:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[16];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[45];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[74];
				}
			break;

			case 12:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[17];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[46];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[75];
				}
			break;

			case 13:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[18];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[47];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[76];
				}
			break;

			case 14:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[19];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[48];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[77];
				}
			break;

			case 15:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[20];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[49];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[78];
				}
			break;

			case 16:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[21];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[50];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[79];
				}
			break;

			case 17:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[22];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[51];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[80];
				}
			break;

			case 18:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[23];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[52];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[81];
				}
			break;

			case 19:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[24];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[53];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[82];
				}
			break;

			case 20:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[25];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[54];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[83];
				}
			break;

			case 21:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[26];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[55];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[84];
				}
			break;

			case 22:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[27];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[56];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[85];
				}
			break;

			case 23:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[28];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[57];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[86];
				}
			break;

			case 24:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[29];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[58];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[87];
				}
			break;

			case 25:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[30];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[59];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[88];
				}
			break;

			case 26:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[31];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[60];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[89];
				}
			break;

			case 27:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[32];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[61];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[90];
				}
			break;

			case 28:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[33];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[62];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[91];
				}
			break;

			// code 87 has its own texture per category, at indices 92, 93 and 94.
			case 87:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[92];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[93];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[94];
				}
			break;
			
			// code 90 has a texture only in category 1. In any other category, as with any code
			// not listed or a negative category index, colour stays 0. Binding texture name 0
			// selects the default texture object.
			case 90:
				if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[95];
				}
			break;
		}
	}

	public void update()
	{

	}

	public void onTouchEvent(PointF p_oPoint)
	{
		// the hit box is blockWidth by blockHeight, centred on holder.position + position. It
		// ignores holder.scale and the vertex quad size. Example: holder x 100, block x 50,
		// blockWidth 80 accepts x from 110 to 190, exclusive. A point exactly on an edge is not a
		// hit.
		if(p_oPoint.x > holder.position.x + position.x - levelCategoryData.blockWidth / 2.0f && 
			p_oPoint.x < holder.position.x + position.x + levelCategoryData.blockWidth / 2.0f &&
			 p_oPoint.y > holder.position.y + position.y - levelCategoryData.blockHeight / 2.0f && 
			  p_oPoint.y < holder.position.y + position.y + levelCategoryData.blockHeight / 2.0f )
		{
			// this class only ever sets isTouched to true; clearing it is left to callers.
			isTouched = true;
			Log.d(TAG, "touched");
		}
	}

	/**
	 * draw the block
	 */
	public void draw(GL2GameSurfaceRenderer p_oRenderer)
	{
		// Prepare the triangle coordinate data
		((Buffer) vertexBuffer).position(0);
		// the vertex buffer is interleaved as x, y, z, u, v per vertex, so the stride is (3 + 2) *
		// 4 = 20 bytes. The position must be reset to 0 here because the texture-coordinate
		// pointer below leaves it at 3 after every draw.
		GLES20.glVertexAttribPointer(p_oRenderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
		((Buffer) vertexBuffer).position(3);
		// offset 3 floats (12 bytes) into the same buffer, so each vertex's two texture
		// coordinates follow its three position floats.
		GLES20.glVertexAttribPointer(p_oRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);		

		// set indentity
		Matrix.setIdentityM(p_oRenderer.m_fIdentity, 0);

		// translation
		Matrix.translateM(p_oRenderer.m_fIdentity, 0, -(position.x + holder.position.x), -(position.y + holder.position.y), 1.0f);

		// rotation
		Matrix.rotateM(p_oRenderer.m_fIdentity, 0, angleDegree, 0, 0, 1.0f);
		// the result is projection * view * model, so the model transform (translate, then rotate)
		// is applied to the vertices first.
		Matrix.multiplyMM(p_oRenderer.m_fVPMatrix, 0, p_oRenderer.m_fViewMatrix, 0, p_oRenderer.m_fIdentity, 0);
		Matrix.multiplyMM(p_oRenderer.m_fVPMatrix, 0, p_oRenderer.m_fProjMatrix, 0, p_oRenderer.m_fVPMatrix, 0);

		// scale ( holder.scale )
		Matrix.scaleM(p_oRenderer.m_fVPMatrix, 0, holder.scale, holder.scale, 0);

		// Set the view-projection matrix
		GLES20.glUniformMatrix4fv(p_oRenderer.iVPMatrix, 1, false, p_oRenderer.m_fVPMatrix, 0);

		// Draw the square
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colour);
		// the sampler reads texture unit 0, so the texture bound above only takes effect if unit 0
		// is the active unit.
		GLES20.glUniform1i(p_oRenderer.iTexLoc, 0);
		// six indices draw the quad as two triangles.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	/**
	 * this drops only the vertex and index buffers; the texture name in colour is left as it is.
	 * Calling draw after this fails on the null buffers.
	 */
	public void destroy()
	{
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
