/*
 * Removes an attachment by copying viewModel.attachments, deleting the item from the copy and
 * assigning the copy back, so observers receive a new list. remove drops only the first equal item
 * and does nothing if the item is absent.
 */
package app.feedback

import com.meta.box.data.model.feedback.FeedbackAttachment

class DeleteAttachmentRef(private val receiver: FeedbackViewModel) :
    (FeedbackAttachment) -> Unit {

    override fun invoke(item: FeedbackAttachment) {
        val attachments = arrayListOf<FeedbackAttachment>()
        receiver.attachments.value?.let {
            attachments.addAll(it)
        }
        attachments.remove(item)
        receiver.attachments.value = attachments
    }
}
