/*
 * Runs a room search when the keyboard's search action fires. Returning false leaves the text
 * view's default handling in place for every action.
 */
package app.prinora

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomEditorActionListener(
    private val fragment: TSGameRoomFragment,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) fragment.searchRoom()
        return false
    }
}
