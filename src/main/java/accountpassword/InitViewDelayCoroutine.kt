package accountpassword

import com.meta.box.ui.pswd.AccountPasswordSetFragment
import com.meta.box.util.extension.showKeyboard
import kotlinx.coroutines.delay

/**
 * Suspends, so it must run inside a coroutine. The binding must still exist when the delay ends.
 */
class InitViewDelayCoroutine(private val fragment: AccountPasswordSetFragment) {
    suspend operator fun invoke() {
        // Let the view settle before bringing up the keyboard
        delay(100)
        fragment.binding.etPassword.showKeyboard()
    }
}
