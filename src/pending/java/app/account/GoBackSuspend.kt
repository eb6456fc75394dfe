package app.account

import app.delegate.AppRuntime
import com.meta.box.ui.accountsetting.AccountSettingFragment

/**
 * Suspend step of going back, run with the page's source
 */
suspend fun AccountSettingFragment.goBackSuspend() {
    // Back handling depends on the source this page was opened with.
    AppRuntime.handleGoBack(args.source)
}
