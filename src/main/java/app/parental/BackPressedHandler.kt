/*
 * Back-press handler for the parental model screen: it starts the fragment's parental check in a
 * main-thread coroutine, then navigates up at once without waiting for that check.
 */
package app.parental

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.parental.ParentalModelFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BackPressedHandler(private val fragment: ParentalModelFragment) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        MainScope().launch {
            fragment.checkParentalModel()
        }
        fragment.findNavController().navigateUp()
    }
}
