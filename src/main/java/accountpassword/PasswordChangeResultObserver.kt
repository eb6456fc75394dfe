/*
 * Reacts to a password-change result pair, where the first value is success and the second is an
 * optional message; a null pair is ignored entirely.
 */
package accountpassword

import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.pswd.AccountPasswordChangeFragment
import com.meta.box.util.extension.showToast
import timber.log.Timber

/**
 * 处理修改密码结果：成功返回上一页，失败提示消息，并上报结果。
 */
internal class PasswordChangeResultObserver(private val fragment: AccountPasswordChangeFragment) :
    (Pair<Boolean, String?>?) -> Unit {
    override fun invoke(result: Pair<Boolean, String?>?) {
        if (result != null) {
            Timber.d("Account-PasswordChangeFragment accountPswdChangeLiveData result:${result.first} message:${result.second}")
            if (result.first) {
                fragment.findNavController().popBackStack()
            } else {
                // A failure that has no message shows an empty toast.
                fragment.showToast(result.second.orEmpty())
            }
            // Reported for both outcomes, with the message as "toast" and a fixed type value; a
            // null pair reports nothing.
            EventTracker.trackEvent(
                EventCatalog.ACCOUNT_PASSWORD_CHANGE_RESULT,
                "toast" to result.second,
                "type" to "2"
            )
        }
    }
}
