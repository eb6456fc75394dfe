/*
 * Opens a single-choice text dialog for a developer config item, filled with its options, name and
 * current selection, and routes the chosen option to SingleSelectClickHandler.
 */
package app.developer.handlers

import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.SingleSelectConfigItem
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.dialog.SimpleSelectTxtDialogFragment

class SingleSelectDialogAction(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : Function0<Unit> {
    override fun invoke() {
        // Unchecked cast: any DeveloperItem that is not a SingleSelectConfigItem throws
        // ClassCastException here.
        val singleSelectConfigItem = item as SingleSelectConfigItem
        SimpleSelectTxtDialogFragment.Builder(fragment).apply {
            selectItems = singleSelectConfigItem.selectItems
            setTitle(singleSelectConfigItem.name)
            showTitle = true
            setSelectText(singleSelectConfigItem.curSelectTxt)
            resetLeftButton()
            resetRightButton()
            setOnSelected(SingleSelectClickHandler(fragment, singleSelectConfigItem))
            show()
        }
    }
}
