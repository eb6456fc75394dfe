/*
 * Handles a choice from a cloud save's action list. Each outcome logs the same click event with
 * the save's file mark and id, plus an action code. The first item starts a download animation
 * and, 700 ms later, caches the save's cover. The second deletes the save through the view model,
 * and a null choice is only logged.
 */
package app.zenvadex

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.editor.EditorZenvaDex
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZenvaDexClickHandler(
    private val actionOneItem: SimpleListData,
    private val save: EditorZenvaDex,
    private val fragment: ZenvaDexSpaceFragment,
    private val actionTwoItem: SimpleListData
) : (SimpleListData?) -> Unit {
    override fun invoke(data: SimpleListData?) {
        // The items are matched with equals. A non-null choice equal to neither item logs nothing
        // and does nothing.
        if (data == actionOneItem) {
            EventTracker.trackWithPairs(
                EventCatalog.CLOUD_SAVE_CLICK,
                Pair("fileid", save.fileSourceMark),
                Pair("cloudid", save.id),
                Pair("action", "1")
            )
            fragment.showStartDownloadAnim(save)
            // The delayed cover caching runs in the view lifecycle scope, so it is dropped if the
            // view is destroyed within the 700 ms.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(700)
                fragment.cacheSaveCover(save)
            }
        } else if (data == actionTwoItem) {
            EventTracker.trackWithPairs(
                EventCatalog.CLOUD_SAVE_CLICK,
                Pair("fileid", save.fileSourceMark),
                Pair("cloudid", save.id),
                Pair("action", "2")
            )
            fragment.viewModel.deleteZenvaDex(save.id, save)
        } else if (data == null) {
            EventTracker.trackWithPairs(
                EventCatalog.CLOUD_SAVE_CLICK,
                Pair("fileid", save.fileSourceMark),
                Pair("cloudid", save.id),
                Pair("action", "3")
            )
        }
    }
}
