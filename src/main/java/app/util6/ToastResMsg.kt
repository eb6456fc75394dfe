/*
 * Toast text held as a string resource plus format arguments, resolved against a context only when
 * the key is requested.
 */
package app.util6

import android.content.Context
import androidx.annotation.StringRes

data class ToastResMsg(
    @StringRes val stringRes: Int,
    val formatArgs: List<Any>
) : KeyProvider {

    constructor(@StringRes stringRes: Int, vararg formatArgs: Any) : this(stringRes, formatArgs.toList())

    override fun getKey(context: Context): String {
        return if (formatArgs.isEmpty()) {
            context.getString(stringRes)
        } else {
            context.getString(stringRes, *formatArgs.toTypedArray())
        }
    }
}
