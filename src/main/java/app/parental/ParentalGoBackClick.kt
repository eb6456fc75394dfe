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
        // Going back to the game runs in a separate MainScope coroutine. navigateUp below does not
        // wait for it.
        MainScope().launch {
            val navArgs = fragment.navArgs
            val password = navArgs.gamePackageName
            // Goes back to the game only when a game passed its package name.
            if (!password.isNullOrEmpty()) {
                val interactor = fragment.sharedService
                interactor.handleBackToGame(null, password, false)
            }
        }
        fragment.findNavController().navigateUp()
    }
}
