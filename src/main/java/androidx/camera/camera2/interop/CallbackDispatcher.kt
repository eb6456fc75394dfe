/*
 * Routes Activity Result and tab-configuration callbacks to behaviour chosen by kind, with owner
 * as the fragment each branch acts on. A QR-scan result is read from the SCAN_RESULT extra, logged
 * and shown as a toast, while tab configuration builds a styled TextView for each MyGameFragment
 * tab. Any kind not matched in a when does nothing.
 */
package androidx.camera.camera2.interop

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.mygame.MyGameFragment
import app.util6.ToastUtil2
import timber.log.Timber

// Shared callback object; kind selects which behaviour a multi-use callback runs. Kinds 8
// (DeveloperEnvFragment's QR-scan launcher) and 13 (MyGameFragment's tabs) are created; the other
// kinds stand unchanged in CallbackDispatcherUncalled.kt.
class CallbackDispatcher(val owner: Any, val kind: Int) :
    ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Acts only for kind 8; owner must be a DeveloperEnvFragment and result an ActivityResult, or
     * the casts throw ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when(kind) {
            8 -> {
                val developerEnvFragment = owner as DeveloperEnvFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    // Stays null when no Intent came back, and is then logged as null.
                    var value: String? = null
                    if (intent != null) {
                        value = intent.getStringExtra("SCAN_RESULT")
                    }
                    Timber.d("QrScan result： %s", value)
                    ToastUtil2.showToastIfNotEmpty(value)
                } else {
                    // Any result code other than RESULT_OK, a cancelled scan included, shows this
                    // fixed message.
                    ToastUtil2.showToastIfNotEmpty("qr scan error")
                }
            }
        }
    }

    /**
     * Acts only for kind 13; owner must be a MyGameFragment, or the cast throws
     * ClassCastException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when(kind) {
            13 -> {
                val myGameFragment = owner as MyGameFragment
                val customTab = TextView(myGameFragment.requireContext())
                // Positions 0 and 1 get their own titles; every other position, such as 2, gets
                // the third title.
                customTab.text = when(position) {
                    0 -> "我的游戏"
                    1 -> "历史玩过"
                    else -> "我的预约"
                }
                customTab.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                customTab.setTextColor(
                    ContextCompat.getColorStateList(
                        myGameFragment.requireContext(),
                        R.color.color_my_game_tab_text_selector
                    )
                )
                customTab.textSize = 18f
                // The tab whose position equals the fragment's selectedTabPosition starts
                // selected, such as position 1 when selectedTabPosition is 1.
                val isSelected =
                    if (position == myGameFragment.selectedTabPosition) true else false
                // MyGameFragment as an expression is its companion object, so with brings the
                // extension setTabSelectedStyle declared there into scope.
                with(MyGameFragment) { customTab.setTabSelectedStyle(isSelected) }
                tab.setCustomView(customTab)
            }
        }
    }
}
