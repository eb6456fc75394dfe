package editor.create

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.meta.box.ui.editor.create.EditorCreateFragment

/** Loads the next page of the creation list. */
class CreationLoadMoreListener(private val fragment: EditorCreateFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.loadMoreCreationList()
    }
}
