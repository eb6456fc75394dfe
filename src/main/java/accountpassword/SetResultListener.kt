/*
 * Listens on the activity's fragment manager for the set-password success dialog's result and
 * ignores any other request key.
 */
package accountpassword

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.pswd.AccountPasswordSetFragment

/**
 * 设置密码成功弹窗关闭后清理监听并返回上一页。
 */
internal class SetResultListener(
    private val activity: FragmentActivity,
    private val fragment: AccountPasswordSetFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (requestKey == "account_password_set_success_dialog") {
            // Both the stored result and the listener are cleared before leaving, so neither is
            // delivered again for a later use of the same key.
            activity.supportFragmentManager.clearFragmentResult("account_password_set_success_dialog")
            activity.supportFragmentManager.clearFragmentResultListener("account_password_set_success_dialog")
            fragment.findNavController().popBackStack()
        }
    }
}
