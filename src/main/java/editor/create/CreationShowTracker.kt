/*
 * Item-show callback that records a show event for each displayed creation; position is ignored.
 */
package editor.create

import com.meta.box.data.model.editor.EditorCreationShowInfo

object CreationShowTracker :
    (EditorCreationShowInfo, Int) -> Unit {
    override fun invoke(info: EditorCreationShowInfo, position: Int) {
        info.trackShow()
    }

}
