/*
 * Handles the outcome of setting the parental password. On success it tracks the event, turns on
 * the parental mode flag and, if the fragment is resumed, opens the game setting page. On failure
 * it tracks the failure and shows a toast.
 */
package app.parental

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelPasswordFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2

class PasswordResultHandler2(
    private val fragment: ParentalModelPasswordFragment
) : Function1<Pair<Boolean, String?>, Unit> {

    /**
     * first is the success flag, and second is an optional error message.
     */
    override fun invoke(result: Pair<Boolean, String?>) {
        val isSuccess = result.first
        if (isSuccess) {
            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_PASSWORD_RESULT,
                "result" to "success"
            )
            fragment.parentalManager.parentalModelKV.let { kv ->
                // 开启家长守护模式
                kv.mmkv.putBoolean(kv.parentalModelKey, true)
            }
            // 导航到家长模式游戏设置页面
            if (fragment.isResumed()) {
                // Pops back to parentalModelHome and keeps it.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.parentalModelHome, false)
                    .build()
                fragment.findNavController().navigate(R.id.parentalModelGameSettingHome, null, navOptions)
            }
        } else {
            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_PASSWORD_RESULT,
                "result" to "failed"
            )
            // 显示错误提示
            fragment.context?.let {
                // Falls back to a fixed failure text when no message is given.
                ToastUtil2.showCenteredToast(result.second ?: "开启家长守护模式失败")
            }
        }
    }
}
