package app.feedback

import com.meta.box.ui.feedback.FeedbackFragment

/**
 * Each emitted page list replaces the option adapter's contents wholesale.
 */
class PageListObserver(private val fragment: FeedbackFragment) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        fragment.optionAdapter.value.setList(list)
    }
}
