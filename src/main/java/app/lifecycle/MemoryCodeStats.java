/*
 * Reads the code memory summary stat from a Debug.MemoryInfo snapshot.
 */
package app.lifecycle;

import android.os.Debug;

public final class MemoryCodeStats {
    public static String getCodeSize(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.code");
    }
}
