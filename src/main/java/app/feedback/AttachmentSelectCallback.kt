/*
 * Takes the picker's result and replaces viewModel.attachments with one FeedbackAttachment per
 * chosen LocalMedia; AttachmentListObserver then rebuilds the rows. Cancelling leaves the list as
 * it was.
 */
package app.feedback

import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.ui.feedback.FeedbackFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AttachmentSelectCallback(private val fragment: FeedbackFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) =
        with(fragment) {
            viewModel.attachments.value =
                result.map { FeedbackAttachment(it) }
        }

    override fun onCancel() = Unit
}
