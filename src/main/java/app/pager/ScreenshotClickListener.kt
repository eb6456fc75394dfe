/*
 * Toggles one screenshot row's selection when its check icon is clicked. It flips the row's
 * position in the adapter's shared selectedPositions set, then sets the icon to match.
 */
package app.pager

import android.view.View
import app.viewbinding.ScreenshotBinding
import com.meta.box.R

class ScreenshotClickListener(
    val holder: ScreenshotAdapter.ScreenshotViewHolder,
    val adapter: ScreenshotAdapter,
    val binding: ScreenshotBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read at click time, so the holder can be reused for another row.
        val adapterPosition = holder.layoutPosition
        val selectedPositions = adapter.selectedPositions
        if (selectedPositions.contains(adapterPosition)) {
            selectedPositions.remove(adapterPosition)
        } else {
            selectedPositions.add(adapterPosition)
        }
        binding.ivCheck.setImageResource(
            if (selectedPositions.contains(adapterPosition)) {
                R.drawable.ic_share_check_checked
            } else {
                R.drawable.ic_share_check
            }
        )
    }
}
