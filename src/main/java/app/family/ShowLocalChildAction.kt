/*
 * Deferred action that shows the stored local child result and family info on the presenter,
 * animated as requested.
 */
package app.family

import com.meta.box.data.model.editor.family.LocalChildResult
import com.meta.box.data.model.editor.family.MyFamilyInfo

class ShowLocalChildAction(
    val result: LocalChildResult,
    val info: MyFamilyInfo,
    val controller: ChildCreatePresenter, val animated: Boolean
) : () -> Unit {

    override fun invoke() {
        controller.showChildResult(result, info, animated)
    }
}
