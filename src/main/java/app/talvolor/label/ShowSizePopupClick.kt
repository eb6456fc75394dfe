/*
 * Opens a drop-down popup under the clicked view that lists the view model's size ranges. It sizes
 * the window from the number of ranges and shows it anchored to the view. It then fills the
 * popup's RecyclerView with a LabelTextAdapter whose clicks go to LabelSizeItemClickListener,
 * which receives the popup so it can dismiss it.
 */
package app.talvolor.label

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util6.PopupHelper
import com.meta.box.R
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.ui.talvolor.label.LabelTextAdapter
import com.meta.box.ui.view.NoScrollLinearLayoutManager
import kotlin.jvm.internal.AppHelpers

class ShowSizePopupClick(private val fragment: LabelGameSetFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val list = fragment.viewModel.getSizeRanges()
        fragment.let {
            val builder = PopupHelper.Builder(it.requireActivity())
            builder.helper.apply {
                layoutRes = R.layout.layout_pop_window_size
                contentView = null
                // Width is 110 dp in pixels, rounded to the nearest pixel; at density 2.75 this is
                // 302.5 + 0.5, which truncates to 303.
                val width =
                    it.requireContext().resources.displayMetrics.run {
                        (DEFAULT_WIDTH * density + 0.5f).toInt().toFloat()
                    }
                // Height has one row of dpToPx(38) per size range plus dpToPx(3) on each side, so
                // four ranges give 4 × dpToPx(38) + 2 × dpToPx(3).
                val height = list.size * AppHelpers.dpToPx(DEFAULT_ITEM_HEIGHT) + 2 * AppHelpers.dpToPx(3)
                val h = height.toFloat()
                this.width = width
                this.height = h
                focusable = true
                touchable = true
                outsideTouchable = true
            }
            builder.build().apply {
                // Gravity.RIGHT aligns the popup's right edge with the anchor's right edge, with
                // no extra offset.
                popupWindow?.showAsDropDown(v, 0, 0, Gravity.RIGHT)
                findView<RecyclerView>(R.id.recycler_view)?.run {
                    layoutManager = NoScrollLinearLayoutManager(fragment.requireContext())
                    // The ranges are fetched again for the adapter; the earlier list only sets the
                    // height.
                    val sizes = fragment.viewModel.getSizeRanges()
                    val popup = this@apply
                    val labelAdapter = LabelTextAdapter(sizes)
                    labelAdapter.setOnItemClickListener(LabelSizeItemClickListener(fragment, popup))
                    adapter = labelAdapter
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_WIDTH = 110.0f
        private const val DEFAULT_ITEM_HEIGHT = 38
    }
}
