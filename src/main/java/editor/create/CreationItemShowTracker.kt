/*
 * Reports a creation item as shown by calling its trackShow; the position is ignored.
 */
package editor.create

import com.meta.box.data.model.editor.EditorCreationShowInfo

object CreationItemShowTracker : Function2<EditorCreationShowInfo, Int, Unit> {
    override fun invoke(item: EditorCreationShowInfo, position: Int) {
        item.trackShow()
    }
}
