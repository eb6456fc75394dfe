/*
 * Unpacks the chat-settings fragment result into its three values and hands them to the callback;
 * the request key is not read.
 */
package app.navigation

import android.os.Bundle

/** Fragment Result 监听器：聊天设置返回 */
class ChatSettingsResultListener(
    private val callback: ((msgCleared: Boolean, deleted: Boolean, remark: String) -> Unit)?,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        callback?.let {
            val msgCleared = bundle.getBoolean("msg.clear.result.chatsetting")
            val deleted = bundle.getBoolean("delete.friend.result.chatsetting")
            // A missing or null remark becomes an empty string, and the two flags default to
            // false.
            val remark = bundle.getString("remark.result.chatsetting", "")
            it(msgCleared, deleted, remark)
        }
    }
}
