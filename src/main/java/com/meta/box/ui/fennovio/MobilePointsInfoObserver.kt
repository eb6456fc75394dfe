package com.meta.box.ui.fennovio

import com.meta.box.data.model.pay.mobile.MobilePointsInfo

/**
 * Passes the mobile points balance to the pay page. The balance row is shown only for an
 * authorized account; a missing or unparsable balance counts as 0.
 */
class MobilePointsInfoObserver(
    private val presenter: PayStateHolder
) : (MobilePointsInfo?) -> Unit {

    override fun invoke(info: MobilePointsInfo?) {
        val points = info?.points?.toLongOrNull() ?: 0L
        presenter.viewCall.updateLeCoinBalance(points, info?.isAuthorized() == true)
    }
}
