/*
 * Turns an activity's launch intent into analytics events. One event is for the deep-link URI,
 * with channel names shortened and ggchannel and super_game_id taken from it. The other is for the
 * launch referrer. Each parsing step sits in runCatching, so a failure leaves that value blank or
 * unchanged rather than stopping the report.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import timber.log.Timber

class LaunchReporter {

    fun reportLaunch(activity: Activity, activityName: String, intent: Intent?, needReplace: Boolean) {
        val uri = intent?.data
        // A null intent or null data gives empty text, so nothing is logged or tracked for the
        // scheme.
        val builder = StringBuilder(uri?.toString() ?: "")
        // Shorten known channel names in main-page deep links
        runCatching {
            val path = uri?.path
            // Only main-page links are rewritten, and baidu is checked before kuaishou, so a query
            // holding both only shortens baidu. The lastIndexOf search covers the whole URL, so
            // the last occurrence is replaced; for example, ?ch=baidu becomes ?ch=bdf.
            if (path.equals("/main/main", false)) {
                val query = uri?.query
                if (query != null && query.contains("baidu", false)) {
                    val index = builder.lastIndexOf("baidu")
                    builder.replace(index, index + "baidu".length, "bdf")
                }else if (query != null && query.contains("kuaishou", false)) {
                    val index = builder.lastIndexOf("kuaishou")
                    builder.replace(index, index + "kuaishou".length, "ks")
                }
            }
        }

        val schemeUrl = builder.toString()
        if (schemeUrl.isNotEmpty()) {
            Timber.d("uri:%s", schemeUrl)

            var ggchannel = ""
            var super_game_id = ""

            runCatching {
                if (schemeUrl.contains("ggchannel", false)) {
                    val splits = schemeUrl.split("&")
                    splits.forEach {
                        if (it.contains("ggchannel", false)) {
                            ggchannel = it.substring(it.indexOf("=") + 1, it.length)
                        }
                    }
                }
            }

            runCatching {
                // super_game_id is only searched for when the URL also contains ggchannel;
                // otherwise it stays empty.
                if (schemeUrl.contains("ggchannel", false)) {
                    val splits = schemeUrl.split("&")
                    splits.forEach {
                        if (it.contains("super_game_id", false)) {
                            super_game_id = it.substring(it.indexOf("=") + 1, it.length)
                        }
                    }
                }
            }

            EventTracker.trackWithPairs(
                EventCatalog.launchFromScheme,
                Pair("activityClassName", activityName),
                Pair("schemeUrl", schemeUrl),
                Pair("ggchannel", ggchannel),
                Pair("super_game_id", super_game_id),
            )
        }

        val originIntent = activity.intent

        // Swap in the new intent temporarily so the referrer is read from it
        if (needReplace && intent != null) {
            activity.intent = intent
        }
        val referrerUri = runCatching {
            ActivityCompat.getReferrer(activity)
        }.getOrNull()
        if (needReplace && intent != null) {
            // Restores the original intent so the activity is left as it was before reporting.
            activity.intent = originIntent
        }

        val referrerUrl = referrerUri?.toString()
        // No event is sent when the referrer is empty or is this app's own android-app package
        // URI.
        if (referrerUrl.isNullOrEmpty() || "android-app://" + activity.packageName == referrerUrl) {
            return
        }
        Timber.d("referrer:%s", referrerUrl)

        EventTracker.trackWithPairs(
            EventCatalog.launchFromScheme,
            Pair("activityClassName", activityName),
            Pair("launchReferrer", referrerUrl),
        )
    }
}
