package app.dispatch

import android.content.Context
import android.util.DisplayMetrics
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

class DownloadProgressHelper : IDownloadProgress {

    override fun on(downloaded: Long, total: Long) {
        DownloadTask.consumeLongs(downloaded, total)
    }

    companion object {
        @JvmStatic
        fun newResIdBean(companion: ResIdBean.Companion): ResIdBean = ResIdBean()

        @JvmStatic
        fun concatStrings(
            capacity: Int,
            first: String?,
            second: String?,
            third: String?,
            fourth: String?,
        ): StringBuilder = StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

        /** Reads the display metrics; [name] is the message used when they are null. */
        @JvmStatic
        fun getDisplayMetrics2(context: Context, name: String): DisplayMetrics {
            val displayMetrics = context.resources.displayMetrics
            // A null value throws NullPointerException with the name in its message.
            Intrinsics.checkNotNullExpressionValue(displayMetrics, name)
            return displayMetrics
        }

        /** [fallback] is parsed as a number and used when [key] is missing. */
        @JvmStatic
        fun optIntFromJson(fallback: String, json: JSONObject, key: String): Int =
            json.optInt(key, fallback.toInt())
    }
}
