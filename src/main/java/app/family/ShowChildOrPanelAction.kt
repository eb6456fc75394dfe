/*
 * Deferred action that picks one of two presenter views. With useLocalChild set, it shows the
 * local child result; otherwise it updates the create panel.
 */
package app.family

import com.meta.box.data.model.editor.family.LocalChildResult
import com.meta.box.data.model.editor.family.MyFamilyInfo

class ShowChildOrPanelAction(
    val useLocalChild: Boolean,
    val controller: ChildCreatePresenter,
    val result: LocalChildResult, val info: MyFamilyInfo, val value: Boolean?,
    val animated: Boolean
) : () -> Unit {

    override fun invoke() {

        if (useLocalChild) {
            // This branch always animates and ignores the animated field.
            controller.showChildResult(result, info, true)
        } else {
            controller.updateCreateView(value, animated)
        }

    }
}
