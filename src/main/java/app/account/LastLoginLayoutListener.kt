/*
 * One-shot layout listener that sets the last-login popup's right margin after layout, so the
 * row's right width has been measured by then.
 */
package app.account

import android.view.View
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.ui.view.SettingLineView
import com.meta.box.util.extension.setMarginsPartial

class LastLoginLayoutListener(
    private val fragment: AccountSettingFragment,
    private val settingLineView: SettingLineView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first stops later layouts from applying the margin again.
        view.removeOnLayoutChangeListener(this)
        fragment.binding.clLastLoginPopup.setMarginsPartial(
            right = kotlin.jvm.internal.AppHelpers.dpToPx(9) + settingLineView.getRightWidth()
        )
    }
}
