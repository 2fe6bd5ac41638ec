package tvhost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start, a stand-in for the TV that runs the game (not the game's code): plays the keys in
 * -Dkeys from the launcher, prints a line for each thing a player sees or hears, and saves the
 * screen as target/screen-N.png at each "shot" and at the end.
 * Keys: names without KEYCODE_ (ENTER, DPAD_UP, BACK...), NAME:ms holds a key that long, a bare
 * number waits that many ms while the game runs, "shot" saves the screen.
 * Run: mvn -q test -Dtest=TvHost -Dkeys="..." (a plain mvn test compiles it but does not run it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Tv.QUALIFIERS, shadows = { TvSurfaceView.class, TvContext.class, TvMediaPlayer.class,
		TvSoundPool.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TvHost {
	@Test
	public void play() throws Exception {
		Tv tv = new Tv();
		tv.start();
		int shots = 0;
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (tv.ended()) {
				break;
			}
			if (key.equals("shot")) {
				tv.shot(new File("target/screen-" + ++shots + ".png"));
			} else if (key.matches("\\d+")) {
				tv.run(Long.parseLong(key));
			} else if (!key.isEmpty()) {
				String[] hold = key.split(":");
				tv.press(hold[0], hold.length > 1 ? Long.parseLong(hold[1]) : Tv.TAP);
			}
		}
		tv.shot(new File("target/screen-" + ++shots + ".png"));
		tv.end();
	}
}
