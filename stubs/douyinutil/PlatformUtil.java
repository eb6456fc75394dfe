// Stand-in for the Douyin open SDK's platform helpers (not served by any registry): whether a
// package is installed, and the full class name of an entry activity in it.
package douyinutil;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlatformUtil {
    private PlatformUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String componentClassName(String packageName, String classPath) {
        return packageName + "." + classPath;
    }
}
