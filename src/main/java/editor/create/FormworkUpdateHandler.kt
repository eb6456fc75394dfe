/*
 * Rebinds a single template row with payload 1 when the formwork at that index is still the same
 * object the adapter holds.
 */
package editor.create

import com.meta.box.data.model.editor.FormworkList

class FormworkUpdateHandler(
    val fragment: EditorCreateTemplateFragment
) : (Int, FormworkList.Formwork) -> Unit {

    override fun invoke(index: Int, formwork: FormworkList.Formwork) {
        fragment.adapter.also {
            val item = it.getItemOrNull(index)
            // The identity check drops updates whose list was replaced or whose index no longer
            // points at this formwork.
            if (item == null || item !== formwork) {
                return
            }
            // One is added when hasHeaderLayout() returns true, so index 3 becomes position 4.
            val position = index + if (it.hasHeaderLayout()) 1 else 0
            it.notifyItemChanged(
                position, 1
            )
        }
    }

}
