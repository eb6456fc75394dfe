/*
 * Forwards a tapped circle to the search fragment's view model result callback on the main thread.
 */
package app.share

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ShareCircleClickListener(private val fragment: ShareCircleSearchRelateFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on an empty list are ignored, so getItem is never reached without data.
        if (adapter.data.isNullOrEmpty()) return
        fragment.viewModel.value.resultCallback.runOnMainThread(CircleInfoDispatcher(fragment.adapter.getItem(position)))
    }

}
