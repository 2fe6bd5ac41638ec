/*
 * Starts the app on the tv host, sends keys with tv.press or straight to the activity, and then
 * polls the drawn frame and the lines the host recorded (Tv.told) until a colour or a sound
 * appears or the wait times out. The menu buttons are told apart by the y of the focused colour:
 * 548, 700 and 852. Play.reset runs before each test because the game's statics outlive a test.
 * tv.end closes the host after each one.
 */
package com.game.gameobstructrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.game.gameobstructrun.base.GameConstant;
import com.game.gameobstructrun.base.MyMusicService;
import com.game.gameobstructrun.database.DBService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import tvhost.Tv;
import tvhost.TvContext;
import tvhost.TvMediaPlayer;
import tvhost.TvSoundPool;
import tvhost.TvSurfaceView;

/**
 * Jobs 1 to 6: the mode menu and the role screen, played from the launcher on the TV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Tv.QUALIFIERS, shadows = { TvSurfaceView.class, TvContext.class, TvMediaPlayer.class,
		TvSoundPool.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameChoiceTest {
	// A fresh host for each test, built in reset after the statics are cleared.
	private Tv tv;

	@Before
	public void reset() {
		// Must run before the Tv is built, or the launcher could see a db, pictures, best score,
		// mode or sex left by an earlier test.
		Play.reset();
		tv = new Tv();
	}

	@After
	public void end() {
		tv.end();
	}

	private static Bitmap notice() {
		// A strip 43 rows high, starting at row 1000 and spanning all 1920 pixels; the first test
		// captures it twice to see that this part of the screen changes over time.
		return Bitmap.createBitmap(TvSurfaceView.screen(), 0, 1000, 1920, 43);
	}

	private void menuShows(int buttonY) {
		// Samples 8 pixels below a button's top at x 705, so buttonY names the focused button:
		// 548, 700 or 852.
		Play.until(tv, () -> Play.shows(705, buttonY + 8, Play.FOCUSED), 5000);
	}

	private void roleShows(boolean boy) {
		// The boy and the girl are checked at different points, each in its own focused colour.
		Play.until(tv, () -> boy ? Play.shows(250, 140, Play.BOY_FOCUSED) : Play.shows(1060, 290, Play.GIRL_FOCUSED),
				5000);
	}

	private void heard(String line, int times) {
		// Counts exact repeats, not mere presence, so one play too many or too few makes the wait
		// time out.
		Play.until(tv, () -> Collections.frequency(Tv.told(), line) == times, 5000);
	}

	@Test
	public void opensTheModeMenuWithMusicAndTheBestScore() {
		GameConstant.db = new DBService(RuntimeEnvironment.getApplication());
		// Stored before the start, so the launcher reads 42 as the best score.
		GameConstant.db.insertScore(42);
		assertTrue(tv.start() instanceof GameChoiceActivity);
		// 1920x1080 comes from Tv.QUALIFIERS and is copied into GameConstant by
		// CommonActivity.onCreate.
		assertEquals(1920, GameConstant.currentWidth);
		assertEquals(1080, GameConstant.currentHeight);
		assertEquals(42, GameConstant.maxScore, 0);
		assertTrue(Play.told("music eff_opening start"));
		menuShows(548);
		assertTrue(Play.shows(1915, 1075, 0xFF00695C));
		Bitmap before = notice();
		Play.until(tv, () -> !notice().sameAs(before), 5000);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void aScreenNarrowerThan960DrawsTheMenu() {
		// The qualifiers at mdpi give an 800x480 pixel screen, narrower than 960.
		tv.start();
		// The first button, focused, at 697/1920 and 548/1080 of the screen.
		Play.until(tv, () -> Play.shows(295, 251, Play.FOCUSED), 5000);
	}

	@Test
	public void theMenuStopsDrawingWhenTheViewerLeavesAndGoesOnWhenBack() {
		tv.start();
		menuShows(548);
		tv.home();
		// The host records that line if the surface is drawn after it is gone, so its absence
		// shows the loop stopped in time.
		assertFalse(Play.told("surface drawn after it went"));
		tv.back();
		// Exactly one thread is in GameChoiceView.run after coming back, so the loop that stopped
		// is not left running beside a new one.
		assertEquals(1, Play.renderLoops(tv, GameChoiceView.class));
		// Down from the first button (548) to the second (700) shows the loop is drawing again.
		tv.press("DPAD_DOWN", Tv.TAP);
		menuShows(700);
	}

	@Test
	public void upAndDownMoveTheFocusAndWrap() {
		tv.start();
		// Up from the first button wraps to the third (852), and down from the third wraps to the
		// first: three moves give three eff_choose sounds.
		tv.press("DPAD_UP", Tv.TAP);
		menuShows(852);
		tv.press("DPAD_DOWN", Tv.TAP);
		menuShows(548);
		tv.press("DPAD_DOWN", Tv.TAP);
		menuShows(700);
		heard("sound eff_choose", 3);
	}

	@Test
	public void enterPicksTheModeAndSlidesToTheRoleScreen() {
		tv.start();
		tv.press("DPAD_DOWN", Tv.TAP);
		tv.press("ENTER", Tv.TAP);
		// ENTER on the second button sets gameMode to 1.
		assertEquals(1, GameConstant.gameMode);
		roleShows(true);
		heard("sound eff_select", 1);
	}

	@Test
	public void keysAreIgnoredWhileTheScreenSlides() {
		Activity menu = tv.start();
		// Both keys arrive while the screen slides; the boy is still focused once the slide ends
		// and another 300 ms pass, so the right key was dropped.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		roleShows(true);
		tv.run(300);
		assertTrue(Play.shows(250, 140, Play.BOY_FOCUSED));
	}

	@Test
	public void backLeavesTheGame() {
		tv.start();
		tv.press("BACK", Tv.TAP);
		assertTrue(tv.ended());
		// Leaving also stops the music service.
		assertFalse(tv.running(MyMusicService.class));
	}

	@Test
	public void enterOnExitLeavesTheGame() {
		tv.start();
		// Up wraps from the first button to the third, the one that ENTER treats as exit.
		tv.press("DPAD_UP", Tv.TAP);
		tv.press("ENTER", Tv.TAP);
		assertTrue(tv.ended());
		assertFalse(tv.running(MyMusicService.class));
	}

	@Test
	public void leftAndRightPickARunnerAndBackKeepsTheMenuFocus() {
		tv.start();
		tv.press("DPAD_DOWN", Tv.TAP);
		tv.press("ENTER", Tv.TAP);
		roleShows(true);
		tv.press("DPAD_RIGHT", Tv.TAP);
		roleShows(false);
		heard("sound eff_enterfemale", 1);
		tv.press("DPAD_LEFT", Tv.TAP);
		roleShows(true);
		heard("sound eff_avatarmale", 1);
		// Back from the role screen shows the menu with the second button still focused, the one
		// used to get there.
		tv.press("BACK", Tv.TAP);
		menuShows(700);
	}

	@Test
	public void enterStartsTheRunWithThatRunner() {
		tv.start();
		tv.press("ENTER", Tv.TAP);
		roleShows(true);
		tv.press("DPAD_RIGHT", Tv.TAP);
		Activity choice = tv.activity();
		// The key down and up are split so the frame between them can be read: after the down
		// alone the loading colour is at (5, 5).
		choice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue("loading", Play.shows(5, 5, 0xFF263238));
		choice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		tv.handOn();
		// The girl, picked with right, gives sex 1.
		assertEquals(1, GameConstant.sex);
		assertTrue(Play.told("music eff_opening stop"));
		Activity run = tv.activity();
		assertTrue(run instanceof PlayGameActivity);
		// The run view is the first child of the content frame.
		PlayGameView view = (PlayGameView) ((ViewGroup) run.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, view.player.getSex());
		assertTrue(choice.isDestroyed());
		// Leaving the choice screen destroys it and frees its background picture.
		assertNull(GameConstant.gamePictureResources.choiceBgBmp);
		heard("music theme_running start", 1);
	}
}
