/*
 * Reacts to a new last-login value: it hides the loading view, logs a login page impression, and
 * then picks which login mode the fragment shows.
 */
package app.login2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment

/** 处理登录框信息变化 */
class LoginInfoObserver(val fragment: LoginFragment) : (LoginInfoV2?) -> Unit {
    override fun invoke(info: LoginInfoV2?) {
        fragment.binding.lv.hide()
        // A colour int of 0 is fully transparent, so this clears any background on the view.
        fragment.binding.lv.setBackgroundColor(0)
        EventTracker.trackWithPairs(
            EventCatalog.LOGIN_PAGE_SHOW,
            "page_type"              to "login",
            "source"                 to fragment.navArgs.source.value,
            "gamepkg"                to fragment.getGamePackage(),
            "tips"                   to (fragment.viewModel.loginInfoLiveData.value != null).toString(),
            "quick_login"            to fragment.viewModel.hasOneKeyLogin().toString()
        )
        // The plain agreement text is built with no one-key info and assigned before setLoginType
        // runs.
        fragment.normalAgreementText = fragment.buildAgreementText(null)
        // A mode is chosen only when none is set yet; for example, null info with one-key ready
        // gives OneKey, while non-null info always gives LastLogin. An already chosen mode is
        // reapplied unchanged.
        if (fragment.viewModel.loginType == LoginType.Unknown) {
            when {
                //有上次登录则默认走上次登录
                info != null -> fragment.setLoginType(LoginType.LastLogin)
                fragment.viewModel.isReadyToLogin() -> fragment.setLoginType(LoginType.OneKey)
                else -> fragment.setLoginType(LoginType.Phone)
            }
        } else {
            fragment.setLoginType(fragment.viewModel.loginType)
        }
    }
}
