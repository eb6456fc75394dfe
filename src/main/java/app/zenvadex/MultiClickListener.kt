package app.zenvadex

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import app.dialog2.SimpleListDialog
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import com.meta.box.ui.home.HomeFragmentHeaderViews
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * One listener serves two screens, and kind decides how target is cast. With 0 it must be a
 * ZenvaDexSpaceFragment, and with any other value a HomeFragmentHeaderViews. A mismatched target
 * throws ClassCastException on the first click.
 */
class MultiClickListener(
    private val target: Any,
    private val kind: Int
) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val fragment = target as ZenvaDexSpaceFragment
                val item = fragment.adapter.getItem(position)
                val downloadData = SimpleListData(fragment.getString(R.string.download))
                val deleteData = SimpleListData(fragment.getString(R.string.comment_delete))
                SimpleListDialog().apply {
                    items = mutableListOf<SimpleListData>().apply {
                        // Download is listed only when the item allows it. Delete is always
                        // listed.
                        if (item.canDownload()) add(downloadData)
                        add(deleteData)
                    }
                    onItemSelected = ZenvaDexClickHandler(downloadData, item, fragment, deleteData)
                }.show(
                    fragment.childFragmentManager,
                    "zenvaDex"
                )
            }
            else -> {
                val views = target as HomeFragmentHeaderViews
                when (view.id) {
                    // Emptying surveyHeaderFlow hides the survey. Clicks on any other child view do
                    // nothing.
                    R.id.iv_survey_close -> {
                        views.homeViewModel.surveyHeaderFlow.value = emptyList()
                    }
                }
            }
        }
    }

}
