package tvhost;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the TV's display (not the game's code). Robolectric gives a SurfaceView no surface;
 * here each view draws into a screen-sized back buffer that unlockCanvasAndPost copies to the one
 * screen, and its callbacks hear surfaceCreated when its window comes and surfaceDestroyed when it
 * goes.
 */
@Implements(SurfaceView.class)
public class TvSurfaceView extends ShadowSurfaceView {
	private static final Paint COPY = new Paint();
	private static Bitmap screen;

	static {
		COPY.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	@RealObject
	private SurfaceView realView;
	private final Holder holder = new Holder();

	/**
	 * A copy of what the screen shows now, or null before any frame was posted.
	 */
	public static synchronized Bitmap screen() {
		return screen == null ? null : screen.copy(Bitmap.Config.ARGB_8888, false);
	}

	@Resetter
	public static synchronized void reset() {
		screen = null;
	}

	private static synchronized void show(Bitmap frame) {
		if (screen == null) {
			screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		}
		new Canvas(screen).drawBitmap(frame, 0, 0, COPY);
	}

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		surfaceBack();
	}

	@Implementation
	protected void onDetachedFromWindow() {
		surfaceGone();
	}

	/**
	 * The window is hidden: the surface goes, as a device does before the activity is destroyed.
	 */
	public void surfaceGone() {
		holder.destroy();
	}

	/**
	 * The window shows: the surface comes.
	 */
	public void surfaceBack() {
		DisplayMetrics dm = realView.getResources().getDisplayMetrics();
		holder.create(dm.widthPixels, dm.heightPixels);
	}

	private class Holder implements SurfaceHolder {
		private final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
		/**
		 * Held from lockCanvas to unlockCanvasAndPost, as on a device, so one frame is drawn at a time.
		 */
		private final ReentrantLock drawing = new ReentrantLock();
		private Bitmap back;
		private volatile boolean created;

		void create(int width, int height) {
			if (back == null) {
				back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			created = true;
			for (Callback c : callbacks) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		void destroy() {
			if (created) {
				created = false;
				for (Callback c : callbacks) {
					c.surfaceDestroyed(this);
				}
				// A device frees the surface here, so a thread still drawing on it would crash.
				if (drawing.isLocked()) {
					Tv.say("surface drawn after it went");
				}
			}
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		public Canvas lockCanvas(Rect dirty) {
			if (back == null) {
				return null;
			}
			drawing.lock();
			Canvas canvas = new Canvas(back);
			if (dirty != null) {
				canvas.clipRect(dirty);
			}
			return canvas;
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// A frame posted after the surface went is not shown.
			if (created) {
				show(back);
			}
			if (drawing.isHeldByCurrentThread()) {
				drawing.unlock();
			}
		}

		public Rect getSurfaceFrame() {
			return back == null ? new Rect() : new Rect(0, 0, back.getWidth(), back.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}
}
