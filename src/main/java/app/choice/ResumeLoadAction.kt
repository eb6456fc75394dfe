/*
 * Runs once the subscribe tab resumes with data. On the first load with a positive todayPosition,
 * it launches SubmitDataContinuation when the view is resumed. In any other case it hides the
 * arrow hint, and firstLoad is cleared so later calls always hide it.
 */
package app.choice

import android.view.View
import androidx.lifecycle.lifecycleScope

class ResumeLoadAction(private val fragment: SubscribeTabFragment) : Function0<Unit> {

    override fun invoke() {
        val subscribeTabFragment = this.fragment
        // A todayPosition of 0 takes the else branch.
        if (subscribeTabFragment.firstLoad && subscribeTabFragment.viewModel.todayPosition > 0) {
            subscribeTabFragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed { SubmitDataContinuation(subscribeTabFragment, null).invokeSuspend(Unit) }
        } else {
            subscribeTabFragment.binding.ivArrow.visibility = View.INVISIBLE
        }
        subscribeTabFragment.firstLoad = false
    }
}
