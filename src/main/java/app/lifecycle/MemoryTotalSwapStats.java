/*
 * Static wrappers that create a fresh AudioTrack.Builder and read the total swap summary stat from
 * memory info.
 */
package app.lifecycle;

import android.media.AudioTrack;
import android.os.Debug;

public final class MemoryTotalSwapStats {
    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static String getTotalSwap(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.total-swap");
    }
}
