/*
 * Handles a tap on a label. Missing or already selected labels are ignored. Otherwise it reports
 * the exposure, stores the label as gameLabel, marks only it as selected in labelsLiveData and
 * reloads online data.
 */
package app.home.game

import android.view.View
import app.tracking.LabelTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.choice.GameLabel

/**
 * 负责处理标签项的点击事件，包括状态更新和数据刷新
 */
class LabelClickHandler(
    private val fragment: HomeTabGameFragment
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val label = adapter.getItem(position) as GameLabel? ?: return
        if (label.isSelected) return

        LabelTracker.trackLabelHotExposure(
            sourceType = fragment.categoryId, rawTabInfo = fragment.tabInfo, gameLabel = label
        )

        fragment.viewModel.apply {
            this.gameLabel = label

            // Only labels whose flag changes are copied, so unchanged items keep their instances;
            // a null list becomes an empty one.
            val selectedLabels = (labelsLiveData.value ?: emptyList()).map {
                val isSelected = (label.tagId == it.tagId)
                if (isSelected == it.isSelected) it else it.copy(isSelected = isSelected)
            }
            labelsLiveData.value = selectedLabels

            requestOnlineData()
        }
    }
}
