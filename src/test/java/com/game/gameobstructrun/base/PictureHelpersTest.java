/*
 * Checks picture helpers pixel by pixel: Util's scale and crop, GamePictureResources' loading and
 * freeing for each screen, and PlayGameView's number, hit test and draw helpers. The set up clears
 * pictures, mode and sex. playScreen() builds the play activity, takes the view off its own
 * SurfaceHolder callbacks so the render loop never starts, then brings the activity to visible so
 * the surface exists for direct draws.
 */
package com.game.gameobstructrun.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.game.gameobstructrun.PlayGameActivity;
import com.game.gameobstructrun.PlayGameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import tvhost.Tv;
import tvhost.TvSurfaceView;

/**
 * Job 16: Util, GamePictureResources and the play screen's public draw helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Tv.QUALIFIERS, shadows = TvSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureHelpersTest {
	@Before
	public void reset() {
		GameConstant.gamePictureResources = null;
		GameConstant.gameMode = 0;
		GameConstant.sex = 0;
	}

	/**
	 * The play screen on a shown surface, with its render loop left out.
	 */
	private static PlayGameView playScreen() {
		ActivityController<PlayGameActivity> activity = Robolectric.buildActivity(PlayGameActivity.class).create();
		PlayGameView view = (PlayGameView) ((ViewGroup) activity.get().findViewById(android.R.id.content))
				.getChildAt(0);
		// Done before start and resume, so the surface callbacks never reach the view.
		view.getHolder().removeCallback(view);
		activity.start().resume().visible();
		return view;
	}

	@Test
	public void changeBitmapSizeScalesAndGetBitmapCropsWithinTheWidth() {
		// A 100x50 bitmap, left half red and right half blue.
		Bitmap halves = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(halves).drawRect(50, 0, 100, 50, blue);

		// Scaling to 200x25 keeps the halves: x 10 stays red and x 190 blue.
		Bitmap scaled = Util.changeBitmapSize(halves, 200, 25);
		assertEquals(200, scaled.getWidth());
		assertEquals(25, scaled.getHeight());
		assertEquals(Color.RED, scaled.getPixel(10, 10));
		assertEquals(Color.BLUE, scaled.getPixel(190, 10));

		// A crop 40 wide from x 30 spans 30 to 69 and crosses the border at 50, so its first pixel
		// is red and its last blue.
		Bitmap inside = Util.getBitmap(halves, 30, 0, 40, 10);
		assertEquals(40, inside.getWidth());
		assertEquals(Color.RED, inside.getPixel(0, 0));
		assertEquals(Color.BLUE, inside.getPixel(39, 0));
		// From x 80 only 20 pixels remain of the 100, so the width shrinks from 40 to 20; the
		// height of 20 fits (10 + 20 within 50).
		Bitmap edge = Util.getBitmap(halves, 80, 10, 40, 20);
		assertEquals(20, edge.getWidth());
		assertEquals(20, edge.getHeight());
	}

	@Test
	public void eachScreensPicturesLoadAndAreFreed() throws Exception {
		// Set before the loader is built, since it reads pictures through these resources.
		GameConstant.res = RuntimeEnvironment.getApplication().getResources();
		GamePictureResources pictures = new GamePictureResources();
		pictures.loadChoiceImages();
		assertEquals(1920, pictures.choiceBgBmp.getWidth());
		assertEquals(526, pictures.btnTimeBmp[1].getWidth());
		// Freeing the choice pictures keeps loadingBmp.
		pictures.clearChoiceImages();
		assertNull(pictures.choiceBgBmp);
		assertNull(pictures.btnGirlNameBmp[1]);
		assertNotNull(pictures.loadingBmp);

		// Mode 0 loads 12 runner frames and the speed-up picture; mode 1 loads 11 and leaves it
		// null.
		pictures.loadGameImages(0);
		assertEquals(12, pictures.playerBmp.length);
		assertNotNull(pictures.gameJiaSuBmp);
		assertEquals(500, pictures.gameHoleBmp[3].getWidth());
		pictures.clear();
		assertNull(pictures.playerLife);
		assertNull(pictures.gameJiaSuBmp);

		GameConstant.gameMode = 1;
		pictures.loadGameImages(1);
		assertEquals(11, pictures.playerBmp.length);
		assertNull(pictures.gameJiaSuBmp);
		pictures.clear();
		assertNull(pictures.gameHoleBmp[3]);
	}

	@Test
	public void drawIntToBmpDrawsOneDigitCellEach() {
		PlayGameView view = playScreen();
		Bitmap target = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		ReflectionHelpers.setField(view, "mycCanvas", new Canvas(target));
		// 0 draws nothing, so the pixel stays transparent.
		view.drawIntToBmp(0, 0, 0);
		assertEquals(0, target.getPixel(10, 10));
		// 305 is drawn as three 72x74 cells from x 0; they match cells 2, 9 and 4 of the digit
		// strip, so digit d sits in cell (d + 9) mod 10.
		view.drawIntToBmp(0, 0, 305);
		Bitmap digits = GameConstant.gamePictureResources.carrotNumberBmp;
		int[] cells = { 2, 9, 4 };
		int[] drawn = new int[72 * 74];
		int[] cell = new int[72 * 74];
		for (int i = 0; i < cells.length; i++) {
			target.getPixels(drawn, 0, 72, i * 72, 0, 72, 74);
			digits.getPixels(cell, 0, 72, cells[i] * 72, 0, 72, 74);
			assertArrayEquals(cell, drawn);
		}
	}

	@Test
	public void isTouchInsideLeavesOutTheEdges() {
		PlayGameView view = playScreen();
		// The test is strict: a point on the left or bottom edge, at 0 or 20, is outside.
		assertTrue(view.isTouchInside(10, 10, 0, 0, 20, 20));
		assertFalse(view.isTouchInside(0, 10, 0, 0, 20, 20));
		assertFalse(view.isTouchInside(10, 20, 0, 0, 20, 20));
	}

	@Test
	public void doDrawPartAndDoDrawLoadingDrawTheirPictureOnTheScreen() {
		PlayGameView view = playScreen();
		// The gold is drawn 171x171 at 100, so 185 falls inside; the null picture at 0, 0 draws
		// nothing, leaving 300, 300 transparent.
		view.doDrawPart(GameConstant.gamePictureResources.gameGoldBmp, 100, 100, 171, 171, null);
		view.doDrawLoading(GameConstant.gamePictureResources.gameSuspendTitleBmp, 500, 500);
		view.doDrawLoading(null, 0, 0);
		Bitmap screen = TvSurfaceView.screen();
		assertEquals(0xFFFFD600, screen.getPixel(185, 185));
		assertEquals(0xFFFFB300, screen.getPixel(505, 505));
		assertEquals(0, screen.getPixel(300, 300));
	}
}
