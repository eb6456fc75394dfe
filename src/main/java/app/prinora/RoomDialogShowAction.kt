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
        val f2 = fragment
        // Skip when hidden or detached; the keyboard call below needs an activity.
        if (!f2.isVisible) return
        if (f2.activity == null) return
        f2.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val binding = f2.binding
        setVisibilityAnimatedPartial(binding.roomBg, false, 3)
        binding.searchCover.gone(true)
        // Focus comes first because the soft keyboard attaches to the focused input.
        binding.searchInput.requestFocus()
        SoftKeyboardUtil.showSoftKeyboard(f2.activity, binding.searchInput)
        binding.roomContent.setBackgroundColor(Color.WHITE)
    }
}
