/*
 * Plays a whole run on the tv host: the set up starts the app, picks the first mode with ENTER,
 * waits for the role screen, and starts the run with the boy. The tests wait on the private
 * gameState (2 running, 3 results, 5 pause) and on pixels and recorded sounds, each wait failing
 * at its timeout. The view is read once, so the same PlayGameView is checked after it has left the
 * screen.
 */
package com.game.gameobstructrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.game.gameobstructrun.base.GameBarrier;
import com.game.gameobstructrun.base.GameConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import tvhost.Tv;
import tvhost.TvContext;
import tvhost.TvMediaPlayer;
import tvhost.TvSoundPool;
import tvhost.TvSurfaceView;

/**
 * Jobs 7, 11 and 12: a run, its pause screen and its results screen, played on the TV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Tv.QUALIFIERS, shadows = { TvSurfaceView.class, TvContext.class, TvMediaPlayer.class,
		TvSoundPool.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGameTest {
	private Tv tv;
	private PlayGameView view;

	@Before
	public void startRun() {
		Play.reset();
		tv = new Tv();
		tv.start();
		tv.press("ENTER", Tv.TAP);
		// Waits for the role screen first, since keys sent during the slide are dropped.
		Play.until(tv, () -> Play.shows(250, 140, Play.BOY_FOCUSED), 5000);
		tv.press("ENTER", Tv.TAP);
		view = (PlayGameView) ((ViewGroup) tv.activity().findViewById(android.R.id.content)).getChildAt(0);
	}

	@After
	public void end() {
		tv.end();
	}

	private byte gameState() {
		return ReflectionHelpers.getField(view, "gameState");
	}

	private void running() {
		// 10 s, since the countdown comes before the running state.
		Play.until(tv, () -> gameState() == 2, 10000);
	}

	private void focused(int buttonY) {
		// Pause and result buttons are sampled at x 780, 8 pixels below their top.
		Play.until(tv, () -> Play.shows(780, buttonY + 8, Play.FOCUSED), 5000);
	}

	@Test
	public void theRunCountsDownThenScrollsSpawnsAndScores() {
		// A frame with this colour at x 960 shows before the run state.
		Play.until(tv, () -> Play.shows(960, 300, 0xFFFF7043), 5000);
		running();
		assertTrue(Play.told("music theme_running start"));
		List<GameBarrier> barriers = ReflectionHelpers.getField(view, "barrierArray");
		// The run goes on once the score passes 1, an obstacle exists, and the sky has moved.
		Play.until(tv, () -> view.player.score > 1 && !barriers.isEmpty()
				&& (int) ReflectionHelpers.getField(view, "skyBgMoveStep") > 0, 10000);
	}

	@Test
	public void leavingDuringTheCountdownAndComingBackKeepsOneRun() {
		// Home during the countdown leaves no render thread; coming back starts exactly one, and
		// the run still reaches its running state.
		tv.home();
		assertEquals(0, Play.renderLoops(tv, PlayGameView.class));
		tv.back();
		assertEquals(1, Play.renderLoops(tv, PlayGameView.class));
		running();
	}

	@Test
	public void backPausesTheFocusCyclesBothWaysAndContinueResumes() {
		running();
		// Pause buttons are at 320, 472 and 624; up from the first wraps to the third, down from
		// the third to the first, and ENTER on the first resumes (2).
		tv.press("BACK", Tv.TAP);
		assertEquals(5, gameState());
		focused(320);
		tv.press("DPAD_UP", Tv.TAP);
		focused(624);
		tv.press("DPAD_DOWN", Tv.TAP);
		focused(320);
		tv.press("DPAD_DOWN", Tv.TAP);
		focused(472);
		tv.press("DPAD_UP", Tv.TAP);
		focused(320);
		tv.press("ENTER", Tv.TAP);
		assertEquals(2, gameState());
	}

	@Test
	public void exitFromPauseSavesTheScoreAndReturnsToTheChoiceScreen() {
		running();
		// 500 ms of running so the saved score is above 0.
		tv.run(500);
		tv.press("BACK", Tv.TAP);
		// Up wraps from the first pause button to the third, exit.
		tv.press("DPAD_UP", Tv.TAP);
		tv.press("ENTER", Tv.TAP);
		assertTrue(tv.activity() instanceof GameChoiceActivity);
		// The run's theme stops with its service.
		assertTrue(Play.told("music theme_running stop"));
		assertEquals(view.player.score, GameConstant.db.getMaxScore(), 0);
		assertTrue(view.player.score > 0);
	}

	@Test
	public void theLastLifeLostShowsTheResultsAndExitReturnsToTheChoiceScreen() {
		running();
		// With no life left, the next hit ends the run; 30 s gives an obstacle time to arrive.
		view.player.life = 0;
		Play.until(tv, () -> gameState() == 3, 30000);
		Play.until(tv, () -> Play.shows(540, 410, 0xFFFFF3E0) && Play.told("sound eff_failmenu"), 5000);
		// The score beats the empty store, so the record tip shows.
		assertTrue(Play.shows(670, 330, 0xFF43A047));
		// The first result button is focused at 1290, 328; down moves the focus to the one at 480.
		assertTrue(Play.shows(1290, 328, Play.FOCUSED));
		tv.press("DPAD_DOWN", Tv.TAP);
		Play.until(tv, () -> Play.shows(1290, 480, Play.FOCUSED), 5000);
		tv.press("ENTER", Tv.TAP);
		assertTrue(tv.activity() instanceof GameChoiceActivity);
		assertEquals(view.player.score, GameConstant.maxScore, 0);
		assertFalse(GameConstant.maxScore == 0);
	}
}
