/*
 * Handles lifecycle events sent over Binder from the assist side. Only "onActivityCreate" acts, by
 * recording the open time in the bridge's shared MMKV cache.
 */
package com.meta.box.assist.library.bridge

import android.os.Bundle
import com.meta.box.assist.library.callback.IInvoker
import logging.Logger2

// 接收 assist 端 Activity 生命周期事件的回调
class AssistActivityCallback(private val bridgeAssist: BridgeAssist) : IInvoker.Stub() {

    override fun invoke(
        action: String?,
        code: Int,
        message: String?,
        bundle: Bundle?
    ) {
        Logger2.d("assistActivityCallback $action, $code, $message")
        when (action) {
            "onActivityCreate" -> {
                val prefs = bridgeAssist.getCache()
                // Every create event overwrites this value, so the key keeps only the most recent
                // open time in milliseconds.
                prefs.mmkv.putLong("meta-assist-last-open-assist-timestamp", System.currentTimeMillis())
                if (code == 4) {
                    bridgeAssist.checkBind(1L)
                }
            }
            "onActivityNewIntent" -> {

            }
        }
    }
}
