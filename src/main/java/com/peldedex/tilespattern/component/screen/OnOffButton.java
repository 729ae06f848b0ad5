/*
 * A two-state toggle button drawn as a 128x128 textured quad. Unlike the thumb classes, each
 * button owns its vertex and index buffers and two GL textures, one per state, uploaded from image
 * resources when it is built. A touch inside the box flips isOn and sets isStateChanged, which
 * stays set until the next update(). draw() picks the texture from isOn, and destroy() deletes
 * both textures and drops the buffers.
 */
package com.peldedex.tilespattern.component.screen;

import android.graphics.Bitmap;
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

public class OnOffButton{
    private final static String TAG = "OnOffButton";
    
    public final static int TYPE_SMALL = 1;
    public final static int TYPE_BIG = 2;

    private PointF position;
    private PointF dimension;
    
    private int onImageID;
    private int offImageID;
    
    /**
     * Slot 0 holds the on texture and slot 1 the off texture. draw() picks between them, and
     * destroy() deletes both.
     */
    private int textureIDs[] = new int[2];

    private float alpha = 1f;
    
    private boolean isStateChanged = false;
    /**
     * Public, so outside code can set the state directly without setting isStateChanged.
     */
    public boolean isOn = true;
    
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    public OnOffButton(GL2GameSurfaceRenderer renderer, PointF pos, boolean isOn, int onImgID, int offImgID){
        position = pos;
        this.isOn = isOn;
        this.onImageID = onImgID;
        this.offImageID = offImgID;

        float vertexArray[] = {
                // X, Y, Z,  U, V
                -128.0f, 0.0f,  0.0f, 1f, 0f,
                -128.0f, -128.0f, 0.0f, 1f, 1f,
                0.0f,   -128.0f, 0.0f, 0f, 1f,
                0.0f,    0.0f,  0.0f, 0f, 0f,
        };
        this.vertexBuffer = ByteBuffer.allocateDirect(vertexArray.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(vertexArray).position(0);
        
        final short drawOrder[] = { 0, 1, 2,   0, 2 ,3 };
        this.drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        this.drawListBuffer.put(drawOrder).position(0);
        
        // Textures are created during construction, so the constructor must run on the thread that
        // holds the current GL context.
        this.loadTexture(renderer);
    }
    
    /**
     * Decodes the on and off resources into bitmaps and uploads each through
     * OpenGLUtils.LoadTexture. The returned texture names are kept in the order on, off.
     */
    public void loadTexture(GL2GameSurfaceRenderer renderer){
        Bitmap bitmap;
        
        bitmap = BitmapFactory.decodeResource(renderer.context.getResources(), this.onImageID);
        textureIDs[0] = OpenGLUtils.LoadTexture(bitmap, true);
        
        bitmap = BitmapFactory.decodeResource(renderer.context.getResources(), this.offImageID);
        textureIDs[1] = OpenGLUtils.LoadTexture(bitmap, true);
    }

    public boolean getIsStateChanged(){
        return isStateChanged;
    }
    
    public boolean getIsOn(){
    	return isOn;
    }
    
    public void update(){
    	isStateChanged = false;
    }
    
    public void onTouchEvent(PointF location){   	
    	// A strict 128x128 hit box from position. Each hit flips the state, so two hits before
    	// update() bring it back to where it started while isStateChanged stays true.
    	if((location.x > this.position.x) && (location.x < this.position.x + 128) &&
    		(location.y > this.position.y) && (location.y < this.position.y + 128)){
    		isOn = !isOn;
    		isStateChanged = true;
    	}
    }

    
    public void draw(GL2GameSurfaceRenderer renderer){ 
    	// Position 0 is for XYZ and position 3 for UV on the same interleaved buffer, 20 bytes per
    	// vertex.
    	this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, this.vertexBuffer);
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false,  (3 + 2) * 4, this.vertexBuffer);

    	Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // Translates by the negated position, then forms VP = Projection x View x Model in the
        // renderer's shared matrices.
        Matrix.translateM(renderer.m_fIdentity, 0, -this.position.x, -this.position.y, 1.f);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        
        if(isOn){
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDs[0]);
        }else{
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDs[1]);
        }
        
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, this.drawListBuffer);
    }
    
    public void destroy(){
        //release texture memory
        GLES20.glDeleteTextures(2, this.textureIDs, 0);

        //free vertex array
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }
}
