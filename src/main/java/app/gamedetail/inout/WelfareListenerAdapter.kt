/*
 * Forwards welfare layout callbacks to the adapter's welfareActionCallback; while that callback is
 * null, each call does nothing.
 */
package app.gamedetail.inout

import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.welfare.GameWelfareLayout

class WelfareListenerAdapter(private val host: GameDetailInOutAdapter) :
    GameWelfareLayout.ActionCallback {
    override fun onWelfareClick(welfareInfo: WelfareInfo, position: Int, from: String) {
        // The incoming from value is dropped and "1" is passed instead.
        host.welfareActionCallback?.onWelfareClick(welfareInfo, position, "1")
    }

    /**
     * From is also replaced by "1".
     */
    override fun onWelfareAction(welfareInfo: WelfareInfo, position: Int, from: String) {
        host.welfareActionCallback?.onWelfareAction(welfareInfo, position, "1")
    }

    /**
     * Login requests pass through unchanged.
     */
    override fun onLoginRequired() {
        host.welfareActionCallback?.onLoginRequired()
    }
}
