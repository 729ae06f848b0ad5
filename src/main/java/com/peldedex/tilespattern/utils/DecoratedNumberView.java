package com.peldedex.tilespattern.utils;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws a number with one texture per digit (digitTextures[d] shows digit d), left-aligned at
 * (x, y). Each digit sits in the top-left digitWidth x digitHeight of its texture, so digits are
 * spaced digitWidth apart. Up to maxDigits digits are shown, without leading zeros.
 */
public class DecoratedNumberView {
	private static final String TAG = "DecoratedNumberView";

	private float x, y;
	private int value;
	private int[] digitTextures;
	private float digitAdvance;
	private int maxDigits;

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public DecoratedNumberView(GL2GameSurfaceRenderer renderer, float x, float y, int value, int[] digitTextures,
			int textureWidth, int textureHeight, int digitWidth, int digitHeight, float scale, int maxDigits) {
		this.x = x;
		this.y = y;
		this.value = value;
		this.digitTextures = digitTextures;
		this.digitAdvance = digitWidth * scale;
		this.maxDigits = maxDigits;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, textureWidth * scale, textureHeight * scale);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		String digits = Integer.toString(Math.max(0, value));
		if (digits.length() > maxDigits) {
			digits = digits.substring(digits.length() - maxDigits);
		}
		for (int i = 0; i < digits.length(); i++) {
			OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, x + i * digitAdvance, y,
					digitTextures[digits.charAt(i) - '0']);
		}
	}

	/**
	 * Only drops the buffers; the digit textures belong to the TextureSource.
	 */
	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
