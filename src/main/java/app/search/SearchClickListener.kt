/*
 * Passes the trimmed query to onSearchListener with false, where the keyboard path passes true.
 * Without a listener, the click does nothing.
 */
package app.search

import android.view.View
import com.meta.box.ui.search.MetaSearchView

/**
 * 搜索按钮点击监听器
 * 处理搜索图标和搜索文本点击
 */
class SearchClickListener(
    private val searchView: MetaSearchView
) : Function1<View, Unit> {
    
    override fun invoke(v: View) {
        val query = searchView.binding.editQuery.text.toString().trim().toString()
        searchView.onSearchListener?.invoke(query, false)
    }
}
