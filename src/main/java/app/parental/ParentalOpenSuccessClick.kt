/*
 * Done-button handler: tracks the click, shows a centered success toast only if parental mode is
 * open, then always navigates up.
 */
package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelSettingHomeFragment

/**
 * 儿童模式设置首页，完成按钮点击事件
 */
class ParentalOpenSuccessClickEvent(private val fragment: ParentalModelSettingHomeFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.PARENTAL_OPEN_SUCCESS_CLICK)
        val webKV = fragment.metaMMKV.parentalModelKV
        // The context check keeps getString from running on a fragment that is no longer attached.
        if (webKV.isParentalModelOpen() && fragment.context != null) {
            ToastUtil2.showCenteredToast(fragment.getString(R.string.parental_open_parental_model_success))
        }
        fragment.findNavController().navigateUp()
    }
}
