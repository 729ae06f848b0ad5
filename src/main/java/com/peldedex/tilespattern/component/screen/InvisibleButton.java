package com.peldedex.tilespattern.component.screen;

import android.graphics.PointF;

/**
 * A hit area only: nothing is drawn for it. A touch inside marks it touched until update().
 */
public class InvisibleButton {
	private static final String TAG = "InvisibleButton";

	private PointF position;
	private PointF size;
	private boolean isTouched = false;

	public InvisibleButton(PointF position, PointF size) {
		this.position = position;
		this.size = size;
	}

	public boolean getIsTouched() {
		return isTouched;
	}

	/**
	 * Clears the touch mark, so callers read getIsTouched() first.
	 */
	public void update() {
		isTouched = false;
	}

	public void onTouchEvent(PointF location) {
		// Strict bounds, as in the drawn buttons: a point on an edge is not a hit.
		if ((location.x > position.x) && (location.x < position.x + size.x)
				&& (location.y > position.y) && (location.y < position.y + size.y)) {
			isTouched = true;
		}
	}
}
