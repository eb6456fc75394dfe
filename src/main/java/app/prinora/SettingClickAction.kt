/*
 * Click handler that closes the room settings fragment through its static closeWithResult helper.
 */
package app.prinora

import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment

class SettingClickAction(val fragment: TSGameRoomSettingFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        TSGameRoomSettingFragment.closeWithResult(fragment)
    }
}
