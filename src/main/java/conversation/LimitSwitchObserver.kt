/*
 * When the limit flag is true, inflates the fragment's limit stub layout and attaches click
 * handling to its background and switch button.
 */
package conversation

import app.mgs.dialog.NoOpClickListener
import app.viewbinding.MelderexLimitBinding
import com.meta.box.util.extension.setClickListener

class LimitSwitchObserver(private val fragment: FriendMessageTabFragment) : (Boolean) -> Unit {

    override fun invoke(limit: Boolean) {
        if (limit) {
            val binding = MelderexLimitBinding.bind(fragment.binding.vsMelderexLimit.inflate())
            // Setting a listener makes the background clickable, so taps on it are consumed
            // instead of passing to views underneath.
            binding.viewBg.setOnClickListener(NoOpClickListener)
            binding.btnSwitchLimit.setClickListener(MelderexToggleClickAction(fragment))
        }
    }

}
