/*
 * Holds a late-initialized inner Builder whose two nullable callbacks hold the popup's dismiss
 * action and click handler.
 */
package ad.overlay

import android.view.View

class PopupBuilderHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var builder: Builder

    /**
     * 构造Popup相关信息
     * @property onDismiss Popup销毁后执行的后续逻辑
     * @property onClick Popup若需要添加点击事件,需要回调此函数
     *
     */
    inner class Builder {
        var onDismiss: (() -> Unit)? = null
        var onClick: ((Boolean, String?, View?) -> Unit)? = null

        fun onDismiss(action: () -> Unit) {
            onDismiss = action
        }
    }
}
