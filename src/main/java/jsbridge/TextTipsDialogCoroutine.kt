/*
 * Shows the page's text in a dialog titled "提示" with a single "确定" button. The left button is
 * hidden and both callbacks are empty, so the dialog only informs.
 */
package jsbridge

import com.meta.box.ui.dialog.SimpleDialogFragment

/**
 * TextTipsDialogCoroutine - 纯文本提示对话框协程
 *
 * 显示一个带“确定”按钮的提示对话框。
 */
class TextTipsDialogCoroutine(private val helper: JsBridgeHelper, private val text: String) {

    fun show() {
        val fragment = helper.fragment
        val dialog = SimpleDialogFragment.Builder(fragment).apply {
            setContent(text, true)
            setTitle("提示", true)
            setLeftButton("", showLeftBtn = false)
            setLeftCallback {}
            setRightButton("确定")
            rightCallback = {}
        }
        dialog.show()
    }
}
