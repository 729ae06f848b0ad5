package com.peldedex.tilespattern.utils;

/**
 * Moves a set of values from start to end over a fixed time, eased out, one step per game update.
 * The game loop runs 50 updates a second, so a duration of 400 ms takes 20 updates.
 */
public class Tween {
	private static final String TAG = "Tween";

	/** Milliseconds per update of the game loop (1000 / 50). */
	private static final int UPDATE_PERIOD = 20;

	public float[] positions;
	public boolean isMotionFinished = false;

	private float[] start;
	private float[] end;
	private int stepCount;
	private int step = 0;
	private int easePower;

	/**
	 * easePower shapes the ease-out: 1 is linear, 2 quadratic, and higher powers cover most of the
	 * way in the first steps and settle slowly.
	 */
	public Tween(float[] start, float[] end, int durationMillis, int easePower) {
		this.start = start.clone();
		this.end = end.clone();
		this.positions = start.clone();
		this.stepCount = Math.max(1, durationMillis / UPDATE_PERIOD);
		this.easePower = easePower;
	}

	public void update() {
		if (isMotionFinished) {
			return;
		}
		step++;
		if (step >= stepCount) {
			// The last step lands exactly on end.
			System.arraycopy(end, 0, positions, 0, end.length);
			isMotionFinished = true;
			return;
		}
		float eased = 1f - (float) Math.pow(1f - (float) step / stepCount, easePower);
		for (int i = 0; i < positions.length; i++) {
			positions[i] = start[i] + (end[i] - start[i]) * eased;
		}
	}
}
