/*
 * Reports whether at least one activity matches the Intent under MATCH_DEFAULT_ONLY, so a caller
 * can check before launching it.
 */
package app.intent2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public final class IntentUtils {

    public static boolean canResolveIntent(Activity activity, Intent intent) {
        PackageManager pm = activity.getPackageManager();
        List list = pm.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

}
