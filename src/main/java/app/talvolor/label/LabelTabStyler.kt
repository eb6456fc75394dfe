/*
 * Switches the look of the hot and new tabs from a selected tag. The selected tab gets an animated
 * icon, orange text and a light background. The other tab's icon is hidden, its text is dark and
 * its background is the black-20 shape. Both branches set the same six views, so every call leaves
 * the tabs in a consistent state.
 */
package app.talvolor.label

import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class LabelTabStyler(private val fragment: LabelGameSetFragment) : Function1<Int, Unit> {
    override fun invoke(selectedTag: Int) {
        // Tag 2 highlights the new tab; any other value, including unexpected ones, highlights the
        // hot tab.
        if (selectedTag == 2) {
            fragment.binding.ivNew.setVisibilityAnimatedPartial()
            fragment.binding.ivHot.gone(true)
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this must run while it is attached.
            fragment.binding.tvNew.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_FF7210))
            fragment.binding.tvHot.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_dark_2))
            fragment.binding.bgHot.setBackgroundResource(R.drawable.shape_color_black_20_round)
            fragment.binding.bgNew.setBackgroundResource(R.drawable.shape_color_ffede5_round)
        } else {
            // Mirror of the branch above with the two tabs swapped.
            fragment.binding.ivNew.gone(true)
            fragment.binding.ivHot.setVisibilityAnimatedPartial()
            fragment.binding.tvHot.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_FF7210))
            fragment.binding.tvNew.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_dark_2))
            fragment.binding.bgHot.setBackgroundResource(R.drawable.shape_color_ffede5_round)
            fragment.binding.bgNew.setBackgroundResource(R.drawable.shape_color_black_20_round)
        }
    }
}
