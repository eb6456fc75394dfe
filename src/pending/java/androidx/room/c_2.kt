/*
 * Runs one of five deferred actions chosen by a, casting the three captured values b, c and d to
 * what that branch needs. The branches cover query logging, DRM error and video format
 * notifications, a keyed APK query, and a visibility check that triggers an analytics report.
 */
package androidx.room

import android.view.View
import com.meta.android.bobtail.model.database.Query
import com.meta.android.bobtail.model.database.dao.ApkDaoImpl
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.function.prirenix.analytic.TopAnalyticHelper
import decoder.DecoderReuseInfo
import drm.DrmEventListener
import format.StreamFormat
import videoevents.VideoEventListener

class c_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val queryInterceptorStatement = b as QueryInterceptorDatabase
                // d carries the bind arguments as an array. The sibling e_2 passes them as a list.
                QueryInterceptorDatabase.d(
                    queryInterceptorStatement,
                    c as String,
                    d as Array<Any?>,
                )
                return
            }
            1 -> {
                val instrumentation = b as DrmEventListener.Dispatcher
                val listener = c as DrmEventListener
                // The exception to report travels in d, while b only supplies the window index and
                // period id.
                listener.onDrmError(instrumentation.windowIndex, instrumentation.periodId, d as Exception)
                return
            }
            2 -> {
                val dispatcher = b as VideoEventListener.Dispatcher
                val trackGroup = c as StreamFormat
                val reuseInfo = d as DecoderReuseInfo
                val listener = dispatcher.listener
                // Calls the legacy format callback first, then the one that receives the new
                // format and reuse info.
                listener.onLegacyFormatChanged()
                listener.onInputFormatChanged(trackGroup, reuseInfo)
                return
            }
            3 -> {
                val metaLogCompatJDatabase = b as ApkDaoImpl
                ApkDaoImpl.runQueryByKey(
                    metaLogCompatJDatabase,
                    c as String,
                    d as Query,
                )
                return
            }
            else -> {
                val topAnalyticHelper7 = b as TopAnalyticHelper
                val view = c as View
                val listData = d as PrireNixMainResult.TopListData
                view.getLocationOnScreen(topAnalyticHelper7.location)
                // getLocationOnScreen fills the array with x and then y, so last() is the view's
                // top on screen.
                val intValue = topAnalyticHelper7.location.last()
                // This gives the bottom edge on screen. For example, a top at 300 and a height of
                // 200 give 500.
                val height = view.height + intValue
                val maxY = topAnalyticHelper7.thresholdProvider
                // With no threshold provider the threshold is 0, so any bottom edge at or below
                // the screen top triggers a report.
                val num = if (maxY != null) maxY.invoke() else 0

                // Report only once the bottom edge of the item has reached the threshold.
                if (height >= num) {
                    topAnalyticHelper7.report(
                        listData.getResId().toString(),
                        topAnalyticHelper7.source,
                    )
                }
            }
        }
    }
}
