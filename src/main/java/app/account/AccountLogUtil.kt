package app.account

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Intrinsics

// Holds small view and log helpers shared by several adapters. (The R8-merged player listener
// event that also lived in this class belongs to the player library and is left out.)
internal class AccountLogUtil {

    companion object {

        // Checks the group under the given parameter name, then returns an inflater for its context
        @JvmStatic
        fun inflate(group: ViewGroup?, paramName: String): LayoutInflater {
            // checkNotNullParameter throws, naming paramName, when group is null, so the following
            // !! never throws.
            Intrinsics.checkNotNullParameter(group, paramName)
            return LayoutInflater.from(group!!.context)
        }

        @JvmStatic
        fun logWithInt(prefix: String, value: Int, tag: String) {
            // The value is appended in decimal, e.g. prefix "count=" and 3 log "count=3".
            Log.d(tag, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun logWithLong(builder: StringBuilder, value: Long, tag: String) {
            // This appends to the caller's builder, which keeps the value after the call.
            builder.append(value)
            Log.d(tag, builder.toString())
        }
    }
}
