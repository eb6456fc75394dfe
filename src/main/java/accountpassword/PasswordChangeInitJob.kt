/*
 * Must be called from a coroutine, because it suspends before opening the keyboard on the
 * new-password field.
 */
package accountpassword

import com.meta.box.util.extension.showKeyboard
import com.meta.box.ui.pswd.AccountPasswordChangeFragment
import kotlinx.coroutines.delay

suspend fun AccountPasswordChangeFragment.initPasswordChangeView() {
    delay(100) // 延迟100ms后弹出键盘
    binding.etNewPassword.showKeyboard()
}
