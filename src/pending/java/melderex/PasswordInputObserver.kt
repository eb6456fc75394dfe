/*
 * Watches the password text and enables submit only at exactly four characters; the cover view
 * receives the opposite flag, so it follows an incomplete entry.
 */
package melderex

import com.meta.box.ui.youthslimit.MelderexPasswordFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class PasswordInputObserver(
    private val fragment: MelderexPasswordFragment
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        val isPasswordValid = it.length == 4  
        fragment.binding.tvSubmit.setEnabled(isPasswordValid)
        fragment.binding.coverView.setVisibilityAnimatedPartial(!isPasswordValid)
    }
}
