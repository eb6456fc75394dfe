/*
 * Forwards taps on a coupon row's receive button to the presenter by casting the adapter item at
 * the tapped position to CouponInfo and passing it to handleCouponClick; taps on other child views
 * do nothing.
 */
package coupon

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.pay.CouponInfo
import timber.log.Timber

class CouponItemClickListener(private val presenter: CouponPresenter) : com.chad.library.adapter.base.listener.OnItemChildClickListener {
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_coupon_receive -> {
                Timber.d("")
                val couponInfo = adapter.getItem(position) as CouponInfo
                presenter.handleCouponClick(couponInfo)
            }
        }
    }
}
