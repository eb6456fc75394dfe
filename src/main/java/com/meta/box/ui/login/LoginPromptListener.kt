/*
 * Handles a fragment result about the last login: if the bundle asks for the old account, login
 * opens with OLD_ACCOUNT_PROMPT and the saved LoginInfoV2, and the optional callback then gets
 * that choice.
 */
package com.meta.box.ui.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginSource
import app.navigation.LoginNav

class LoginPromptListener(
    fragment: Fragment,
    loginInfo: LoginInfoV2,
    callback: ((Boolean) -> Unit)?
) : (String, Bundle) -> Unit {

    private val fragment: Fragment = fragment
    private val loginInfo: LoginInfoV2 = loginInfo
    private val callback: ((Boolean) -> Unit)? = callback

    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so no login screen opens and the callback receives false.
        val nextOldAccount = bundle.getBoolean("LastLoginDialog")
        if (nextOldAccount) {
            LoginNav.openLogin(
                fragment = fragment,
                loginSource = LoginSource.OLD_ACCOUNT_PROMPT,
                lastLoginInfo = loginInfo
            )
        }
        callback?.invoke(nextOldAccount)
    }
}
