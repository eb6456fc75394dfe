/*
 * Handles a click on the parental-password screen by hiding the keyboard and then branching on the
 * fragment's current page type, which it both reads and writes. On the new-password page it saves
 * the typed password in the fragment and moves to the verify page. On the verify page it compares
 * the retyped password with that saved one, then either asks the view model to open parental mode
 * or clears the input for another try. The new-password step must run first, because verification
 * reads the inputPassword it stores.
 */
package app.parental

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.hideKeyboard
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelPasswordFragment
import com.meta.box.ui.parental.PswdStatus

/**
 * ParentalPasswordClickHandler - 家长密码点击处理器
 * 
 * 此类负责处理家长密码界面的点击事件
 * 主要功能：
 * 1. 处理家长密码的新建、验证和开启
 * 2. 管理密码界面的状态切换
 * 3. 处理关闭和开启家长模式的操作
 */
@Suppress("unused")
class ParentalPasswordClickHandler(
    private val fragment: ParentalModelPasswordFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.binding.passwordLayout.hideKeyboard()
        // Any page type other than these three hits the empty else branch, so the click does
        // nothing beyond hiding the keyboard.
        when (fragment.currentPageType) {
            PswdStatus.OPEN_NEW_PSWD -> {
                // The page type is changed before updateViewsForPageType so that the refresh draws
                // the verify page.
                fragment.currentPageType = PswdStatus.OPEN_VERIFY_PSWD
                fragment.inputPassword = fragment.binding.passwordLayout.password
                fragment.updateViewsForPageType()
                EventTracker.trackWithPairs(
                    EventCatalog.PARENTAL_PASSWORD_STEP,
                    Pair("step", "new")
                )
            }
            PswdStatus.OPEN_VERIFY_PSWD -> {
                EventTracker.trackWithPairs(
                    EventCatalog.PARENTAL_PASSWORD_STEP,
                    Pair("step", "verify")
                )
                // Worked case: typing 1234 and then 1234 opens parental mode with 1234, while
                // typing 1234 and then 1243 takes the false branch.
                when (fragment.inputPassword == fragment.binding.passwordLayout.password) {
                    true -> {
                        fragment.viewModel.openParentalModel(password = fragment.inputPassword)
                    }

                    false -> {
                        // The context check skips only the toast when the fragment is detached;
                        // the input is still cleared and the error event is still tracked.
                        if (fragment.context != null) {
                            ToastUtil2.showCenteredToast(
                                fragment.getString(R.string.melderex_password_diff)
                            )
                        }
                        fragment.binding.passwordLayout.clearInput()
                        fragment.binding.passwordLayout.requestInputFocus()
                        EventTracker.trackWithMap(EventCatalog.PARENTAL_PASSWORD_ERROR, null)
                    }
                }
            }
            PswdStatus.CLOSE_PSWD -> {
                // Closing reuses the close button's own click listener, so both paths run the same
                // code.
                fragment.binding.btnClose.performClick()
            }
            else -> {}
        }
    }
}
