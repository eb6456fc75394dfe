package coupon

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.pay.CouponInfo

class CouponItemClickListener(private val presenter: CouponPresenter) : c4.a_2 {
    override fun a(adapter: z3.h_2<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_coupon_receive -> {
                oy.a_2.a.a("")
                val couponInfo = adapter.getItem(position) as CouponInfo
                presenter.handleCouponClick(couponInfo)
            }
        }
    }
}
