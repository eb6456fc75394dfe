/*
 * Turns the keyboard search action into a search by sending the trimmed query to onSearchListener
 * with true.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meta.box.ui.search.MetaSearchView

/**
 * 搜索编辑动作监听器
 * 处理键盘搜索按钮点击事件
 */
class SearchEditorActionListener(
    private val searchView: MetaSearchView
) : TextView.OnEditorActionListener {
    
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only IME_ACTION_SEARCH is consumed, by returning true. Other actions return false so the
        // editor handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = searchView.binding.editQuery.text.toString().trim().toString()
            searchView.onSearchListener?.invoke(query, true)
            return true
        }
        return false
    }
}
