/*
 * Represents one textured square tile on the play screen. The constructor sizes its quad from the
 * renderer's level category index and picks a texture name from the renderer's texture table using
 * the colour code and that category. onTouchEvent tests a point against the tile's rectangle. draw
 * builds a model, view, projection and scale transform in the renderer's shared matrix arrays,
 * then issues one indexed draw. Positions are offsets from the owning BlockHolder, whose position
 * feeds both the hit test and the draw. Because the renderer's matrix arrays are scratch space
 * overwritten by every draw, tiles draw one after another on the thread holding the GL context.
 */
package com.peldedex.tilespattern.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.data.LevelCategoryData;
import com.peldedex.tilespattern.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Each instance builds its own vertex and index buffers in the constructor instead of sharing them
 * between tiles.
 */
public class PlayBlock {

	private final static String			TAG				= "PlayBlock";

	/**
	 * Offset of the tile's centre from holder.position. Both the hit test and draw add the two, so
	 * moving the holder moves the tile with it.
	 */
	public PointF						position		= new PointF();

	/**
	 * Rotation in degrees about the z axis, applied in draw. Nothing in this class changes it from
	 * 0.
	 */
	private float						angleDegree		= 0;

	/**
	 * Colour code kept exactly as passed to the constructor, where it selects the texture.
	 */
	public int							colourCode;
	/**
	 * GL texture name bound in draw. It stays at its default 0 whenever the constructor's switch
	 * assigns nothing, for example an unlisted code such as 29 or a negative category index.
	 */
	private int							colour;
	/**
	 * Latched to true by a hit in onTouchEvent. This class never clears it, so whoever reads it is
	 * the one who can reset it.
	 */
	public Boolean						isTouched		= false;
	/**
	 * Grid coordinates are stored as given, and nothing in this class reads them.
	 */
	public int							row;
	public int							column;
	/**
	 * Owner whose position is added to this tile's offset and whose scale is applied in draw. It
	 * must be non-null before onTouchEvent or draw is called.
	 */
	public BlockHolder					holder;

	/**
	 * Interleaved vertex data that draw reads as five floats per vertex: three position floats,
	 * then two texture coordinates.
	 */
	private FloatBuffer					vertexBuffer;
	/**
	 * Index list for glDrawElements. draw reads six unsigned shorts from it, which make two
	 * triangles.
	 */
	private ShortBuffer					drawListBuffer;
	/**
	 * Supplies blockWidth and blockHeight for the hit rectangle. The drawn quad's bounds come from
	 * the category index, and the hit rectangle ignores holder.scale while draw applies it.
	 */
	private LevelCategoryData	levelCategoryData;

	/**
	 * Stores the grid data, then reads the renderer's levelCategoryIndex once to choose both the
	 * quad bounds and the texture. Later changes to that index do not affect a tile that already
	 * exists.
	 */
	public PlayBlock(GL2GameSurfaceRenderer p_oRenderer, int colorCode, LevelCategoryData p_oLevelCategoryData, BlockHolder p_oHolder, int p_iRow, int p_iColumn)
	{
		this.colourCode = colorCode;
		this.holder = p_oHolder;
		this.row = p_iRow;
		this.column = p_iColumn;
		this.levelCategoryData = p_oLevelCategoryData;

		int iLevelCategoryIndex = p_oRenderer.levelCategoryIndex;

		// Category 0 passes bounds of plus or minus 128. Every other index, negative ones
		// included, passes plus or minus 64, half as large.
		if(iLevelCategoryIndex == 0)
		{
			vertexBuffer = OpenGLUtils.createVertexBuffer(-128.0f, -128.0f, 128.0f, 128.0f);
			// Both branches build the index buffer the same way; only the vertex bounds differ.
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
			// Each case maps one colour code to three textures: category 0 uses the BLOCK_4X4
			// entry, 1 the BLOCK_5X5 entry, and any index above 1 the BLOCK_6X6 entry. For
			// example, code 3 in category 2 resolves to playScreenTextures[BLOCK_6X6_61].
			case 0:
				// A negative category index fails all three tests, so colour stays 0 for every
				// code.
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_0];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_29];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_58];
				}
			break;

			case 1:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_1];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_30];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_59];
				}
			break;

			case 2:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_2];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_31];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_60];
				}
			break;

			case 3:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_3];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_32];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_61];
				}
			break;

			case 4:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_4];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_33];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_62];
				}
			break;

			case 5:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_5];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_34];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_63];
				}
			break;

			case 6:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_6];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_35];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_64];
				}
			break;

			case 7:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_7];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_36];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_65];
				}
			break;

			case 8:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_8];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_37];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_66];
				}
			break;

			case 9:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_9];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_38];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_67];
				}
			break;

			case 10:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_10];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_39];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_68];
				}
			break;

			case 11:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_11];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_40];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_69];
				}
			break;

			case 12:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_12];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_41];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_70];
				}
			break;

			case 13:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_13];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_42];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_71];
				}
			break;

			case 14:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_14];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_43];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_72];
				}
			break;

			case 15:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_15];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_44];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_73];
				}
			break;

			case 16:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_16];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_45];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_74];
				}
			break;

			case 17:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_17];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_46];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_75];
				}
			break;

			case 18:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_18];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_47];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_76];
				}
			break;

			case 19:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_19];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_48];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_77];
				}
			break;

			case 20:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_20];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_49];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_78];
				}
			break;

			case 21:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_21];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_50];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_79];
				}
			break;

			case 22:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_22];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_51];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_80];
				}
			break;

			case 23:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_23];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_52];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_81];
				}
			break;

			case 24:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_24];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_53];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_82];
				}
			break;

			case 25:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_25];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_54];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_83];
				}
			break;

			case 26:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_26];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_55];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_84];
				}
			break;

			case 27:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_27];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_56];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_85];
				}
			break;

			case 28:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_28];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_57];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_86];
				}
			break;

			// Codes jump from 28 to 87 and then 90. Any other value falls through a switch with no
			// default, leaving colour at 0.
			case 87:
				if(iLevelCategoryIndex == 0)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_4X4_87];
				}
				else if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_88];
				}
				else if(iLevelCategoryIndex > 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_6X6_89];
				}
			break;
			
			case 90:
				// Code 90 has only a category 1 texture, so in category 0 or above 1 the tile
				// keeps texture name 0.
				if(iLevelCategoryIndex == 1)
				{
					colour = p_oRenderer.textureSource.playScreenTextures[TextureSource.BLOCK_5X5_91];
				}
			break;
		}
	}

	/**
	 * Has an empty body, so calling it each frame changes no state.
	 */
	public void update()
	{

	}

	/**
	 * Marks the tile touched when the point lies strictly inside a blockWidth by blockHeight
	 * rectangle centred on holder.position plus position. Points on an edge or outside leave
	 * isTouched unchanged, so an earlier hit stays recorded.
	 */
	public void onTouchEvent(PointF p_oPoint)
	{
		// With the holder at (100, 200), position (50, 0), blockWidth 80 and blockHeight 60, the
		// accepted x range is 110 to 190 and the y range 170 to 230, both exclusive. The point
		// must be in the same coordinate space as these positions.
		if(p_oPoint.x > holder.position.x + position.x - levelCategoryData.blockWidth / 2.0f && 
			p_oPoint.x < holder.position.x + position.x + levelCategoryData.blockWidth / 2.0f &&
			 p_oPoint.y > holder.position.y + position.y - levelCategoryData.blockHeight / 2.0f && 
			  p_oPoint.y < holder.position.y + position.y + levelCategoryData.blockHeight / 2.0f )
		{
			isTouched = true;
			// Logs every hit, including repeated hits on a tile that is already touched.
			Log.d(TAG, "touched");
		}
	}

	/**
	 * draw the block
	 */
	public void draw(GL2GameSurfaceRenderer p_oRenderer)
	{
		// Prepare the triangle coordinate data
		vertexBuffer.position(0);
		// The stride is (3 + 2) * 4 = 20 bytes, one vertex of five 4-byte floats, so positions
		// come from floats 0 to 2 of each vertex.
		GLES20.glVertexAttribPointer(p_oRenderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
		// Moving the buffer position to 3 makes the next attribute pointer start at the texture
		// coordinates. The pointer takes the buffer's current position, so each position call must
		// stay directly before its matching glVertexAttribPointer.
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(p_oRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);		

		// set indentity
		Matrix.setIdentityM(p_oRenderer.m_fIdentity, 0);

		// translation
		Matrix.translateM(p_oRenderer.m_fIdentity, 0, -(position.x + holder.position.x), -(position.y + holder.position.y), 1.0f);

		// rotation
		Matrix.rotateM(p_oRenderer.m_fIdentity, 0, angleDegree, 0, 0, 1.0f);
		// The model matrix in m_fIdentity is built from the negated sum of the tile and holder
		// positions at z 1, then rotated by angleDegree. Here it is multiplied as view times
		// model.
		Matrix.multiplyMM(p_oRenderer.m_fVPMatrix, 0, p_oRenderer.m_fViewMatrix, 0, p_oRenderer.m_fIdentity, 0);
		// Projection times that product gives projection times view times model in m_fVPMatrix.
		// The scaleM that follows multiplies on the right, so holder.scale scales the quad in its
		// own space before translation, leaving the offsets unscaled, and its z factor 0 flattens
		// depth.
		Matrix.multiplyMM(p_oRenderer.m_fVPMatrix, 0, p_oRenderer.m_fProjMatrix, 0, p_oRenderer.m_fVPMatrix, 0);

		// scale ( holder.scale )
		Matrix.scaleM(p_oRenderer.m_fVPMatrix, 0, holder.scale, holder.scale, 0);

		// Set the view-projection matrix
		GLES20.glUniformMatrix4fv(p_oRenderer.iVPMatrix, 1, false, p_oRenderer.m_fVPMatrix, 0);

		// Draw the square
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colour);
		// The sampler uniform reads texture unit 0, so the texture bound just above is sampled
		// only while unit 0 is the active unit.
		GLES20.glUniform1i(p_oRenderer.iTexLoc, 0);
		// Six indices from drawListBuffer form the quad's two triangles, using the attribute
		// pointers set at the start of draw.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	/**
	 * Drops the references to both buffers. A later draw would throw NullPointerException at
	 * vertexBuffer.position, so destroy must come after the last draw.
	 */
	public void destroy()
	{
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
