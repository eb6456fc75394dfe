/*
 * Routes a click by type. Type 0 treats the object as an ImageMessage and the callback as a
 * message action callback, and opens the image viewer with one path. Any other type treats them as
 * a Dialog and an AudioPermissionActivity and closes both. Wrong pairings fail with
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
package app.im.provider

import android.app.Dialog
import android.view.View
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.meta.audio.core.permission.AudioPermissionActivity

class SwitchClickListener(val type: Int, val `object`: Any, val callback: Any): View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val message: ImageMessage = `object` as ImageMessage
                val messageActionCallback: MessageAdapter.MessageActionCallback = callback as MessageAdapter.MessageActionCallback
                // 如果本地存在的话，获取的就是本地的路径
                val url: String? = if (message.localUri != null) {
                    message.localUri.path
                } else if (message.remoteUri != null) {
                    // 网路地址
                    message.remoteUri.toString()
                } else if (message.thumUri != null) {
                    // 缩略图
                    message.thumUri.toString()
                } else {
                    ""
                }
                // Only a local URI whose path is null yields null here, and that click is ignored.
                if (url == null) {
                    return
                }
                messageActionCallback.onImagesClick(arrayOf(url))
            }
            else -> {
                val dialog:Dialog = `object` as Dialog
                val activity = callback as AudioPermissionActivity
                // The dialog is dismissed before the activity that hosts it is finished.
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
