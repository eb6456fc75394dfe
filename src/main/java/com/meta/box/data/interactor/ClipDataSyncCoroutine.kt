/*
 * Sends the clipboard text to the repository and collects every result from the returned flow. A
 * successful result with non-null data posts a ShareLeCoinEvent on the default EventBus and then
 * replaces the primary clip with empty plain text. Any other result is only logged with its
 * message.
 */
package com.meta.box.data.interactor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import com.meta.box.data.model.share.ShareLeCoinEvent
import com.meta.box.data.model.share.ShareLeCoinHelpInfo
import org.greenrobot.eventbus.EventBus
import logging.Logger2

class ClipDataSyncCoroutine(private val interactor: ShareLeCoinInteractor, private val clipText: String) {

    suspend fun run() {
        interactor.repository.getClipData(clipText).collect {
            if (it.isSuccess && it.data != null) {
                // The data is cast to ShareLeCoinHelpInfo, and data of any other type throws here.
                EventBus.getDefault().post(ShareLeCoinEvent(it.data as ShareLeCoinHelpInfo))
                val clipboard = interactor.appContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("", "")
                clipboard.setPrimaryClip(clipData)
            } else {
                Logger2.getLogger().info("check clipdata from server fail: ${it.message}")
            }
        }
    }

}
