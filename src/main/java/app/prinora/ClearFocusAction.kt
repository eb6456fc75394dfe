/*
 * Clears focus from the room fragment's search input whenever invoked, ignoring the integer
 * argument.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment

class ClearFocusAction(val fragment: TSGameRoomFragment) : (Int) -> Unit {
    override fun invoke(v: Int) {
        fragment.binding.searchInput.clearFocus()
    }
}
