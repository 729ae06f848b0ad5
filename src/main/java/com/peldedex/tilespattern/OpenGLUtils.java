package com.peldedex.tilespattern;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Shader, texture and quad helpers shared by every drawn object of the game.
 */
public class OpenGLUtils
{
	private static final String TAG = "OpenGLUtils";

	/**
	 * Compiles both shaders and links them into a new program, returning the program name.
	 */
	public static int LoadProgram(String vertexSource, String fragmentSource)
	{
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);

		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		GLES20.glLinkProgram(program);

		int[] linked = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
		if(linked[0] == 0)
		{
			Log.d(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
		}
		// The linked program keeps the compiled code, so the shaders can go.
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(fragmentShader);
		return program;
	}

	private static int loadShader(int type, String source)
	{
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);

		int[] compiled = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if(compiled[0] == 0)
		{
			Log.d(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
		}
		return shader;
	}

	/**
	 * Uploads the bitmap to a new texture and returns its name. The bitmap is recycled when
	 * toRecycle is true; a caller that reuses the bitmap passes false.
	 */
	public static int LoadTexture(Bitmap bitmap, boolean toRecycle)
	{
		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// Clamping lets images whose sides are not powers of two be used without mipmaps.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

		if(toRecycle)
		{
			bitmap.recycle();
		}
		return textures[0];
	}

	/**
	 * Builds an X, Y, Z, U, V quad laid out like the hand-built ones in LevelThumb. The drawing
	 * code translates by -position and the view mirrors both axes, so a vertex at -offset lands
	 * at position + offset in the game's top-left units: the quad covers position + (left, top)
	 * to position + (right, bottom), with the image upright.
	 */
	public static FloatBuffer createVertexBuffer(float left, float top, float right, float bottom)
	{
		float vertexArray[] = {
				// X, Y, Z,  U, V
				-right, -top,    0.0f, 1f, 0f,
				-right, -bottom, 0.0f, 1f, 1f,
				-left,  -bottom, 0.0f, 0f, 1f,
				-left,  -top,    0.0f, 0f, 0f,
		};
		FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexArray.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertexArray).position(0);
		return vertexBuffer;
	}

	/**
	 * The indices of the two triangles that make a quad of createVertexBuffer.
	 */
	public static ShortBuffer createDrawListBuffer()
	{
		final short drawOrder[] = { 0, 1, 2,   0, 2 ,3 };
		ShortBuffer drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
				.order(ByteOrder.nativeOrder()).asShortBuffer();
		drawListBuffer.put(drawOrder).position(0);
		return drawListBuffer;
	}

	/**
	 * Draws a quad of createVertexBuffer at (x, y) with the texture, for the components that have
	 * no transform of their own. Alpha and blending are left as the caller set them.
	 */
	public static void drawQuad(GL2GameSurfaceRenderer renderer, FloatBuffer vertexBuffer, ShortBuffer drawListBuffer, float x, float y, int texture)
	{
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -x, -y, 1f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}
}
