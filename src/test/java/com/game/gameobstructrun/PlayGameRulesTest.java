/*
 * Steps the play screen one frame at a time by calling its private dealWithCase through
 * reflection. Keys go straight to onKeyDown and onKeyUp, and obstacles are added directly to
 * barrierArray. open() builds PlayGameActivity with create() only, forces gameState to 2, the
 * running value PlayGameTest waits for, and puts propX far to the right of any screen. The tests
 * read playerState: -1 on the ground, 1 in a dash, 2 after a hit, 3 then 4 in a pit, 5 while
 * floating and 6 while falling. Obstacle types used: 0 stone, 2 pit, 3 boar, 4 coin and 5
 * speed-up.
 */
package com.game.gameobstructrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.game.gameobstructrun.base.GameBarrier;
import com.game.gameobstructrun.base.GameConstant;
import com.game.gameobstructrun.base.GamePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import tvhost.Tv;

/**
 * Jobs 8 to 12 frame by frame: the play screen is built without a surface, so no render thread
 * runs, nothing spawns, obstacles stay where they are put, and each frame is one dealWithCase.
 * On a 1920x1080 screen the runner stands at x 230, y 383, and the ground line is at 883.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Tv.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGameRulesTest {
	private static final int GROUND_Y = 383;
	/**
	 * The x the runner always returns to after a dash or a revive.
	 */
	private static final int HOME_X = 230;
	private PlayGameView view;
	private GamePlayer player;

	@Before
	public void open() {
		Play.reset();
		open(0);
	}

	private void open(int mode) {
		// Set before create, so the activity is built for that mode; open(1) rebuilds the view for
		// the time attack case.
		GameConstant.gameMode = mode;
		PlayGameActivity activity = Robolectric.buildActivity(PlayGameActivity.class).create().get();
		view = (PlayGameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		player = view.player;
		// Jumps past the countdown straight to the running state.
		ReflectionHelpers.setField(view, "gameState", (byte) 2);
		ReflectionHelpers.setField(view, "propX", Integer.MAX_VALUE / 2);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Passes the wall time, so the timed rules see real time; to let a period pass, the
			// tests move the stored start time back instead of waiting.
			ReflectionHelpers.callInstanceMethod(view, "dealWithCase",
					ClassParameter.from(long.class, System.currentTimeMillis()));
		}
	}

	private byte state() {
		return ReflectionHelpers.getField(view, "playerState");
	}

	private byte gameState() {
		return ReflectionHelpers.getField(view, "gameState");
	}

	private GameBarrier put(int x, int y, int type, int bmpNum) {
		// Callers rely on getting the same barrier back to read its state, as the boar test does.
		GameBarrier barrier = new GameBarrier(x, y, type, bmpNum);
		List<GameBarrier> barriers = ReflectionHelpers.getField(view, "barrierArray");
		barriers.add(barrier);
		return barrier;
	}

	private boolean down(int keyCode) {
		// Returns onKeyDown's result: true for a jump that starts, false for one that is ignored.
		return view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private void up(int keyCode) {
		view.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private void press(int keyCode) {
		down(keyCode);
		up(keyCode);
	}

	@Test
	public void aTapJumpsAndFallsAndAHeldKeyFloatsDownSlowly() {
		// A tap: 3 frames later the runner is 210 up and falling (6); 7 more bring it to 383, and
		// one more frame lands it (-1).
		press(KeyEvent.KEYCODE_DPAD_UP);
		frames(3);
		assertEquals(6, state());
		assertEquals(GROUND_Y - 210, player.playerY);
		frames(7);
		assertEquals(GROUND_Y, player.playerY);
		frames(1);
		assertEquals(-1, state());

		// Holding up: after 12 frames the runner floats (5), tilted, and sinks 2 pixels a frame
		// until the release makes it fall.
		down(KeyEvent.KEYCODE_DPAD_UP);
		frames(12);
		assertEquals(5, state());
		assertTrue(player.isOblique);
		int y = player.playerY;
		frames(1);
		assertEquals(y + 2, player.playerY);
		up(KeyEvent.KEYCODE_DPAD_UP);
		frames(1);
		assertEquals(6, state());
	}

	@Test
	public void aSecondJumpDoesNothingWhileHeldOrInTheAir() {
		assertTrue(down(KeyEvent.KEYCODE_DPAD_UP));
		int y = player.playerY;
		// A second down while up is held, and another during the fall, returns false and leaves y
		// as it was.
		assertFalse(down(KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(y, player.playerY);
		up(KeyEvent.KEYCODE_DPAD_UP);
		frames(3);
		y = player.playerY;
		assertFalse(down(KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(y, player.playerY);
		assertEquals(6, state());
	}

	@Test
	public void theRunnerLandsOnAStoneTop() {
		// The stone is put at the top of the jump; 10 frames later the runner stands on it at 736
		// - 500 = 236 with all 3 lives.
		press(KeyEvent.KEYCODE_DPAD_UP);
		frames(3);
		put(500, 736, 0, 0);
		frames(10);
		assertEquals(-1, state());
		assertEquals(736 - 500, player.playerY);
		assertEquals(3, player.life);
	}

	@Test
	public void aDashGoesForwardAndDriftsBackAndAnAirDashDives() {
		// Down starts the dash at once, and each frame moves 30 right: 14 frames give 230 + 420 =
		// 650. After the release, 42 frames are enough to drift the 420 pixels back to 230.
		down(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(1, state());
		frames(14);
		assertEquals(-1, state());
		assertEquals(HOME_X + 14 * 30, player.playerX);
		up(KeyEvent.KEYCODE_DPAD_DOWN);
		frames(42);
		assertEquals(HOME_X, player.playerX);

		// Down in the air tilts the runner and dives it 30 right and 30 down a frame.
		press(KeyEvent.KEYCODE_DPAD_UP);
		frames(3);
		down(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(player.isOblique);
		int y = player.playerY;
		frames(1);
		assertEquals(HOME_X + 30, player.playerX);
		assertEquals(y + 30, player.playerY);
	}

	@Test
	public void aDashOrADiveKnocksABoarAway() {
		// A boar at x 450 on the ground is hit by one dash frame: its state becomes 1 and the
		// runner stays in dash (1) instead of being hit (2).
		GameBarrier boar = put(450, 538, 3, 0);
		down(KeyEvent.KEYCODE_DPAD_DOWN);
		frames(1);
		assertEquals(1, boar.state);
		assertEquals(1, state());
		up(KeyEvent.KEYCODE_DPAD_DOWN);
		frames(50);

		press(KeyEvent.KEYCODE_DPAD_UP);
		frames(3);
		// A boar at y 400 met by a dive is knocked away the same way, with no life lost and the
		// runner still falling (6).
		GameBarrier high = put(450, 400, 3, 0);
		down(KeyEvent.KEYCODE_DPAD_DOWN);
		frames(1);
		assertEquals(1, high.state);
		assertEquals(3, player.life);
		assertEquals(6, state());
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void onA720ScreenABoarHitsAtItsTop() {
		press(KeyEvent.KEYCODE_DPAD_UP);
		// After 5 frames of the jump the runner meets the boar at x 336 and is hit (2).
		frames(5);
		// A boar on the ground line, as spawned: 589 is the ground and 230 the boar's offset.
		put(336, 589 - 230, 3, 0);
		frames(1);
		assertEquals(2, state());
	}

	@Test
	public void aStoneKnocksTheRunnerOffAndTheRevivedRunnerIsSafeForThreeSeconds() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888));
		put(500, 736, 0, 0);
		// One frame touching the stone knocks the runner off (2).
		frames(1);
		assertEquals(2, state());
		// Each frame is drawn as the render loop does, which times the revive.
		for (int i = 0; i < 30; i++) {
			frames(1);
			player.drawAnimation(canvas, state());
			player.drawLife(canvas, state());
		}
		// The draw calls leave the canvas matrix as they found it.
		assertTrue(canvas.getMatrix().isIdentity());
		// 30 frames later one life is gone, the runner is back at 230, and isGod is set.
		assertEquals(2, player.life);
		assertEquals(-1, state());
		assertEquals(HOME_X, player.playerX);
		assertTrue(player.isGod);
		// While isGod holds, the runner stays at -1 even though it still overlaps the stone.
		frames(1);
		assertEquals(-1, state());
		// Moving reviveTime back 3001 ms ends the safe spell at the next drawAnimation, not in
		// dealWithCase; the next frame hits the stone again.
		ReflectionHelpers.setField(player, "reviveTime", System.currentTimeMillis() - 3001);
		player.drawAnimation(canvas, -1);
		assertFalse(player.isGod);
		frames(1);
		assertEquals(2, state());
	}

	@Test
	public void aPitDropsTheRunnerOnlyWithTheWholeBodyInside() {
		List<GameBarrier> barriers = ReflectionHelpers.getField(view, "barrierArray");
		// A pit at x 625 leaves part of the body outside and does nothing; at 580 the body is
		// wholly inside, so the runner drops (3) and 12 frames later is at 4 with one life gone.
		put(625, 877, 2, 0);
		frames(1);
		assertEquals(-1, state());
		barriers.clear();
		put(580, 877, 2, 0);
		frames(1);
		assertEquals(3, state());
		frames(12);
		assertEquals(4, state());
		assertEquals(2, player.life);
	}

	@Test
	public void coinsCountAndOnlyPastFiftyBecomeALife() {
		player.gold = 50;
		// 50 coins alone change nothing; one more coin turns them into a life, taking lives from 3
		// to 4 and coins to 1.
		frames(1);
		assertEquals(50, player.gold);
		assertEquals(3, player.life);
		put(600, 700, 4, 0);
		frames(1);
		assertEquals(1, player.gold);
		assertEquals(4, player.life);
	}

	@Test
	public void aSpeedUpPickupSprintsForTenSeconds() {
		// 3 frames to reach the pickup; the sprint doubles barrierMoveSpan over runSudu, and
		// moving sprintTime back 10001 ms ends it on the next frame.
		put(600, 700, 5, 0);
		frames(3);
		assertTrue(player.isSpeedUp);
		assertEquals(GameConstant.runSudu * 2, (int) ReflectionHelpers.getField(view, "barrierMoveSpan"));
		frames(1);
		assertTrue(player.isSpeedUp);
		ReflectionHelpers.setField(view, "sprintTime", System.currentTimeMillis() - 10001);
		frames(1);
		assertFalse(player.isSpeedUp);
		assertEquals(GameConstant.runSudu, (int) ReflectionHelpers.getField(view, "barrierMoveSpan"));
	}

	@Test
	public void restartFromPauseSavesTheScoreAndStartsAgain() {
		player.score = 12.5;
		// BACK pauses (5); down then ENTER picks restart, which stores 12.5 in the db, sets state
		// 1 and resets score and lives.
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(5, gameState());
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(12.5, GameConstant.db.getMaxScore(), 0);
		assertEquals(1, gameState());
		assertEquals(0, player.score, 0);
		assertEquals(3, player.life);
	}

	@Test
	public void restartFromTheResultsSavesTheScoreAndStartsAgain() {
		// With no life left, the stone ends the run: 30 frames later the results show (3).
		player.life = 0;
		put(500, 736, 0, 0);
		frames(30);
		assertEquals(3, gameState());
		double score = player.score;
		// Up on the results screen leaves isRestart false; down then ENTER restarts, copies the
		// score into maxScore and clears every obstacle.
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertFalse((boolean) ReflectionHelpers.getField(view, "isRestart"));
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(score, GameConstant.maxScore, 0);
		assertEquals(1, gameState());
		assertEquals(3, player.life);
		assertTrue(((List<?>) ReflectionHelpers.getField(view, "barrierArray")).isEmpty());
	}

	@Test
	public void aJumpKeyHeldWhenTheLastLifeGoesDoesNotConfirmTheResults() {
		player.life = 0;
		put(500, 736, 0, 0);
		// A key held down before the results show and released on them does nothing; only a fresh
		// press on that screen goes on to a restart.
		down(KeyEvent.KEYCODE_PROG_RED);
		frames(30);
		assertEquals(3, gameState());
		up(KeyEvent.KEYCODE_PROG_RED);
		assertEquals(3, gameState());
		press(KeyEvent.KEYCODE_PROG_RED);
		assertEquals(1, gameState());
	}

	@Test
	public void difficultyRisesAndTimeAttackStepsUpTheSpeedEverySixScreens() {
		// With difficultyTime just set, one frame leaves gameDifficulty at 20; moving it back 5001
		// ms raises it to 40.
		ReflectionHelpers.setField(view, "difficultyTime", System.currentTimeMillis());
		frames(1);
		assertEquals(20, (int) ReflectionHelpers.getField(view, "gameDifficulty"));
		ReflectionHelpers.setField(view, "difficultyTime", System.currentTimeMillis() - 5001);
		frames(1);
		assertEquals(40, (int) ReflectionHelpers.getField(view, "gameDifficulty"));

		open(1);
		// Draw draws through mycCanvas, given here because no surface exists.
		ReflectionHelpers.setField(view, "mycCanvas", new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)));
		// Two Draw calls from skylevel 4, each starting with skyBgMoveStep at 96, give sudu[0] and
		// then sudu[1], so the speed steps up between them and the barriers follow.
		ReflectionHelpers.setField(view, "skylevel", 4);
		ReflectionHelpers.setField(view, "skyBgMoveStep", 96);
		view.Draw();
		assertEquals(GameConstant.sudu[0], (int) ReflectionHelpers.getField(view, "skyBgMoveSpan"));
		ReflectionHelpers.setField(view, "skyBgMoveStep", 96);
		view.Draw();
		assertEquals(GameConstant.sudu[1], (int) ReflectionHelpers.getField(view, "skyBgMoveSpan"));
		assertEquals(GameConstant.sudu[1], (int) ReflectionHelpers.getField(view, "barrierMoveSpan"));
		// After 72 screens the speed stays at the last one.
		ReflectionHelpers.setField(view, "skylevel", 71);
		ReflectionHelpers.setField(view, "skyBgMoveStep", 96);
		view.Draw();
		assertEquals(GameConstant.sudu[11], (int) ReflectionHelpers.getField(view, "skyBgMoveSpan"));
	}
}
