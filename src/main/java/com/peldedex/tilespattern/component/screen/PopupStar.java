/*
 * Draws star icons in an on or off state that all share one quad, one index list and two textures.
 * A static counter tracks live instances: the first constructor builds the shared buffers and
 * loads both textures. destroy decrements the count, and the last destroy releases everything.
 * clear resets the count and releases the shared state at once, whatever stars remain. draw
 * depends on that shared state, so no star should be drawn once the count has reached zero.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class PopupStar {

	private static final String TAG = "PopupStar";
	private static int[] textureIDs;
	private static FloatBuffer vertexBuffer;
	private static ShortBuffer drawListBuffer;
	/**
	 * Counts the constructed stars not yet destroyed, and is reset to zero by clear. The shared
	 * buffers and textures exist only while it is above zero.
	 */
	private static int objectCount = 0;

	public PointF position;

	private float alpha = 1f;
	public PointF scale = new PointF(1f, 1f);
	private boolean isOn = false;
	private PointF velocity = new PointF(0f, 0f);

	public PopupStar(GL2GameSurfaceRenderer renderer, PointF position,
			boolean isOn) {

		objectCount++;
		this.position = position;
		this.isOn = isOn;

		if (objectCount == 1) {
			// FloatBuffer
			float vertices[] = { -64f, 0f, 0f, 1f, 0, -64f, -64, 0f, 1f, 1f, 0,
					-64f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, };
			vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
					.order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(vertices).position(0);

			// ShortBuffer
			short drawOrder[] = { 0, 1, 2, 0, 2, 3 };

			drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
					.order(ByteOrder.nativeOrder()).asShortBuffer();
			drawListBuffer.put(drawOrder).position(0);

			// Slot 0 holds the on texture and slot 1 the off texture.
			textureIDs = new int[2];

			// Load static texture
			loadStaticTexture(renderer);

		}

	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {

		// The guard ensures textureIDs has been allocated. A later call reloads both images into
		// the same two slots.
		if (objectCount > 0) {
			textureIDs[0] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(
					renderer.context.getResources(), R.drawable.star_on), true);
			textureIDs[1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(
					renderer.context.getResources(), R.drawable.star_off), true);
		}
	}

	public static void clear() {
		// Zeroing the count first means any destroy on a surviving star afterwards does nothing.
		if (objectCount != 0) {
			objectCount = 0;

			destroyStaticProps();
		}
	}

	private static void destroyStaticProps() {
		GLES20.glDeleteTextures(2, textureIDs, 0);
		// The buffers are dropped and the array nulled so that the next constructor, which will
		// see a count of 1, rebuilds them from scratch.
		vertexBuffer = null;
		drawListBuffer = null;
		textureIDs = null;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		// vertexBuffer
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT,
				false, 5 * 4, vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2,
				GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

		// Transformation
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y,

		1f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0,
				renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		 // The scale is applied after view × translation, so it acts in the quad's own space
		 // around its origin corner. For example, scale (0.5, 0.5) shrinks the quad to x -32..0
		 // and y -32..0 before it is moved. A z scale of 0 flattens vertex z to 0.
		 Matrix.scaleM(renderer.m_fVPMatrix, 0, scale.x, scale.y, 0f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0,
				renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false,
				renderer.m_fVPMatrix, 0);

		// texture
		if (isOn) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDs[0]);
		} else {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDs[1]);
		}
		GLES20.glUniform1i(renderer.iTexLoc, 0);

		// draw
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT,
				drawListBuffer);
	}

	/**
	 * The last destroy() releases the shared textures and buffers. A star destroyed after clear()
	 * releases nothing.
	 */
	public void destroy() {
		// After clear() the count is already zero, and it stays there.
		if (objectCount > 0) {
			objectCount--;
			// Example: with three stars, three destroy calls take the count 2, 1, 0, and only the
			// third releases.
			if (objectCount == 0) {
				destroyStaticProps();
			}
		}
	}

}
