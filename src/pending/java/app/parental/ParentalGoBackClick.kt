package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.parental.ParentalModelFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 处理儿童模式返回点击
 */
class ParentalGoBackClickEvent(private val fragment: ParentalModelFragment) :(View)->Unit{
    override fun invoke(self: View) {
        // The state update runs in a separate MainScope coroutine. navigateUp below does not wait
        // for it.
        MainScope().launch {
            val navArgs = fragment.navArgs
            val password = navArgs.password
            // The state is updated only when a password was passed in.
            if (!password.isNullOrEmpty()) {
                val interactor = fragment.sharedService
                interactor.updateParentalModelState(null, password, false)
            }
        }
        fragment.findNavController().navigateUp()
    }
}
