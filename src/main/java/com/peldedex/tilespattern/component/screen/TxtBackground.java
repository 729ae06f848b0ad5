/*
 * Draws a textured rectangle whose vertex extent is chosen by a type code at construction, using
 * an existing GL texture name. The constructor asks OpenGLUtils for a vertex buffer sized for the
 * type and for the standard index buffer. draw then uses the same attribute, matrix and draw steps
 * as the popup classes, which assumes the helper's buffer uses five interleaved floats per vertex.
 * destroy drops both buffers.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TxtBackground {

	private static final String TAG = "Background";
	private int imageID;
	/**
	 * The constructor replaces this default with the caller's point, so later changes to that
	 * PointF move the drawing.
	 */
	public PointF position = new PointF();

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public static final int TYPE_FULL_SCREEN = 0;
	public static final int TYPE_GENERAL_POPUP = 1;
	public static final int TYPE_QUIT_POPUP = 2;
	public static final int TYPE_POPUP_1 = 3;
	public static final int TYPE_ANIM_POPUP_2 = 4;
	public static final int TYPE_POPUP_3 = 5;

	public TxtBackground(GL2GameSurfaceRenderer renderer, int type,
			PointF position, int imgID) {

		this.imageID = imgID;
		this.position = position;

		// Each case passes a different pair of sizes to createVertexBuffer. The general and quit
		// popups use identical arguments. A type outside these six leaves both buffers null.
		switch (type) {
		case TYPE_FULL_SCREEN:
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 512, 1024 );
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			break;
		case TYPE_GENERAL_POPUP:
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 128, 512);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			break;
		case TYPE_QUIT_POPUP:
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 128, 512);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			break;
		case TYPE_POPUP_1:
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 1024, 1024);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			break;
		case TYPE_ANIM_POPUP_2:
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 256, 256);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			break;
		case TYPE_POPUP_3:
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 256 );
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			break;
		}
	}

	public void draw(GL2GameSurfaceRenderer renderer) {

		// vertexBuffer
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT,
				false, 5 * 4, vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2,
				GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

		// Transformation
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		// The quad is placed at the negated position, pushed +1 in z, then multiplied through view
		// and projection.
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y,
				1f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0,
				renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0,
				renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false,
				renderer.m_fVPMatrix, 0);

		// texture
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageID);
		GLES20.glUniform1i(renderer.iTexLoc, 0);

		// draw
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT,
				drawListBuffer);
	}

	public void destroy() {
	
		vertexBuffer = null;
		drawListBuffer = null;
	}

}
