/*
 * Builds MyMusicService with Robolectric and sends it start commands whose Intent carries a code
 * under GameConstant.MUSIC_NAME. The tests then read its private mediaPlayer and the SoundPool
 * inside its sound field. Codes seen: 1 opening, 2 the mode's theme, 17 stop and free, 18 pause,
 * 19 resume, and 3 to 16 and 20 to 25 one effect each. gameMode picks the theme, so it is set
 * before create.
 */
package com.game.gameobstructrun.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.game.gameobstructrun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import tvhost.TvMediaPlayer;
import tvhost.TvSoundPool;

/**
 * Job 14: the music service, with the TV's decoder and mixer stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TvMediaPlayer.class, TvSoundPool.class })
public class MyMusicServiceTest {
	private ServiceController<MyMusicService> service;
	private int startId;

	@Before
	public void create() {
		GameConstant.gameMode = 0;
		TvMediaPlayer.install();
		service = Robolectric.buildService(MyMusicService.class).create();
		// The effects report their loads on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void send(int code) {
		// startId rises with each call, as it does for successive commands from the system.
		service.withIntent(new Intent().putExtra(GameConstant.MUSIC_NAME, code)).startCommand(0, ++startId);
	}

	private MediaPlayer player() {
		return ReflectionHelpers.getField(service.get(), "mediaPlayer");
	}

	@Test
	public void openingAndThemesLoopOnOnePlayerAtATime() {
		send(1);
		MediaPlayer opening = player();
		assertTrue(opening.isPlaying());
		assertTrue(opening.isLooping());
		assertEquals(R.raw.eff_opening, shadowOf(opening).getSourceResId());
		send(2);
		// Code 2 while the opening plays keeps the same player.
		assertSame(opening, player());
		send(17);
		// 17 frees the player and clears the field.
		assertNull(player());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(opening).getState());
		// Mode 1 makes code 2 build a new player for the time attack theme.
		GameConstant.gameMode = 1;
		send(2);
		assertEquals(R.raw.theme_timeattack, shadowOf(player()).getSourceResId());
		assertTrue(player().isPlaying());
	}

	@Test
	public void pauseAndResumeKeepThePlayer() {
		send(1);
		MediaPlayer opening = player();
		// Pause and resume act on the same player object.
		send(18);
		assertFalse(opening.isPlaying());
		assertSame(opening, player());
		send(19);
		assertTrue(opening.isPlaying());
	}

	@Test
	public void everyEffectCodePlaysItsEffect() throws InterruptedException {
		// Pairs of code and effect; codes 7 and 8 both play eff_failmenu.
		int[][] effects = { { 3, R.raw.eff_jumpfemale }, { 4, R.raw.eff_jumpmale }, { 5, R.raw.eff_slashfemale },
				{ 6, R.raw.eff_slashmale }, { 7, R.raw.eff_failmenu }, { 8, R.raw.eff_failmenu },
				{ 9, R.raw.eff_enterfemale }, { 10, R.raw.eff_avatarmale }, { 11, R.raw.eff_blowawayfemale },
				{ 12, R.raw.eff_blowawaymale }, { 13, R.raw.eff_dropfemale }, { 14, R.raw.eff_dropmale },
				{ 15, R.raw.eff_airdashfemale }, { 16, R.raw.eff_airdashmale }, { 20, R.raw.eff_jumpdownfemale },
				{ 21, R.raw.eff_jumpdownmale }, { 22, R.raw.eff_blowpig }, { 23, R.raw.eff_choose },
				{ 24, R.raw.eff_dash }, { 25, R.raw.eff_select } };
		Object sound = ReflectionHelpers.getField(service.get(), "sound");
		ShadowSoundPool pool = Shadow.extract(ReflectionHelpers.getField(sound, "pool"));
		for (int[] effect : effects) {
			// Cleared for each code so an earlier playback cannot satisfy this wait.
			pool.clearPlayed();
			send(effect[0]);
			// Each effect plays on a thread of its own.
			long end = System.nanoTime() + 5000000000L;
			// Polls with a short sleep and fails after 5 s, naming the code.
			while (pool.getResourcePlaybacks(effect[1]).isEmpty()) {
				assertTrue("code " + effect[0], System.nanoTime() < end);
				Thread.sleep(5);
			}
		}
	}
}
