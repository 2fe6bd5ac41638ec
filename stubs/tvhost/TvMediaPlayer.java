package tvhost;

import android.media.MediaPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the TV's media decoder and speaker (not the game's code): a raw WAV resource is
 * read for its length, and each start, pause and stop of the music is told as a line.
 */
@Implements(MediaPlayer.class)
public class TvMediaPlayer extends ShadowMediaPlayer {

	/**
	 * Makes MediaPlayer.create work on the game's raw resources.
	 */
	public static void install() {
		setMediaInfoProvider(TvMediaPlayer::decode);
	}

	/**
	 * The media info of "android.resource://package/id": its duration from the WAV header.
	 */
	static MediaInfo decode(DataSource source) {
		String path = ReflectionHelpers.getField(source, "dataSource");
		int id = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
			ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
			// The byte rate sits at offset 28 of the header, and the samples follow its 44 bytes.
			return new MediaInfo((int) ((wav.capacity() - 44) * 1000L / wav.getInt(28)), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private String name() {
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(getSourceResId());
	}

	@Override
	@Implementation
	protected void start() {
		super.start();
		Tv.say("music " + name() + " start");
	}

	@Override
	@Implementation
	protected void _pause() {
		super._pause();
		Tv.say("music " + name() + " pause");
	}

	@Override
	@Implementation
	protected void _stop() {
		super._stop();
		Tv.say("music " + name() + " stop");
	}
}
