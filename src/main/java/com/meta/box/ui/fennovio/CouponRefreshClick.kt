package com.meta.box.ui.fennovio

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.pay.PayParams
import kotlinx.coroutines.launch

/**
 * Fetches the coupon list again; the panel follows the view model's coupon list.
 */
class CouponRefreshClick(
    private val owner: LifecycleOwner,
    private val viewModel: () -> AssistFennoVioViewModel,
    private val payParams: PayParams
) : (View) -> Unit {

    constructor(fragment: AssistFennoVioFragment, payParams: PayParams) :
            this(fragment, { fragment.viewModel }, payParams)

    constructor(payParams: PayParams, fragment: AssistFennoVioPurchaseFragment) :
            this(fragment, { fragment.getPayViewModel() }, payParams)

    override fun invoke(view: View) {
        owner.lifecycleScope.launch {
            viewModel().getCoupon(payParams)
        }
    }
}
