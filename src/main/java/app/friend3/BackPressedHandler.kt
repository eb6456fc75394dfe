package app.friend3

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.im.friendapply.FriendApplyFragment
import logging.Logger2

/**
 * Handles back presses on the friend-apply screen by navigating up. If navigation throws, the
 * exception is caught and the hosting activity is finished instead.
 */
class BackPressedHandler(
    private val fragment: FriendApplyFragment,
) : Function1<OnBackPressedCallback, Unit>{
    override fun invoke(p1: OnBackPressedCallback) {
        kotlin.runCatching {
            Logger2.log("")
            fragment.findNavController().navigateUp()
        }.onFailure {
            fragment.requireActivity().finish()
        }
    }
}
