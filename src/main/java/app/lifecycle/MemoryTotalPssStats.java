/*
 * Reads the total PSS summary stat from a Debug.MemoryInfo snapshot.
 */
package app.lifecycle;

import android.os.Debug;

public final class MemoryTotalPssStats {
    public static String getTotalPss(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.total-pss");
    }
}
