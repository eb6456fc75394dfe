/*
 * Forwards each focus gain or loss of the search box to onFocusChangeListener as a boolean. With
 * no listener set, the change is ignored.
 */
package app.search

import android.view.View
import com.meta.box.ui.search.MetaSearchView

/**
 * 搜索焦点变化监听器
 * 监听搜索框获得/失去焦点
 */
class SearchFocusListener(
    private val searchView: MetaSearchView
) : View.OnFocusChangeListener {
    
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        searchView.onFocusChangeListener?.invoke(hasFocus)
    }
}
