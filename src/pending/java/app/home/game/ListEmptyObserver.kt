/*
 * Reacts to the label list. For a non-empty list it reveals the label RecyclerView with
 * setVisibilityAnimatedPartial and submits the labels to the tab adapter, bound to the view
 * lifecycle.
 */
package app.home.game

import com.meta.box.data.model.choice.GameLabel
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

/**
 * 负责处理标签空状态变化观察，控制标签 RecyclerView 的显示/隐藏
 */
internal class ListEmptyObserver(
    private val fragment: HomeTabGameFragment
) : (List<GameLabel>) -> Unit {

    override fun invoke(labelList: List<GameLabel>) {
        val isListEmpty = labelList.isEmpty()
        
        if (isListEmpty) {
            // 空数据时隐藏
            fragment.binding.recyclerViewLabel.setVisibleOrGone(true)
        } else {
            // 有数据时显示 RecyclerView
            fragment.binding.recyclerViewLabel.setVisibilityAnimatedPartial()
            (fragment.tabAdapter.value as LabelTabAdapter).submitWithLifecycle(
                owner = fragment.viewLifecycleOwner.lifecycle,
                data = labelList
            )
        }
    }
}
