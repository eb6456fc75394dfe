/*
 * Offers a single-choice dialog for switching the global environment when the tapped item's type
 * is ChangedGlobalEnv; any other environment item only gets a toast. The dialog lists the select
 * map's values, passes the current environment's enum name as the selected text, and hands the
 * choice to DevEnvSwitchHandler.
 */
package app.developer.handlers

import com.meta.box.data.model.DevItemType
import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.SelectEnvItem
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.dialog.SimpleSelectTxtDialogFragment
import app.util6.ToastUtil2

// Lambda handler: Environment select click
internal class EnvSelectHandler(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : () -> Unit {

    override fun invoke() {
        val selectEnv = item as SelectEnvItem

        if (selectEnv.devItemType == DevItemType.ChangedGlobalEnv) {
            val selectMap = selectEnv.selectMap
            // Convert map entries to a list of values
            val items = ArrayList<String>(selectMap.size)
            for (entry in selectMap.entries) {
                items.add(entry.value)
            }
            SimpleSelectTxtDialogFragment.Builder(fragment)
                .setSelectItems(items)
                .setTitle(selectEnv.name)
                .setShowTitle(true)
                .setSelectText(selectEnv.curEnvType.name)
                .resetLeftButton()
                .resetRightButton()
                .setOnSelected(DevEnvSwitchHandler(fragment))
                .show()
            return
        }

        ToastUtil2.showToastIfNotEmpty("不支持单独切换")
    }
}
