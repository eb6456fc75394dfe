/*
 * Reacts to each state of a feedback submission. Loading shows the spinner. Success hides it,
 * shows a toast and navigates up. Error hides it and shows the message as a toast if it is not
 * empty. Any other status changes nothing here.
 */
package app.feedback

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataResult.Status
import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.ui.feedback.FeedbackFragment
import app.navigation.CustomerServiceLauncher
import app.util6.ToastUtil2

class ResultObserver(private val fragment: FeedbackFragment) :
    (DataResult<Any?>) -> Unit {

    override fun invoke(result: DataResult<Any?>) {
        with(fragment) {
            when (result.status) {
                Status.SUCCESS -> {
                    binding.loadingView.hide()
                    ToastUtil2.showToastRes(R.string.feedback_commited)
                    findNavController().navigateUp()
                }

                Status.ERROR -> {
                    binding.loadingView.hide()
                    ToastUtil2.showToastIfNotEmpty(result.message)
                }

                Status.LOADING -> {
                    binding.loadingView.showLoading(true)
                }

                else -> Unit
            }
            val view = viewModel
            // takeIf gives null when the selected type does not ask for customer service, and the
            // block is then skipped. Inside the block, return@run exits only the block, so
            // customer service opens only on a successful result.
            view.selectedType.value?.takeIf(FeedbackTypeItem::toCustomerServiceWhenCommitted)
                ?.run {
                    if (!result.isSuccess) return@run
                    CustomerServiceLauncher.startCustomerService(
                        requireActivity(),
                        source = CustomerServiceSource.Feedback,
                        showTips = true
                    )
                }
        }
    }
}
