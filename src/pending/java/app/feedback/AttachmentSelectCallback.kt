package app.feedback

import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.ui.feedback.FeedbackFragment
import pickerlistener.SelectCallback
import media2.MediaItem

/**
 * The picker result replaces the whole attachment list. Cancel leaves it unchanged.
 */
class AttachmentSelectCallback(private val fragment: FeedbackFragment) : SelectCallback<MediaItem> {

    override fun onResult(result: ArrayList<MediaItem>) =
        with(fragment) {
            viewModel.attachments.value =
                result.map { FeedbackAttachment(it) }
        }

    override fun onCancel() = Unit
}
