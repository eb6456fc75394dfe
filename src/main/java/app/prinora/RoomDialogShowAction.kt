/*
 * Switches the room fragment into search mode: the window and room content turn white and the room
 * background fades out. The search cover is then hidden, and the input takes focus with the soft
 * keyboard shown.
 */
package app.prinora

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.view.richeditor.utils.SoftKeyboardUtil
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class RoomDialogShowAction(
    private val fragment: TSGameRoomFragment,
) : () -> Unit {

    override fun invoke() {
        // Stops if the fragment is hidden or has no activity, because the keyboard call needs the
        // activity.
        if (!fragment.isVisible) return
        if (fragment.activity == null) return
        fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val binding = fragment.binding
        setVisibilityAnimatedPartial(binding.roomBg, false, 3)
        binding.searchCover.gone(true)
        binding.searchInput.requestFocus()
        SoftKeyboardUtil.showSoftKeyboard(fragment.activity, binding.searchInput)
        binding.roomContent.setBackgroundColor(Color.WHITE)
    }
}
