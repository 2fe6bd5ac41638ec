package tvhost;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the TV's sound effects mixer (not the game's code): each loaded sample is reported
 * as loaded through the pool's listener on the main looper, as a device reports it once decoded,
 * and each effect played is told as a line.
 */
@Implements(SoundPool.class)
public class TvSoundPool extends ShadowSoundPool {
	private final Map<Integer, Integer> resources = new ConcurrentHashMap<Integer, Integer>();

	@Override
	@Implementation
	protected int load(Context context, int resId, int priority) {
		int sampleId = super.load(context, resId, priority);
		resources.put(sampleId, resId);
		new Handler(Looper.getMainLooper()).post(() -> notifyResourceLoaded(resId, true));
		return sampleId;
	}

	@Override
	@Implementation
	protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate,
			int playerIId) {
		Integer resId = resources.get(soundID);
		if (resId != null) {
			Tv.say("sound " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId));
		}
		return super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
	}
}
