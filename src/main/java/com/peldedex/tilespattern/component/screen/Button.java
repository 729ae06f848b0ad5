package com.peldedex.tilespattern.component.screen;

import android.graphics.PointF;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A drawn, textured button: an InvisibleButton's hit area with the texture drawn over it. Its type
 * sets the size of both, from its top-left position. The texture id is passed in and is not
 * deleted here.
 */
public class Button {
	private static final String TAG = "Button";

	public static final int TYPE_BACK = 0;
	public static final int TYPE_POPUP = 2;

	private PointF position;
	private int imageID;
	private InvisibleButton hitArea;

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public Button(GL2GameSurfaceRenderer renderer, int type, PointF position, int imgID) {
		this.position = position;
		this.imageID = imgID;

		PointF size;
		switch (type) {
		case TYPE_BACK:
			size = new PointF(128, 64);
			break;
		case TYPE_POPUP:
		default:
			size = new PointF(128, 128);
			break;
		}
		hitArea = new InvisibleButton(position, size);
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, size.x, size.y);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public boolean getIsTouched() {
		return hitArea.getIsTouched();
	}

	public void update() {
		hitArea.update();
	}

	public void onTouchEvent(PointF location) {
		hitArea.onTouchEvent(location);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position.x, position.y, imageID);
	}

	/**
	 * Only drops the buffers; the texture belongs to the TextureSource.
	 */
	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
