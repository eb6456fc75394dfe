/*
 * Observer that moves the fragment's view pager to the page in the pair's second value, but only
 * when the first value is true.
 */
package editor.create

import com.meta.box.ui.editor.create.EditorCreateV2Fragment

class TabSyncObserver(private val fragment: EditorCreateV2Fragment) : (Pair<Boolean, Number>) -> Unit {

    override fun invoke(pair: Pair<Boolean, Number>) {
        if (pair.first) {
            fragment.binding.viewPager.apply {
                // currentItem is set only when it differs, and a value such as 2.7 is truncated to
                // page 2.
                if (currentItem != pair.second.toInt()) {
                    currentItem = pair.second.toInt()
                }
            }
        }
    }
}
