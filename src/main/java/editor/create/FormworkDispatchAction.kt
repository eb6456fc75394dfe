/*
 * Holds a key and formwork and passes them to whichever two-argument callback is supplied later.
 */
package editor.create

import com.meta.box.data.model.editor.FormworkList

class FormworkDispatchAction(private val key: Int, private val formwork: FormworkList.Formwork) :
    ((Int, FormworkList.Formwork) -> Unit) -> Unit {
    override fun invoke(function: (Int, FormworkList.Formwork) -> Unit) {
        function.invoke(key, formwork)
    }

}
