package app.share

import android.view.View
import c4.OnItemClickListener
import z3.BaseQuickAdapter

class ShareCircleClickListener(private val fragment: ShareCircleSearchRelateFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on an empty list are ignored. Otherwise the tapped row goes to the view model's
        // result callback.
        if (adapter.data.isNullOrEmpty()) return
        fragment.viewModel.value.resultCallback(CircleInfoDispatcher(fragment.adapter.getItem(position)))
    }

}
