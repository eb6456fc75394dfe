/*
 * Rebuilds the adapter's rows whenever the attachment list changes, treating null as empty. While
 * there are fewer than three attachments, the add placeholder goes first; with three, only images
 * show.
 */
package app.feedback

import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.ui.feedback.FeedbackFragment

class AttachmentListObserver(private val fragment: FeedbackFragment) :
    (List<FeedbackAttachment>?) -> Unit {

    override fun invoke(attachments: List<FeedbackAttachment>?) = with(fragment) {
        val fixedAttachments = arrayListOf<FeedbackAttachment>()
        if (attachments != null) {
            fixedAttachments.addAll(attachments)
        }
        if (fixedAttachments.size < 3) {
            fixedAttachments.add(0, AttachmentAdapter.EMPTY_ATTACHMENT)
        }
        attachmentAdapter.setList(fixedAttachments)
    }
}
