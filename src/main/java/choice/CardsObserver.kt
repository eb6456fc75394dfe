/*
 * Forwards each emitted link list to updateLinkList in a coroutine tied to the fragment's view
 * lifecycle, with null replaced by an empty list.
 */
package choice

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.choice.ChoiceLinkInfo
import kotlinx.coroutines.launch

/**
 * 收到列表后，在视图生命周期作用域中启动 LinkListCoroutine。
 */
class CardsObserver(private val fragment: ChoiceHomeFragment) : Function1<List<ChoiceLinkInfo>?, Unit> {
    override fun invoke(list: List<ChoiceLinkInfo>?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { updateLinkList(fragment, list.orEmpty()) }
    }
}
