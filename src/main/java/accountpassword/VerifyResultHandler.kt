/*
 * Consumes the verify-code result from an untyped observer, and the outcome depends on having a
 * signCode, not on success alone.
 */
package accountpassword

import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.account.AccountPasswordResult
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment
import com.meta.box.util.extension.showToast

/**
 * 验证码校验通过并拿到 signCode 时进入修改密码页，否则提示失败。
 */
internal class VerifyResultHandler(private val fragment: AccountPasswordChangeVerifyFragment) :
    (Any?) -> Unit {
    override fun invoke(raw: Any?) {
        // Only DataResult itself is checked, because the type argument is erased; a null or
        // another type throws here.
        val result = raw as DataResult<AccountPasswordResult?>
        // A success with a null or empty signCode counts as failure and falls through to the toast
        // branch.
        val hasSignCode = result.isSuccess &&
                !result.data?.signCode.isNullOrEmpty()
        if (hasSignCode) {
            val signCode = result.data?.signCode
            // Pops back to the account settings destination, keeping it, before adding the
            // change-password page, so pressing back there skips this verify page.
            fragment.findNavController().navigate(
                R.id.account_password_change, Bundle().apply {
                    putString("signCode", signCode)
                }, NavOptions.Builder()
                    .setPopUpTo(R.id.account_setting_fragment, false)
                    .build()
            )
        } else {
            // A null or empty server message falls back to the generic verify-failed string.
            val toastMessage = if (TextUtils.isEmpty(result.message)) {
                fragment.resources.getString(R.string.account_logoff_verify_code_failed)
            } else {
                result.message
            }
            fragment.showToast(toastMessage.orEmpty())
        }
    }
}
