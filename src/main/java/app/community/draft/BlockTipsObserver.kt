/*
 * Turns a (selected index, block list) pair into the state of the block picker on the post screen.
 * If the list is empty, the picker is hidden. Otherwise the picker is filled and, at most once per
 * stored flag, a tip popup is shown next to it. If the list is not yet laid out, showing the popup
 * is handed to PopupAnchorLayoutListener. The pair normally comes from ForumBlockListCollector,
 * whose -1 index means no block should be preselected.
 */
package app.community.draft

import android.view.Gravity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.community.Block
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class BlockTipsObserver(private val fragment: PublishPostFragment) : (Pair<Int, List<Block>?>) -> Unit {

    override fun invoke(it: Pair<Int, List<Block>?>) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val id = it.first
            val list = it.second
            // -1 leaves the adapter's current selection untouched; any other value is assumed to
            // be a valid index into the list that comes with it.
            if (id != -1) {
                fragment.blockAdapter.selectedIndex = id
                fragment.blockAdapter.hasSelection = true
            }
            // Both a null data result and an empty list collapse the picker, so the popup logic
            // below never runs for them.
            if (list.isNullOrEmpty()) {
                fragment.binding.viewBlock.gone(true)
                fragment.binding.rvBlock.gone(true)
            } else {
                fragment.binding.viewBlock.setVisibilityAnimatedPartial()
                fragment.binding.rvBlock.setVisibilityAnimatedPartial()
                fragment.blockAdapter.setList(list)
                // "post_block_tips" defaults to true, so the tip is pending until the flag is
                // written as false below.
                val state = fragment.metaKV.miscKv.mmkv.getBoolean("post_block_tips", true)
                if (state) {
                    // Before layout, rvBlock.height is 0 and the offset below would be wrong, so
                    // the popup waits for a layout pass.
                    if (ViewCompat.isLaidOut(fragment.binding.rvBlock) && !fragment.binding.rvBlock.isLayoutRequested) {
                        // Offsets are 16dp / 12dp converted to pixels
                        fragment.blockPopup.showAsDropDown(
                            fragment.binding.rvBlock,
                            (fragment.requireContext().resources.displayMetrics.density * 16.0f + 0.5f).toInt(),
                            -(fragment.binding.rvBlock.height + fragment.popupHeight -
                                    (fragment.requireContext().resources.displayMetrics.density * 12.0f + 0.5f).toInt()),
                            Gravity.TOP
                        )
                    } else {
                        // PopupAnchorLayoutListener is given the fragment and shows the popup
                        // after layout, so this branch needs no offset math of its own.
                        fragment.binding.rvBlock.addOnLayoutChangeListener(
                            PopupAnchorLayoutListener(fragment)
                        )
                    }
                    // Written in both branches, so the tip counts as shown even when the popup is
                    // deferred.
                    fragment.metaKV.miscKv.mmkv.putBoolean("post_block_tips", false)
                }
            }
        }
    }
}
