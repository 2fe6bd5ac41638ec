package com.game.gameobstructrun;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.game.gameobstructrun.base.GameConstant;

import java.util.function.BooleanSupplier;

import tvhost.Tv;
import tvhost.TvSurfaceView;

/**
 * Steps the tests share: a fresh game, waiting on the running game, and reading the screen.
 */
final class Play {
	/**
	 * Colours of the placeholders: a focused button, and the two role pictures when focused.
	 */
	static final int FOCUSED = 0xFFFF9800;
	static final int BOY_FOCUSED = 0xFF1E88E5;
	static final int GIRL_FOCUSED = 0xFFEC407A;

	private Play() {
	}

	/**
	 * The game keeps its state in statics, which outlive a test in Robolectric's sandbox.
	 */
	static void reset() {
		GameConstant.db = null;
		GameConstant.gamePictureResources = null;
		GameConstant.maxScore = 0;
		GameConstant.gameMode = 0;
		GameConstant.sex = 0;
	}

	/**
	 * Runs the game until done holds, failing after timeoutMs.
	 */
	static void until(Tv tv, BooleanSupplier done, long timeoutMs) {
		long end = System.nanoTime() + timeoutMs * 1000000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.nanoTime() < end);
			tv.run(20);
		}
	}

	static boolean shows(int x, int y, int colour) {
		Bitmap screen = TvSurfaceView.screen();
		return screen != null && screen.getPixel(x, y) == colour;
	}

	static boolean told(String line) {
		return Tv.told().contains(line);
	}

	/**
	 * How many threads run the view's render loop once a thread just started has had time to begin.
	 */
	static int renderLoops(Tv tv, Class<?> view) {
		tv.run(300);
		int loops = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(view.getName()) && frame.getMethodName().equals("run")) {
					loops++;
					break;
				}
			}
		}
		return loops;
	}
}
