/*
 * Observer that ignores its flag and calls applyUserInfo with null on each emission.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

class ResetInfoHandler(
    private val fragment: TelleVioFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(isReset: Boolean?) {
        fragment.applyUserInfo(null)
    }
}
