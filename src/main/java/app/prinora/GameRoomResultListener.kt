/*
 * Fragment result listener that reads a DialogConfig stored as JSON under its class name in the
 * result Bundle. It passes the config's dialogKey and cancelable flag to the callback.
 */
package app.prinora

import android.os.Bundle
import com.meta.box.util.GsonUtil
import app.util6.DialogConfig

// 定义GameRoomResultListener类，继承自Function2<String, Bundle, Unit>
class GameRoomResultListener(
    private val callback: (String, Boolean) -> Unit
) : Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        result: Bundle
    ) {
        // requestKey is not checked, so any result delivered here is parsed the same way.
        var config: DialogConfig? = null
        val key = DialogConfig::class.java.name
        if (!result.isEmpty && result.containsKey(key)) {
            // getString falls back to an empty string when no string is stored under the key.
            val json = result.getString(key, "")
            config = GsonUtil.gson.fromJson(json, DialogConfig::class.java)
        }
        // 调用回调函数，传递对话框的标识 dialogKey 与 cancelable 标志，config 为空时使用默认值
        callback.invoke(
            config?.dialogKey ?: "",
            config?.cancelable ?: false
        )
    }
}
