/*
 * Reacts to each password-set result pair. A first element of true counts as success; anything
 * else shows the second element as a toast. On success the path depends on the fragment's
 * resultCallback: when it is set, the observer toasts, pops the back stack and logs a change-toast
 * event. Otherwise it shows a success dialog and registers a listener for that dialog's result on
 * the activity's fragment manager.
 */
package accountpassword

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.pswd.AccountPasswordSetFragment
import com.meta.box.util.extension.showToast
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.util6.ToastUtil2

class AccountPasswordSetObserver(private val fragment: AccountPasswordSetFragment) : Function1<Pair<*, *>?, Unit> {
    override fun invoke(result: Pair<*, *>?) {
        result?.let {
            Logger2.printToConsole("Account-PasswordSetFragment accountPswdSetLiveData result:${it.first} message:${it.second}")
            // The pair is cast here, so first must be a Boolean and, on failure, second must be a
            // String.
            if (it.first as Boolean) {
                if (fragment.resultCallback != null) {
                    ToastUtil2.showToastRes(R.string.melderex_change_success)
                    fragment.findNavController().popBackStack()
                    EventTracker.trackWithPairs(
                        EventCatalog.EVENT_PASSWORD_CHANGE_TOAST,
                        "toast" to fragment.getString(R.string.melderex_change_success),
                        "type" to "1"
                    )
                    return
                }
                PasswordSetSuccessDialog().show(fragment.getChildFragmentManager(), "account_password_set_success_dialog")
                val activity = fragment.requireActivity()
                activity.supportFragmentManager.setFragmentResultListener(
                    "account_password_set_success_dialog",
                    activity,
                    SetResultListener(activity, fragment)
                )
            } else fragment.showToast(it.second as String)
        }
    }

}
