/*
 * Exercises SoundUtil on Robolectric's ShadowSoundPool: each test loads raw resources, then
 * reports each load as done or failed with notifyResourceLoaded. The tests read the private pool,
 * sounds map and each entry's isPlay flag by reflection. A sound plays only once its load is
 * reported as successful.
 */
package com.game.gameobstructrun.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.gameobstructrun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

/**
 * Job 15: the effects helper on Robolectric's SoundPool, whose load reports the test gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundUtilTest {
	/**
	 * Seven ids, one more than the six SoundUtil allows at once.
	 */
	private static final int[] SEVEN = { R.raw.eff_choose, R.raw.eff_dash, R.raw.eff_select, R.raw.eff_press,
			R.raw.eff_blowpig, R.raw.eff_failmenu, R.raw.eff_opening };
	private final Context context = RuntimeEnvironment.getApplication();

	private static ShadowSoundPool pool(SoundUtil sound) {
		return Shadow.extract(ReflectionHelpers.getField(sound, "pool"));
	}

	private static Map<Integer, ?> sounds(SoundUtil sound) {
		return ReflectionHelpers.getField(sound, "sounds");
	}

	private static boolean playing(SoundUtil sound, int raw) {
		return ReflectionHelpers.getField(sounds(sound).get(raw), "isPlay");
	}

	@Test
	public void loadsAndUnloadsAtMostSixAtOnce() {
		SoundUtil sound = new SoundUtil();
		// Seven fail before any is loaded, leaving the map empty.
		assertThrows(SoundUtil.OutMaxLoadNumberException.class, () -> sound.loadSound(context, SEVEN));
		assertTrue(sounds(sound).isEmpty());
		sound.loadSound(context, Arrays.copyOf(SEVEN, 6));
		assertEquals(6, sounds(sound).size());
		// Unloading seven fails too and keeps all six.
		assertThrows(SoundUtil.OutMaxLoadNumberException.class, () -> sound.unload(SEVEN));
		assertEquals(6, sounds(sound).size());
	}

	@Test
	public void playsOnlySoundsReportedLoaded() {
		SoundUtil sound = new SoundUtil();
		sound.loadSound(context, new int[] { R.raw.eff_choose, R.raw.eff_dash });
		sound.playSound(R.raw.eff_choose);
		// Playing before the load is reported does nothing.
		assertFalse(pool(sound).wasResourcePlayed(R.raw.eff_choose));
		pool(sound).notifyResourceLoaded(R.raw.eff_choose, true);
		// A failed report keeps eff_dash silent, and eff_select was never loaded.
		pool(sound).notifyResourceLoaded(R.raw.eff_dash, false);
		sound.playSound(R.raw.eff_choose);
		sound.playSound(R.raw.eff_dash);
		sound.playSound(R.raw.eff_select);
		assertTrue(pool(sound).wasResourcePlayed(R.raw.eff_choose));
		assertFalse(pool(sound).wasResourcePlayed(R.raw.eff_dash));
	}

	@Test
	public void onlyTheNonRepeatModeStopsTheLastEffect() {
		SoundUtil once = new SoundUtil(false);
		SoundUtil repeat = new SoundUtil();
		for (SoundUtil sound : new SoundUtil[] { once, repeat }) {
			sound.loadSound(context, new int[] { R.raw.eff_choose });
			pool(sound).notifyResourceLoaded(R.raw.eff_choose, true);
			sound.playSound(R.raw.eff_choose);
			// stopSound clears isPlay only in the instance built with false.
			sound.stopSound();
		}
		assertFalse(playing(once, R.raw.eff_choose));
		assertTrue(playing(repeat, R.raw.eff_choose));
	}

	@Test
	public void unloadForgetsASoundAndReleaseFreesThePool() {
		SoundUtil sound = new SoundUtil();
		sound.loadSound(context, new int[] { R.raw.eff_choose });
		ShadowSoundPool pool = pool(sound);
		pool.notifyResourceLoaded(R.raw.eff_choose, true);
		sound.unload(new int[] { R.raw.eff_choose });
		// After unload the sound no longer plays, even though its load was reported.
		sound.playSound(R.raw.eff_choose);
		assertFalse(pool.wasResourcePlayed(R.raw.eff_choose));
		sound.release();
		// A second release does not throw; loading afterwards throws NullPointerException.
		sound.release();
		assertThrows(NullPointerException.class, () -> sound.loadSound(context, new int[] { R.raw.eff_choose }));
	}
}
