/*
 * Validates and submits the feedback form. It requires a selected type, rejects an empty trimmed
 * description unless the type allows one, maps the source, calls submitFeedback with the trimmed
 * fields, and then logs FEEDBACK_SUBMIT_CLICK through SubmitEventParams.
 */
package app.feedback

import android.view.View
import com.meta.box.R
import com.meta.box.ui.feedback.FeedbackFragment
import app.util6.ToastUtil2
import app.analytics.EventTracker
import app.analytics.EventCatalog

class SubmitClickAction(private val fragment: FeedbackFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val binding = fragment.binding
        val viewModel = fragment.viewModel
        // SubmitEnableObserver enables the button only while a type is selected, so a null value
        // here throws IllegalStateException.
        val type = checkNotNull(viewModel.selectedType.value) {
            "Feedback type is null, but the submit button is enabled"
        }
        val desc = binding.etDesc.text.toString().trim()
        if (!type.isDescCanEmpty && desc.isEmpty()) {
            ToastUtil2.showToastRes(R.string.feedback_desc_is_empty_tip)
            return
        }
        val contact = binding.etContact.text.toString().trim()
        // Only source "3" is rewritten, to "16"; every other value, null included, passes through
        // unchanged.
        val source = when (fragment.args.source) {
            "3" -> "16"
            else -> fragment.args.source
        }
        val context = fragment.requireContext()
        // toLong throws NumberFormatException for a non-numeric gameId; a null gameId stays null.
        val gameId = fragment.args.gameId?.toLong()
        val gameName = fragment.args.gameName
        viewModel.submitFeedback(gameId, gameName, source, type.title, desc, contact, context)
        // SubmitEventParams reads fragment.args itself, so the event records the source before the
        // mapping above.
        EventTracker.trackWithBuilder(
            EventCatalog.FEEDBACK_SUBMIT_CLICK,
            SubmitEventParams(fragment, type, desc)
        )
    }
}
