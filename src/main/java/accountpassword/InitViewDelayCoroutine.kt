package accountpassword

import com.meta.box.ui.pswd.AccountPasswordSetFragment
import app.core.MetaMessageUtils
import kotlinx.coroutines.delay

/**
 * Suspends, so it must run inside a coroutine. The binding must still exist when the delay ends.
 */
class InitViewDelayCoroutine(private val fragment: AccountPasswordSetFragment) {
    suspend operator fun invoke() {
        // Let the view settle before bringing up the keyboard
        delay(100)
        MetaMessageUtils.showKeyboard(fragment.binding.etPassword)
    }
}
