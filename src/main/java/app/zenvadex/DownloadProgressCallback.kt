/*
 * Reports download progress for one save to the fragment as a percentage, never marked complete.
 */
package app.zenvadex

import com.meta.box.data.model.editor.EditorZenvaDex
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment

class DownloadProgressCallback(
    private val fragment: ZenvaDexSpaceFragment,
    private val save: EditorZenvaDex
) : (Long, Long) -> Unit {

    override fun invoke(total: Long, current: Long) {
        fragment.updateDraftInfo(
            save.id,
            current.toFloat() / total * 100,
            false,
            null
        )
    }

}
