/*
 * Handles clicks on child views of a creation list row. It looks up the row's
 * EditorCreationShowInfo from the fragment's creationAdapter by position and branches on the
 * clicked view id. The edit button reports an event and opens the draft only when the item has
 * draft info. The more button opens the options dialog.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.ui.editor.create.EditorCreateFragment

class CreationItemActionListener2(private val fragment: EditorCreateFragment) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The passed adapter is not used. A position that yields no EditorCreationShowInfo ends
        // the call silently.
        val item = fragment.creationAdapter.getItem(position) as? EditorCreationShowInfo ?: return
        when (view.id) {
            R.id.tvEdit -> {
                val draft = item.draftInfo
                if (draft != null) {
                    val event = EventCatalog.DRAFT_EDIT_CLICK
                    val params = EditorCreationDialog.buildReportParams(item)
                    EventTracker.trackWithMap(event, params)
                    fragment.onClickEditGame(
                        draft,
                        newGame = false,
                        needGuide = true
                    )
                }
            }
            R.id.ivMore -> {
                fragment.showOptionsDialog(item)
            }
        }
    }
}
