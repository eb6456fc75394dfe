/*
 * Bind-click handler for a game card inside a formwork row: it reports the formwork at the invoked
 * position together with the game at the position captured at construction.
 */
package editor.create

import app.ui.base.ViewBindingHolder
import app.viewbinding.VideoCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.editor.FormworkList

class FormworkGameBindAction(
    private val adapter: FormworkAdapter,
    private val position: Int,
    private val adapter2:
    BaseQuickAdapter<FormworkList.FormworkGame, ViewBindingHolder<VideoCardBinding>>
) : (position: Int) -> Unit {
    override fun invoke(position: Int) {
        this.adapter.listener.bindGame(
            this.adapter.getItem(position),
            this.adapter2.getItem(this.position)
        )
    }

}
