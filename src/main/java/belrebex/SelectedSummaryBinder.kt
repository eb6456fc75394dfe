/*
 * Writes the selected count and total size into the summary label, or clears the label when the
 * count is zero.
 */
package belrebex

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.ui.space.StorageSpaceClearFragment
import formatting.SizeFormatter
import app.util6.SpannableHelper

class SelectedSummaryBinder(private val fragment: StorageSpaceClearFragment) :
    Function1<Pair<Int, Long>, Unit> {
    override fun invoke(pair: Pair<Int, Long>) {
        fragment.binding.tvSelectedInfo.apply {
            val (selectedCount, totalSel) = pair
            // A zero count blanks the label whatever the size value is.
            text = if (selectedCount != 0) {
                val size = SizeFormatter.formatSize(totalSel)
                val builder = SpannableHelper()
                builder.appendText("已选$selectedCount, 共")

                // Empty formatter output falls back to "0M", as in the cache label.
                builder.appendText(if (TextUtils.isEmpty(size)) "0M" else size)

                builder.appendColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.color_FF7210)
                )
                // The helper's accumulated builder becomes the label text.
                builder.builder
            } else ""
        }
    }
}
