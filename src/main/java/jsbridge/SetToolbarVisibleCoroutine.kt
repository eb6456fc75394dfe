/*
 * Stores the toolbar visibility on the fragment, then shows or hides tbl from that stored value.
 */
package jsbridge

import androidx.core.view.isVisible

internal fun setToolbarVisibleCoroutine(helper: JsBridgeHelper, visible: Boolean) {
    helper.fragment.titleBarVisible = visible
    helper.fragment.binding.tbl.isVisible = helper.fragment.titleBarVisible
}
