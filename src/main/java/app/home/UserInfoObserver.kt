/*
 * Applies each user info update to the HomeFragment and ignores null. It shows the real-name tip
 * and records its show event only when no ID card is bound. It always records the binding status
 * as 1 or 0.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import logging.Logger2

internal class UserInfoObserver(private val fragment: HomeFragment) : Function1<MetaUserInfo?, Unit> {
    override fun invoke(userInfo: MetaUserInfo?) {
        // No user info yet: nothing to show.
        val it = userInfo ?: return
        fragment.binding.realNameTipWrapper.setVisibilityAnimatedPartial(!it.bindIdCard)
        if (!it.bindIdCard) {
            EventTracker.trackEvent(EventCatalog.REAL_NAME_TIP_SHOW)
        }
        EventTracker.trackEvent(EventCatalog.REAL_NAME_STATUS, "status" to (if (it.bindIdCard) "1" else "0"))
        Logger2.tree.i("lastuuid == ${fragment.source}, it.uuid = ${it.uuid}")
        // A uuid that differs from the one stored in source launches FloatingBallCoroutine in the
        // view model scope and then stores the new uuid, so later updates for the same user skip
        // this step.
        if (it.uuid != fragment.source) {
            Logger2.tree.i("账号切换了")
            fragment.homeViewModel.apply {
                viewModelScope.launch {
                    FloatingBallCoroutine(this@apply)
                }
            }
            fragment.source = it.uuid
        }
    }
}
