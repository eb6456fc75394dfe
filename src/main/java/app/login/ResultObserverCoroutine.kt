/*
 * Collects confirmation results from the view model's event channel. A success navigates the
 * fragment up; any other result shows its message as a toast, or an empty toast when the message
 * is null.
 */
package app.login

import com.meta.box.data.base.DataResult
import com.meta.box.ui.auth.LoginConfirmFragment
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.flow.FlowCollector

class ResultObserverCoroutine(private val fragment: LoginConfirmFragment) {
    suspend fun invokeSuspend() {
        fragment.viewModel.eventChannel.collect(ResultCollector(fragment))
    }

    class ResultCollector(private val fragment: LoginConfirmFragment) : FlowCollector<DataResult<Any?>> {
        override suspend fun emit(value: DataResult<Any?>) {
            if (value.isSuccess) {
                fragment.navigateUp3()
            } else {
                fragment.showToast(value.message.orEmpty())
            }
        }
    }

}
