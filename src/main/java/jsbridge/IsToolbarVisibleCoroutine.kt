/*
 * Reports whether the fragment's tbl view is currently visible.
 */
package jsbridge

import androidx.core.view.isVisible

internal fun isToolbarVisible(helper: JsBridgeHelper): Boolean {
    return helper.fragment.binding.tbl.isVisible
}
