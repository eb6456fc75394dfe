/*
 * Keeps the search view in step with the query. Raw changes go to onTextChangingListener. After
 * each change, the trimmed text enables the search button, shows the clear icon and is passed to
 * onTextChangedListener.
 */
package app.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.meta.box.ui.search.MetaSearchView

/**
 * 搜索文本变化监听器
 * 处理文本变化和清除按钮显示
 */
class SearchTextWatcher(
    private val searchView: MetaSearchView
) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do here
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        searchView.onTextChangingListener?.invoke(s, start, before, count)
    }
    
    override fun afterTextChanged(s: Editable?) {
        // The text is read from editQuery rather than s and is trimmed. A query of spaces alone
        // counts as empty: the button is disabled, the clear icon is gone and "" is passed on.
        val query = searchView.binding.editQuery.text.toString().trim().toString()
        val isEmpty = TextUtils.isEmpty(query)
        
        searchView.binding.tvSearch.isEnabled = !isEmpty
        searchView.binding.clearImage.visibility = if (isEmpty) View.GONE else View.VISIBLE
        searchView.onTextChangedListener?.invoke(query)
    }
}
