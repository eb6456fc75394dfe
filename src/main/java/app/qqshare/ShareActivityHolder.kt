package app.qqshare

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity a QQ share was started from, held weakly until the share callback page is opened.
 */
object ShareActivityHolder {
    var activityRef: WeakReference<Activity>? = null
}
