package tvhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the TV box that hosts the game (not the game's code). It starts the launcher on a
 * 1080p screen with no touch mode, hands remote keys to the shown activity, launches each activity
 * the game starts and destroys the one it finishes, runs each service the game starts and destroys
 * it on stopService, and runs the main looper so the game's messages are handled.
 */
public class Tv {
	/**
	 * A 1080p TV at mdpi, so the screen is 1920x1080 pixels.
	 */
	public static final String QUALIFIERS = "w1920dp-h1080dp-land-mdpi";
	/**
	 * How long a key stays down when a press gives no time.
	 */
	public static final long TAP = 100;
	/**
	 * A device takes about this long to hide a window before the activity is destroyed.
	 */
	private static final long WINDOW_GONE = 150;

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication system = shadowOf(app);
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private ActivityController<? extends Activity> shown;
	private int startId;
	private boolean ended;

	/**
	 * Every line told since this TV was made.
	 */
	private static final List<String> told = new CopyOnWriteArrayList<String>();

	public Tv() {
		told.clear();
		TvSurfaceView.reset();
	}

	public static void say(String line) {
		told.add(line);
		System.out.println(line);
	}

	public static List<String> told() {
		return told;
	}

	/**
	 * Opens the launcher named in the manifest, as the TV's home screen does.
	 */
	public Activity start() {
		TvMediaPlayer.install();
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		handOn();
		return activity();
	}

	public Activity activity() {
		return shown.get();
	}

	/**
	 * True while the service runs.
	 */
	public boolean running(Class<? extends Service> service) {
		return services.containsKey(service.getName());
	}

	/**
	 * True once the game has ended its process.
	 */
	public boolean ended() {
		return ended;
	}

	/**
	 * Presses a key by its name without KEYCODE_ (ENTER, DPAD_UP, BACK...) and holds it for holdMs
	 * while the game runs.
	 */
	public void press(String name, long holdMs) {
		int keyCode = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
			throw new IllegalArgumentException("no key " + name);
		}
		say("key " + name);
		Activity target = activity();
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run(holdMs);
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		handOn();
	}

	/**
	 * Lets the game run for ms of real time.
	 */
	public void run(long ms) {
		long end = System.nanoTime() + ms * 1000000L;
		do {
			handOn();
			sleep(10);
		} while (!ended && System.nanoTime() < end);
		handOn();
	}

	/**
	 * The viewer presses HOME: the shown activity stops and its surfaces go.
	 */
	public void home() {
		say("key HOME");
		shown.pause().stop();
		showSurfaces(shown.get().getWindow().getDecorView(), false);
	}

	/**
	 * The viewer comes back from the home screen to the stopped activity.
	 */
	public void back() {
		say("back");
		shown.restart().resume();
		showSurfaces(shown.get().getWindow().getDecorView(), true);
		handOn();
	}

	/**
	 * Writes what the screen shows as a PNG.
	 */
	public void shot(File file) throws IOException {
		Bitmap screen = TvSurfaceView.screen();
		if (screen == null) {
			return;
		}
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Turns the TV off: the shown activity and the services are destroyed.
	 */
	public void end() {
		if (shown != null && !ended) {
			close(shown);
		}
		for (ServiceController<? extends Service> service : services.values()) {
			service.destroy();
		}
		services.clear();
	}

	/**
	 * Does what the system does with what the game asked for since the last call.
	 */
	public void handOn() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = system.getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> service = services.get(name);
			if (service == null) {
				service = Robolectric.buildService(classOf(name, Service.class), intent).create();
				services.put(name, service);
			}
			service.withIntent(intent).startCommand(0, ++startId);
			shadowOf(Looper.getMainLooper()).idle();
		}
		while ((intent = system.getNextStoppedService()) != null) {
			ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
			if (service != null) {
				service.destroy();
			}
		}
		while ((intent = system.getNextStartedActivity()) != null) {
			ActivityController<? extends Activity> old = shown;
			launch(intent);
			if (old.get().isFinishing()) {
				close(old);
			}
		}
		if (!ended && ShadowProcess.wasKilled(Process.myPid())) {
			ended = true;
			say("process ended");
		}
	}

	private void launch(Intent intent) {
		if (shown != null) {
			shown.pause();
		}
		shown = Robolectric.buildActivity(classOf(intent.getComponent().getClassName(), Activity.class), intent).setup();
		say("screen " + shown.get().getClass().getSimpleName());
	}

	private void close(ActivityController<? extends Activity> activity) {
		if (!activity.get().isFinishing()) {
			activity.pause();
		}
		activity.stop();
		showSurfaces(activity.get().getWindow().getDecorView(), false);
		sleep(WINDOW_GONE);
		activity.destroy();
	}

	private static void showSurfaces(View view, boolean show) {
		if (view instanceof SurfaceView) {
			TvSurfaceView surface = Shadow.extract(view);
			if (show) {
				surface.surfaceBack();
			} else {
				surface.surfaceGone();
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				showSurfaces(group.getChildAt(i), show);
			}
		}
	}

	private static <T> Class<? extends T> classOf(String name, Class<T> type) {
		try {
			return Class.forName(name).asSubclass(type);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
