package com.game.gameobstructrun.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Util {

	/**
	 * 图片修改尺寸
	 * @param bmpOrg 原图
	 * @param newWidth 新宽
	 * @param newHeight 新高
	 */
	public static Bitmap changeBitmapSize(Bitmap bmpOrg, int newWidth, int newHeight) {
		int width = bmpOrg.getWidth();
		int height = bmpOrg.getHeight();
		// Example: 100x50 to 200x25 gives sw 2.0 and sh 0.5.
		float sw = ((float) newWidth / width);
		float sh = ((float) newHeight / height);
		Matrix matrix = new Matrix();
		matrix.postScale(sw, sh);
		return Bitmap.createBitmap(bmpOrg, 0, 0, width, height, matrix, true);
	}

	/**
	 * 图片截取
	 * @param bitmap 原图
	 * @param x X坐标
	 * @param y Y坐标
	 * @param w 新的宽
	 * @param h 新的高
	 */
	public static Bitmap getBitmap(Bitmap bitmap, int x,int y, int w, int h) {
		// Width is clamped to the right edge: width 100, x 80, w 40 gives 20. Height is not, so
		// y+h must fit the bitmap or createBitmap throws.
		return Bitmap.createBitmap(bitmap, x, y, (x + w) > bitmap.getWidth() ? (bitmap.getWidth() - x): w, h);
	}
	
}
