/*
 * Static wrappers that read the system memory summary stat and set a playback speed on the given
 * PlaybackParams in place.
 */
package app.lifecycle;

import android.media.PlaybackParams;
import android.os.Debug;

public final class MemorySystemStats {
    public static String getSystemSize(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.system");
    }

    public static void applySpeed(PlaybackParams params, float speed) {
        params.setSpeed(speed);
    }
}
