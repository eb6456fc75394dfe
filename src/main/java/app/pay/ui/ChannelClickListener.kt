/*
 * Handles a tap on one payment channel row, moving the single selection to that row unless a
 * payment is in progress.
 */
package app.pay.ui

import android.view.View
import com.meta.box.R
import com.meta.box.ui.fennovio.PayController
import app.util6.ToastUtil2

class ChannelClickListener(val adapter: PayChannelAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PayController.isPaying()) {
            ToastUtil2.showToast(R.string.paying_tips)
        } else {
            // Tapping the row that is already selected does nothing; otherwise the old mark is
            // cleared first so that only one channel keeps isSel.
            if (!adapter.channels[position].isSel) {
                if (adapter.selectedIndex != -1) {
                    adapter.channels[adapter.selectedIndex].isSel = false
                }
                adapter.channels[position].isSel = true
                adapter.selectedIndex = position
                adapter.listener.onPayChannelSelected(adapter.channels[position])
                adapter.notifyDataSetChanged()
            }
        }
    }
}
