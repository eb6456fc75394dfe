/*
 * Toast text given directly; its key is the message itself, regardless of context.
 */
package app.util6

import android.content.Context

data class ToastMsg(
    val msg: String
) : KeyProvider {

    override fun getKey(context: Context): String {
        return msg
    }
}
