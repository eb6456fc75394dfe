package app.account

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

internal class AccountLogUtil(
    callback: d5.b.a_2,
    request: d6.o_2,
    response: d6.r_2,
    error: IOException,
    flag: Boolean
) : t6.q_2.a_2<d5.b> {

    override fun invoke(output: d5.b) {
        output.r0()
    }

    companion object {

        // Checks the group under the given parameter name, then returns an inflater for its context
        @JvmStatic
        fun layoutInflaterOf(group: ViewGroup?, paramName: String): LayoutInflater {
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
