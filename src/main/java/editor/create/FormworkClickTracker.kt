/*
 * Logs a formwork list item click whose listtype is the formwork's code, or an empty string when
 * the code is null. The position argument is ignored.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.FormworkList

/**
 * 点击监听（含埋点：listtype 对应 FormworkList.Formwork.formworkCode）
 */
object FormworkClickTracker : (FormworkList.Formwork, Int) -> Unit {
    override fun invoke(formwork: FormworkList.Formwork, @Suppress("UNUSED_PARAMETER") position: Int) {
        val param1 = formwork.formworkCode ?: ""
        EventTracker.trackWithPairs(
            EventCatalog.FORMWORK_LIST_ITEM_CLICK,
            "listtype" to param1
        )
    }
}
