/*
 * Copies the feedback group's number to the system clipboard when its click-to-copy span is
 * tapped, then shows a success toast. A null number is copied as an empty string. Any exception
 * from getting the context or the clipboard service is logged and shown as a failure toast instead
 * of propagating.
 */
package app.feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.meta.box.R
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.ui.feedback.FeedbackFragment
import app.util6.ToastUtil2
import logging.Logger2

class CopyGroupNumberAction(
    private val fragment: FeedbackFragment,
    private val groupInfo: FeedbackGroupInfo,
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            runCatching {
                val data = ClipData.newPlainText("QQGroup", groupInfo.groupNumber.orEmpty())
                (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(data)
            }.onFailure {
                Logger2.error(it)
                ToastUtil2.showToastRes(R.string.copy_failed)
            }.onSuccess {
                ToastUtil2.showToastRes(R.string.copy_success)
            }
        }
    }
}
