/*
 * Draws one textured 128 by 64 quad at a given position with the shader handles and matrices held
 * by the renderer. The constructor builds the vertex and index buffers, loadTexture uploads the
 * image, draw binds attributes, uniforms and texture and issues the indexed draw, and destroy
 * deletes the uploaded texture. draw reads the renderer's program locations and view and
 * projection matrices, so it must run on the GL thread after the renderer has set them up.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class PopupLevelNum {

	private static final String TAG = "PopupLevelNum";
	private int[] textureIDs;
	private int imageID;
	private PointF position;
	private float alpha = 1f;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
	/**
	 * Two triangles, 0-1-2 and 0-2-3, cover the four corners of the quad.
	 */
	private short drawOrder[] = { 0, 1, 2, 0, 2, 3 };

	public PopupLevelNum(GL2GameSurfaceRenderer renderer, PointF position,
			int imgID) {
		textureIDs = new int[1];
		this.position = position;
		this.imageID = imgID;

		// FloatBuffer
		float vertices[] = { -128f, 0f, 0f, 1f, 0, -128f, -64, 0f, 1f, 1f, 0,
				-64f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, };
		// The buffer is direct and in native order because GLES20 reads client-side vertex arrays
		// from native memory. It takes 20 floats × 4 bytes = 80 bytes.
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertices).position(0);

		// ShortBuffer
		drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
				.order(ByteOrder.nativeOrder()).asShortBuffer();
		drawListBuffer.put(drawOrder).position(0);
	}

	public void loadTexture(GL2GameSurfaceRenderer renderer) {
		// The decoded resource bitmap is uploaded and its GL texture name is kept in
		// textureIDs[0], which destroy later deletes.
		textureIDs[0] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(
				renderer.context.getResources(), imageID), true);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {

		// vertexBuffer
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT,
				false, 5 * 4, vertexBuffer);
		// Texture coordinates start three floats into each vertex and use the same 20-byte stride
		// as the positions.
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2,
				GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

		// Transformation
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		// The model matrix moves the quad by the negated position and by +1 in z. The result is
		// then premultiplied by the view and the projection, giving projection × view × model.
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
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length,
				GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

	}

	public void destroy() {
		// delete texture
		GLES20.glDeleteTextures(1, textureIDs, 0);
	}

}
