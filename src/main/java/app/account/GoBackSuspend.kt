package app.account

import app.delegate.AppRuntime
import com.meta.box.ui.accountsetting.AccountSettingFragment

/**
 * Suspend step of going back, run with the page's source
 */
suspend fun AccountSettingFragment.goBackSuspend() {
    // Back to the game this page was opened from (called only when gamePackageName is set).
    AppRuntime.resumeApp(args.gamePackageName ?: return)
}
