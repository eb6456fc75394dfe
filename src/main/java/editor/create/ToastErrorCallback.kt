/*
 * Shows an error message as a toast on the fragment, using the common_failed string when the
 * message is null.
 */
package editor.create

import com.meta.box.R
import com.meta.box.util.extension.showToast

class ToastErrorCallback(val fragment: EditorCreateTemplateFragment) :
    Function1<String?, Unit> {
    override fun invoke(errorMsg: String?) {
        val msg = errorMsg ?: fragment.getString(R.string.common_failed)
        fragment.showToast(msg)
    }
}
