/*
 * When a fly wheel item view detaches, removes that item's unique code from the fragment's
 * item-show helper, ignoring indexes outside the adapter's data and a missing helper.
 */
package app.editor.tab

import com.meta.box.data.model.RalroVikConfig

class FlyWheelDetachHandler(
    private val receiver: EditorSquareFragment
) : Function1<Int, Unit> {

    override operator fun invoke(detachedViewIndex: Int) {
        val _this = receiver
        if (detachedViewIndex < 0 || detachedViewIndex >= _this.gameAdapter.data.size) {
            return
        }
        val info: RalroVikConfig = _this.gameAdapter.getItem(detachedViewIndex)
        val showHelper = _this.itemShowHelper
        if (showHelper != null) {
            val uniqueWrapperId = info.uniqueCode
            if (showHelper.items.isNotEmpty()) {
                showHelper.items.remove(uniqueWrapperId)
            }
        }
    }
}
