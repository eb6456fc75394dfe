/*
 * Reacts to LiveData changes according to kind. Kind 0 casts the owner to the account settings
 * fragment and applies a logoff countdown once. Any other kind casts the owner to a JS bridge
 * helper and starts a native-login script load on every change.
 */
package app.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSettingFragment
import jsbridge.JsBridgeHelper
import kotlinx.coroutines.launch

class FragmentObserver(
    private val owner: LifecycleOwner,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the owner is any other type, so kind 0 must only be paired
                // with that fragment.
                val fragment = owner as AccountSettingFragment
                // The value is in seconds, and -1 marks an unset countdown. Only the first update
                // after a reset is applied; for example, 30 becomes 30000 ms. A null value fails
                // at the !!.
                val updated = value as Long?
                if (fragment.logoffCountdown == -1L) {
                    // 秒转换为毫秒
                    fragment.logoffCountdown = updated!! * 1000
                    fragment.refreshLogoffItem()
                }
            }

            else -> {
                // Other kinds need a JsBridgeHelper owner. The task is cancelled along with that
                // helper's own lifecycle.
                val helper = owner as JsBridgeHelper
                val userInfo = value as MetaUserInfo?
                helper.lifecycleScope.launch {
                    // A load is launched on every change, so repeated emissions start repeated
                    // loads.
                    helper.loadJs("nativeLogin")
                }
            }
        }
    }
}
