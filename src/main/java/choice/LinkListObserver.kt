/*
 * Updates the header's link area from an emitted list inside a view-lifecycle coroutine, and does
 * nothing when headerBinding is null.
 */
package choice

import app.choice2.LinkHeadAdapter
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.choice.ChoiceLinkInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.launch

/**
 * 根据链接列表更新头部的链接区域。
 */
class LinkListObserver(private val fragment: ChoiceHomeFragment) : Function1<List<ChoiceLinkInfo>?, Unit> {
    override fun invoke(list: List<ChoiceLinkInfo>?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val binding = fragment.headerBinding ?: return@launch
            if (list.isNullOrEmpty()) {
                binding.linkHost.gone(true)
            } else {
                // A non-empty list makes the link area visible. It is then handed to the lazily
                // created adapter, which must be a LinkHeadAdapter, as a fresh mutable copy.
                binding.linkHost.setVisibilityAnimatedPartial()
                (fragment.gameAdapterLazy.value as LinkHeadAdapter).setNewData(list.toMutableList())
            }
        }
    }
}
