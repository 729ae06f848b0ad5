/*
 * Draws the credits image as one textured quad whose top-left corner is position, so changing
 * position.y moves the whole block at once. The constructor uploads the image, so it must run on
 * the GL thread with a current context. Nothing here moves the block; whoever holds it changes
 * position and reads height.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;
import com.peldedex.tilespattern.R;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The credits block that CreditScreen scrolls. It loads its own image, as OnOffButton does, and
 * deletes it in destroy().
 */
public class CreditDetails {
	private static final String TAG = "CreditDetails";

	public PointF position;
	/**
	 * Public so a scroller can tell when the block has moved past its own height. It is also the
	 * quad's height, fixed when the constructor builds the vertex buffer.
	 */
	public float height = 800;
	private float width = 512;

	/**
	 * A one-element array because glDeleteTextures takes an array and an offset.
	 */
	private int textureIDs[] = new int[1];
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public CreditDetails(GL2GameSurfaceRenderer renderer, PointF position) {
		this.position = position;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, width, height);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		// Passing true recycles the decoded bitmap once it is uploaded, since nothing else uses
		// it.
		textureIDs[0] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(
				renderer.context.getResources(), R.drawable.credit_details), true);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position.x, position.y, textureIDs[0]);
	}

	public void destroy() {
		GLES20.glDeleteTextures(1, textureIDs, 0);
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
