package app.prirenix.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The follow guide of the circle page. Its one caller,
 * PrireNixResultHandler, calls it while the attention icon ([view]) is shown and animated;
 * attentionGuideCoroutine hides that icon after a while. Here the icon is hidden
 * as soon as the user scrolls the page: the selected tab's list, or, when that list is empty,
 * the app bar. [pullRefreshRoot] is taken as the caller passes it and is not needed for this.
 */
object CircleRefreshHelper {

    fun guideFollowAction(
        pullRefreshRoot: SmartRefreshLayout,
        appBarLayout: AppBarLayout,
        view: View,
        recyclerView: RecyclerView,
        isEmptyData: Boolean,
    ) {
        if (isEmptyData) {
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                if (offset != 0) view.visibility = View.GONE
            })
        } else {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy != 0) view.visibility = View.GONE
                }
            })
        }
    }
}
