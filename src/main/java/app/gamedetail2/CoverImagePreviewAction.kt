/*
 * Opens a full-screen image preview for a tapped cover item, showing only the covers that have a
 * non-empty URL.
 */
package app.gamedetail2

import com.meta.box.data.model.game.GameCoverInfo
import android.view.View
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class CoverImagePreviewAction(
    private val detailFragment: GameDetailFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The adapter position counts every item, so the start index is the number of covers with
        // a URL before it; for [cover with URL, cover with empty URL, cover with URL], tapping
        // position 2 gives index 1.
        val correctPosition = detailFragment.coverAdapter.data.take(position).count { it is GameCoverInfo && !it.url.isNullOrEmpty() }
        detailFragment.coverAdapter.data.filterIsInstance<GameCoverInfo>().filter { !it.url.isNullOrEmpty() }.map { it.url!! }
            .let { listOfUrl ->
                val array = listOfUrl.toTypedArray()
                // No preview opens when no cover has a URL.
                if (array.isNotEmpty()) {
                    ImgPreDialogFragment.show(
                        detailFragment.requireActivity(),
                        array,
                        correctPosition,
                        false
                    )
                }
            }
    }
}
