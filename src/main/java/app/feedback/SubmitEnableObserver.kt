/*
 * Enables the submit button exactly while a feedback type is selected; a null type disables it.
 */
package app.feedback

import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.meta.box.ui.feedback.FeedbackFragment

class SubmitEnableObserver(private val fragment: FeedbackFragment) :
    (FeedbackTypeItem?) -> Unit {

    override fun invoke(type: FeedbackTypeItem?) = with(fragment) {
        binding.btnSubmit.isEnabled = type != null
    }
}
