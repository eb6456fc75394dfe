/*
 * Passes each emitted list of feedback types to optionAdapter, replacing its rows.
 */
package app.feedback

import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.meta.box.ui.feedback.FeedbackFragment

class PageListObserver(private val fragment: FeedbackFragment) : (List<FeedbackTypeItem>) -> Unit {
    override fun invoke(list: List<FeedbackTypeItem>) {
        fragment.optionAdapter.setList(list)
    }
}
