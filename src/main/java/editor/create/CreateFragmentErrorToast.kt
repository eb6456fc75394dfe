/*
 * Shows a toast on the create fragment with the given message, or the common failure string when
 * the message is null.
 */
package editor.create

import com.meta.box.R
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.util.extension.showToast

/**
 * 错误提示处理 lambda
 */
class CreateFragmentErrorToast(private val fragment: EditorCreateFragment) :
    (String?) -> Unit {

    override fun invoke(msg: String?) {
        fragment.showToast(msg ?: fragment.getString(R.string.common_failed))
    }
}
