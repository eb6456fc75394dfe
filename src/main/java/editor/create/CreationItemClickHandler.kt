/*
 * Opens the fragment's options dialog for the clicked row. It reads the item from
 * fragment.creationAdapter instead of the passed adapter, and does nothing when the position
 * yields no EditorCreationShowInfo.
 */
package editor.create

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.ui.editor.create.EditorCreateFragment

class CreationItemClickHandler(private val fragment: EditorCreateFragment) :
    Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.creationAdapter.getItem(position) as? EditorCreationShowInfo
        if (item == null) return
        fragment.showOptionsDialog(item)
    }
}
