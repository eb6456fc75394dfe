package editor.create

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.meta.box.ui.editor.create.EditorCreateFragment

/** Loads the next page of the template row. */
class TemplateLoadMoreListener(private val fragment: EditorCreateFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.loadMoreTemplate()
    }
}
