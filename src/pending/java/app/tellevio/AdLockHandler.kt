/*
 * Observer that logs the incoming nullable flag, then recomputes the locked state using that flag
 * and the current member list value.
 */
package app.tellevio

import logging.Logger2
import com.meta.box.ui.community.homepage.TelleVioFragment

class AdLockHandler(
    private val fragment: TelleVioFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        Logger2.log("ad_lock %s", value)
        fragment.updateLockedState(value, fragment.viewModel.memberListData.value)
    }
}
