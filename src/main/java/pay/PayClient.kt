package pay

import com.meta.box.data.model.pay.PayResultEntity

/**
 * One pay channel. BasePayClient keys its clients by [type] (the backend's pay channel), hands the
 * chosen one the order's [params] and an [owner], then gives it the order reply in [onPayResult].
 * A client reports through owner: onCancel once the third party has been started (the pay page
 * then shows the help-pay page or waits for the result), onSuccess or onError when the outcome is
 * known.
 */
abstract class PayClient<T>(val type: Int) {
    var params: T? = null
    var owner: PayCallback<T>? = null

    abstract fun onPayResult(result: PayResultEntity)
}
