/*
 * On back press, asks the real-name fragment to show its continue dialog, passing true, instead of
 * leaving the page.
 */
package realname

import androidx.activity.OnBackPressedCallback
import com.meta.box.ui.realname.RealNameFragment

class BackPressCallback(
    private val fragment: RealNameFragment
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(addCallback: OnBackPressedCallback) {
        fragment.showContinueDialog(true)
    }
}
