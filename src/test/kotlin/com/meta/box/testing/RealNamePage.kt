package com.meta.box.testing

import androidx.fragment.app.FragmentActivity
import app.navigation.PkgDetailNavigator
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.realname.RealNameFragment
import org.koin.core.context.GlobalContext

/** The way to the real-name page that the real-name jobs share, from the app's start. */
object RealNamePage {
    /**
     * The app started and its protocol accepted; once the account is loaded ([before] runs with it), the real-name page
     * opened from the main screen through the app's navigator.
     */
    fun open(before: (AccountInteractor) -> Unit = {}): Triple<FragmentActivity, AccountInteractor, RealNameFragment> {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val accounts = GlobalContext.get().get<AccountInteractor>()
        AppStart.until { accounts.userInfoLiveData.value }
        before(accounts)
        PkgDetailNavigator.navigateToPkgDetail(main)
        return Triple(activity, accounts, AppStart.until { activity.shown<RealNameFragment>() })
    }
}
