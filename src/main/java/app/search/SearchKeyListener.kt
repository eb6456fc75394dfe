/*
 * Calls onClearListener whenever the delete key reports a key event.
 */
package app.search

import android.view.KeyEvent
import android.view.View
import com.meta.box.ui.search.MetaSearchView

/**
 * 搜索键盘监听器
 * 按下删除键时触发清除回调
 */
class SearchKeyListener(
    private val searchView: MetaSearchView
) : View.OnKeyListener {
    
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The key action is not checked, so both press and release invoke the callback. Returning
        // false lets the editor still delete the character.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            searchView.onClearListener?.invoke()
        }
        return false
    }
}
