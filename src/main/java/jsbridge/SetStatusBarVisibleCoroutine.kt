/*
 * Records the requested status bar visibility on the fragment and applies it to statusPlacedHolder
 * through setVisibilityAnimatedPartial.
 */
package jsbridge

import com.meta.box.util.extension.setVisibilityAnimatedPartial

internal fun setStatusBarVisibleCoroutine(helper: JsBridgeHelper, visible: Boolean) {
    helper.fragment.showStatusBar = visible
    helper.fragment.binding.statusPlacedHolder.setVisibilityAnimatedPartial(visible)
}
