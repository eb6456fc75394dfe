/*
 * Sends the typed password according to fragment.currentPageType, either to close parental mode or
 * to change game limits, and tracks a separate event for each; any other page type clicks
 * btnNextStep.
 */
package app.parental

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.parental.ParentalModelPasswordFragment
import com.meta.box.ui.parental.PswdStatus

/**
 * 按当前页面类型提交输入的密码
 */
class ParentalPasswordClickListener(
    private val fragment: ParentalModelPasswordFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        val pageType = fragment.currentPageType
        // For other page types no event is logged here; the click does whatever btnNextStep's own
        // listener does.
        when (pageType) {
            PswdStatus.CLOSE_PSWD -> {
                EventTracker.trackEvent(EventCatalog.PARENTAL_CLOSE_PSWD_SUBMIT)
                fragment.viewModel.closeParentalModel(fragment.binding.passwordLayout.password)
            }
            PswdStatus.CHANGE_GAME_LIMIT -> {
                EventTracker.trackEvent(EventCatalog.PARENTAL_GAME_LIMIT_PSWD_SUBMIT)
                // inputChanged is raised before the password goes to inputPassword.
                fragment.inputChanged = true
                fragment.viewModel.inputPassword(fragment.binding.passwordLayout.password)

            }
            else -> fragment.binding.btnNextStep.performClick()
        }
    }
}
