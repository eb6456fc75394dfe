/*
 * Static wrappers that resolve a color resource without a theme and read the private-other memory
 * summary stat.
 */
package app.lifecycle;

import android.content.res.Resources;
import android.os.Debug;

public final class ResourceColorUtils {
    public static int getColorValue(Resources res, int colorRes) {
        return res.getColor(colorRes, null);
    }

    public static String getPrivateOther(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.private-other");
    }
}
