package conversation

import app.viewbinding.MelderexLimitBinding
import com.meta.box.util.extension.setClickListener

class LimitSwitchObserver(private val fragment: FriendMessageTabFragment) : (Boolean) -> Unit {

    override fun invoke(limit: Boolean) {
        // Only inflates the limit view on true. False leaves any inflated view in place.
        if (limit) {
            val binding = MelderexLimitBinding.bind(fragment.binding.melderexLimitStub.inflate())
            binding.backgroundView.setOnClickListener(DownloadClickListener(0))
            binding.btnSwitchLimit.setClickListener(MelderexToggleClickAction(fragment))
        }
    }

}
