/*
 * One click listener serves three screens, with kind choosing the branch and the cast. Kind 11
 * clears two first-launch markers held in the settings store and shows a toast. Kind 14 switches a
 * register form's password field between masked and plain text. Every other kind runs the
 * password-change verification step, which goes to the find-password page or to phone binding and
 * then records a click event.
 */
package app.ui.click

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.login.RegisterFragment
import com.meta.box.ui.developer.MetaVerseFragment
import app.util6.ToastUtil2
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.hideKeyboard
import app.navigation.LoginNav

/**
 * The value of kind fixes the concrete type of target. A mismatched pair fails the cast with
 * ClassCastException, and any kind from 16 up, or below 0, falls to the last branch. The kinds
 * that nothing creates stand in DispatchClickListener2Uncalled.
 */
class DispatchClickListener2(val target: Any, val kind: Int ) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            11 -> {
                val fragment = target as MetaVerseFragment
                val settingTsKV =
                    fragment.settingsKv.tsKV
                // The two markers are written separately, through two reads of settingsKv.tsKV.
                settingTsKV.firstLaunchTime = ""
                val launchTsKV = fragment.settingsKv.tsKV
                launchTsKV.firstLaunchKey = ""
                ToastUtil2.showToastIfNotEmpty(
                    "【清除TS首次拉起埋点标记】:清除成功"
                )
            }
            14 -> {
                val fragment = target as RegisterFragment
                // The current transformation method decides the next one: a plain (HideReturns)
                // field becomes masked and shows the invisible eye icon, while any other method,
                // including null, becomes plain and shows the visible eye icon.
                if (fragment.binding.etPassword.transformationMethod is HideReturnsTransformationMethod) {
                    fragment.binding.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    fragment.binding.inputPasswordEyes.setImageResource(R.drawable.icon_password_invisible)
                } else {
                    fragment.binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    fragment.binding.inputPasswordEyes.setImageResource(R.drawable.icon_password_visible)
                }
                // Puts the cursor after the last character, so typing continues at the end after
                // the toggle.
                fragment.binding.etPassword.setSelection(fragment.binding.etPassword.text.toString().length)
            }
            else -> {
                val fragment = target as AccountPasswordChangeVerifyFragment
                // The keyboard is hidden before either navigation.
                fragment.binding.etPhoneCode.hideKeyboard()

                // Both a true bindPhone flag and a non-empty number are needed. When metaUserInfo
                // is null, the comparison with true fails, so the click goes to phone binding. A
                // bound user with a null or empty number also goes to phone binding.
                if (fragment.viewModel.metaUserInfo?.bindPhone == true && !TextUtils.isEmpty(
                        fragment.viewModel.metaUserInfo?.phoneNumber
                    )
                ) {
                    // A bound phone number opens the password-find page with that number
                    val phoneNumber = fragment.viewModel.metaUserInfo?.phoneNumber
                    val args = Bundle().apply {
                        putString("type", "page_phone_code")
                        putString("phoneNumber", phoneNumber)
                    }
                    // The destination gets the mode key "type" and the bound number, and no
                    // navigation options are passed.
                    fragment.findNavController().navigate(R.id.account_password_find, args, null)
                } else {
                    LoginNav.openBindPhone(fragment)
                }
                // The event is recorded after either branch, so it does not tell which page
                // opened.
                EventTracker.trackEvent(EventCatalog.ACCOUNT_PASSWORD_CHANGE_VERIFY_CLICK)
            }
        }
    }
}
