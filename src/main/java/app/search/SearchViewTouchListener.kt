/*
 * Fires onSearchClickListener when a touch starts on the search box.
 */
package app.search

import android.view.MotionEvent
import android.view.View
import com.meta.box.ui.search.MetaSearchView

/**
 * 搜索框触摸监听器
 * 按下搜索框时触发搜索点击事件
 */
class SearchViewTouchListener(
    private val searchView: MetaSearchView
) : View.OnTouchListener {
    
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            searchView.onSearchClickListener?.invoke()
        }
        // Only ACTION_DOWN triggers the callback, once per gesture. Returning false leaves the
        // touch unconsumed, so the view still handles it, for example by taking focus.
        return false
    }
}
