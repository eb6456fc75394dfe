/*
 * Shows the message as a toast on the mine fragment, or the common failure string when it is null.
 */
package editor.create

import com.meta.box.R
import com.meta.box.util.extension.showToast

/**
 * 错误提示处理 lambda
 */
class ErrorToastHandler(
    private val fragment: EditorCreateMineFragment,
) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        fragment.showToast(msg ?: fragment.getString(R.string.common_failed))
    }
}
