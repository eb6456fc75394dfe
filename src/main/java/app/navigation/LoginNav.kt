/*
 * Builds argument bundles for the login, account-setting, phone-binding and logoff screens and
 * navigates to them through the calling fragment's NavController. The functions are independent of
 * each other and share no state. Both logoff destinations pop the back stack up to the
 * account-setting page without removing it, so that page stays directly beneath them.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.account.AccountSettingArgs
import app.logoff.LogoffTimeArgs
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginSource
import java.io.Serializable

/**
 * 登录 / 账号安全模块跳转工具。
 */
internal object LoginNav {

    fun openLogin(
        fragment: Fragment,
        popUpId: Int = R.id.main,
        isTs: Boolean = false,
        gameId: Long? = 0L,
        gamePackageName: String? = null,
        loginSource: LoginSource = LoginSource.OTHER,
        lastLoginInfo: LoginInfoV2? = null,
        navOptions: NavOptions? = null,
    ) {
        val bundle = Bundle()
        bundle.putString("gamePackageName", gamePackageName)
        bundle.putBoolean("isTs", isTs)
        // A null gameId is stored as 0, the same as the default.
        bundle.putLong("gameId", gameId ?: 0L)
        bundle.putInt("popUpId", popUpId)
        // A runtime type check chooses how the source is stored: as a Parcelable if LoginSource
        // implements it, otherwise as a Serializable. If it implements neither, an
        // UnsupportedOperationException is thrown before any navigation happens.
        if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java)) {
            bundle.putParcelable("source", loginSource as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                throw UnsupportedOperationException(
                    LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("source", loginSource as Serializable)
        }
        // lastLoginInfo follows the same check, but if it implements neither interface the key is
        // simply left out and nothing is thrown. A null value is stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(LoginInfoV2::class.java)) {
            bundle.putParcelable("lastLoginInfo", lastLoginInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginInfoV2::class.java)) {
            bundle.putSerializable("lastLoginInfo", lastLoginInfo as Serializable?)
        }
        fragment.findNavController().navigate(
            R.id.login,
            bundle,
            navOptions,
        )
    }

    fun openAccountSetting(
        fragment: Fragment,
        source: LoginSource = LoginSource.OTHER,
        gamePackageName: String? = null,
    ) {
        fragment.findNavController().navigate(
            R.id.account_setting_fragment,
            AccountSettingArgs(source, gamePackageName).toBundle(),
            null,
        )
    }

    fun openBindPhone(
        fragment: Fragment,
        type: String = "bind",
        source: String? = null,
        navOptions: NavOptions? = null,
    ) {
        // bundleOf keeps a null source as a null entry under "source" rather than leaving the key
        // out.
        val bundle = bundleOf(
            "type" to type,
            "source" to source,
        )
        fragment.findNavController().navigate(
            R.id.bind_phone_fragment,
            bundle,
            navOptions,
        )
    }

    /**
     * LogoffTimeArgs carries the caller's login source to the countdown screen.
     */
    fun openLogoffTimeCount(fragment: BaseFragment, source: LoginSource) {
        fragment.findNavController().navigate(
            R.id.logoff_time_count,
            LogoffTimeArgs(source = source).toBundle(),
            NavOptions.Builder()
                .setPopUpTo(R.id.account_setting_fragment, false)
                .build(),
        )
    }

    /**
     * Reuses LogoffTimeArgs with the source always set to LoginSource.OTHER, since this entry
     * point takes no source.
     */
    fun openLogoffPhoneCode(fragment: BaseFragment) {
        fragment.findNavController().navigate(
            R.id.logoff_phone_code,
            LogoffTimeArgs(source = LoginSource.OTHER).toBundle(),
            NavOptions.Builder()
                .setPopUpTo(R.id.account_setting_fragment, false)
                .build(),
        )
    }
}
