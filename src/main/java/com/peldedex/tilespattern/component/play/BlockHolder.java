package com.peldedex.tilespattern.component.play;

import android.graphics.PointF;

/**
 * The origin and scale that the PlayBlocks of a grid are placed and drawn by.
 */
public class BlockHolder {
	public PointF position;
	public float scale = 1;

	public BlockHolder(PointF position) {
		this.position = position;
	}
}
