package com.peldedex.tilespattern.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The hint hand that PlayScreen sweeps beside the blank cell. Drawn from its top-left position at
 * its own alpha.
 */
public class Hand {
	private static final String TAG = "Hand";

	public PointF position;
	public float alpha = 1;
	private int imgID;

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public Hand(GL2GameSurfaceRenderer renderer, PointF position) {
		this.position = position;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 100, 100);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void setImg(int imgID) {
		this.imgID = imgID;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position.x, position.y, imgID);
		GLES20.glUniform1f(renderer.iAlpha, 1);
	}

	/**
	 * Only drops the buffers; the texture belongs to the TextureSource.
	 */
	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
