package com.peldedex.tilespattern.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.peldedex.tilespattern.GL2GameSurfaceRenderer;
import com.peldedex.tilespattern.R;

/**
 * Loads the game's sound effects into a SoundPool and plays them. The renderer loads them on
 * resume and unloads them on pause, passing the pool's stream count both times.
 */
public class SoundManager {
	private static final String TAG = "SoundManager";

	public int blockMoveId;

	private GL2GameSurfaceRenderer renderer;
	private SoundPool soundPool;

	public SoundManager(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Creates a pool that plays up to maxStreams sounds at once and loads the effects into it.
	 * Does nothing while a pool is loaded.
	 */
	public void loadSounds(int maxStreams) {
		if (soundPool != null) {
			return;
		}
		soundPool = new SoundPool.Builder()
				.setMaxStreams(maxStreams)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.build())
				.build();
		blockMoveId = soundPool.load(renderer.context, R.raw.block_move, 1);
	}

	/**
	 * Releases the pool made by loadSounds(maxStreams). Unloading again does nothing.
	 */
	public void unloadSounds(int maxStreams) {
		if (soundPool == null) {
			return;
		}
		soundPool.release();
		soundPool = null;
	}

	/**
	 * Plays a loaded sound once, or until the pool is released when loop is true.
	 */
	public void playSound(int id, boolean loop, float volume) {
		if (soundPool != null) {
			soundPool.play(id, volume, volume, 1, loop ? -1 : 0, 1f);
		}
	}
}
