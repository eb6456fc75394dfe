/*
 * Click handler that clears the room search input, hides the soft keyboard and empties the search
 * results list of the game room fragment.
 */
package app.prinora

import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.view.richeditor.utils.SoftKeyboardUtil

class ClearInputClickListener(
    private val fragment: TSGameRoomFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.binding.searchInput.setText("")
        SoftKeyboardUtil.hideSoftKeyboard(fragment.activity)
        fragment.searchRoomAdapter.setList(emptyList())
    }
}
