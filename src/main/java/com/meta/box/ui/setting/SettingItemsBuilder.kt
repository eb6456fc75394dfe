/*
 * Fills an Epoxy controller from a list of setting items for CommonSettingsFragment. Each
 * ToggleSettingItem becomes a ToggleSettingView built with its list position and a
 * ToggleSettingLambda bound to the fragment and item; any other item type adds nothing.
 */
package com.meta.box.ui.setting

import com.meta.box.data.model.settings.SettingItem
import com.meta.box.data.model.settings.ToggleSettingItem
import com.meta.box.ui.core.views.MetaEpoxyController
import settings.ToggleSettingLambda

class SettingItemsBuilder(private val fragment: CommonSettingsFragment) : Function2<MetaEpoxyController, List<SettingItem>, Unit> {

    override fun invoke(controller: MetaEpoxyController, list: List<SettingItem>) {
        list.forEachIndexed { index, item ->
            when (item) {
                is ToggleSettingItem -> {
                    controller.add(
                        CommonSettingsFragment.ToggleSettingView(
                            index,
                            item,
                            ToggleSettingLambda(fragment, item)
                        )
                    )
                }

                else -> {}
            }
        }
    }
}
