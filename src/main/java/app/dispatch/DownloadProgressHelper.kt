package app.dispatch

import android.content.Context
import android.util.DisplayMetrics
import com.meta.box.function.analytics.resid.ResIdBean
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

class DownloadProgressHelper {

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
