package tvhost;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Stand-in for the TV's system side (not the game's code): like a device, startService takes a
 * copy of the intent as it is at the call, so a later putExtra on the same intent does not change a
 * request already made.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class TvContext extends ShadowContextImpl {
	@Override
	@Implementation
	protected ComponentName startService(Intent service) {
		return super.startService(new Intent(service));
	}
}
