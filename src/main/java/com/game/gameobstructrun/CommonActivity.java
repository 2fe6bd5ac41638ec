package com.game.gameobstructrun;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.game.gameobstructrun.base.GameConstant;

/**
 * Base of both screens: a full screen window with no title bar, and the screen size in pixels
 * stored in GameConstant before the subclass builds its view.
 */
public class CommonActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameConstant.currentWidth = dm.widthPixels;
		GameConstant.currentHeight = dm.heightPixels;
	}
}
