/*
 * Shows the common settings as an Epoxy list built from CommonSettingsViewModel's items by
 * SettingItemsBuilder. Each row gets a top gap, and the title bar's back button navigates up.
 * ToggleSettingView binds one ToggleSettingItem to a switch row and passes the user's changes to
 * its onToggle callback.
 */
package com.meta.box.ui.setting

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.meta.box.R
import com.meta.box.data.model.settings.SettingItem
import com.meta.box.data.model.settings.ToggleSettingItem
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.util.extension.navigateUp3
import app.ui.epoxy.simpleController
import kotlin.jvm.internal.AppHelpers
import app.viewbinding.RecyclerListBinding2
import app.viewbinding.SettingViewBinding

class CommonSettingsFragment : BaseEpoxyFragment<RecyclerListBinding2>(R.layout.fragment_common_settings) {

    val vm: CommonSettingsViewModel by fragmentViewModel()

    override fun createController(): MetaEpoxyController {
        // The controller rebuilds from CommonSettingsState.items, so changing that list in the
        // view model redraws the rows.
        return simpleController(vm, CommonSettingsState::items, build = SettingItemsBuilder(this))
    }

    override fun getRecyclerView(): EpoxyRecyclerView {
        return binding.recyclerView
    }

    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView().addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, including the first, gets a 10dp top offset.
                outRect.top = AppHelpers.dpToPx(10)
            }
        })
        binding.titleBar.setOnBackClickedListener {
            navigateUp3()
        }
    }

    override fun getPageName(): String {
        return "通用设置页面"
    }

    /**
     * Because this is a data class, two models are equal only when index, item and the onToggle
     * lambda all match, and Epoxy uses that equality to decide whether to rebind.
     */
    data class ToggleSettingView(
        private val index: Int,
        val item: ToggleSettingItem,
        val onToggle: (SettingItem, Boolean) -> Unit
    ) : ViewBindingEpoxyModel<SettingViewBinding>(R.layout.adapter_common_settings_item) {

        init {
            // The Epoxy id comes from index, so each row in one build needs a distinct index.
            id(index)
        }

        override fun bindHolder(holder: SettingViewBinding): Unit = with(holder) {
            val title = item.title
            val switchState = item.isChecked
            settingLine.apply {
                setTitle(title)
                // Removing the listener before setting the state keeps a programmatic change, or a
                // reused view, from calling onToggle for a toggle the user never made.
                getSwitch().setOnCheckedChangeListener(null)
                setSwitchState(switchState)
                // The listener is attached only after the state is set, so only later user taps
                // call onToggle with this row's item.
                getSwitch().setOnCheckedChangeListener { _, isChecked ->
                    onToggle(item, isChecked)
                }
            }
        }
    }
}
