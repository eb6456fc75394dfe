/*
 * Drives an in-app purchase page: it shows a product's name, discount text and coin prices, lets
 * the user pick a coupon, and on the pay button either opens a page for getting coins or starts
 * payment. onPageShown creates a QuameTiaPresenter, links it back through presenter.view and binds
 * the PayParams passed to the page. setPayParams binds new params and renders them through
 * onPayStart, which leaves the price lines and button text to refreshPriceViews. Payment results
 * arrive through the PayResultCallback overrides. Those overrides report to payResultListener,
 * show a result dialog, close the page and unlink presenter and listener. The lateinit text views
 * are assigned in initView, so onPayStart and refreshPriceViews must not run before it.
 */
package app.quametia

import android.app.Application
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayParams
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.fennovio.PayResultListener
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.fennovio.loading.PayLoadPage
import coupon.CouponPage
import ui.quametia.QuameTiaResultDialog
import ui.page.BasePage
import java.lang.ref.WeakReference

class QuameTiaView(private val metaApp: Application) : BasePage(), PayResultCallback {

    /**
     * Null until onPageShown runs, so every use goes through ?. and calls made earlier, such as
     * setPayParams, bind nothing.
     */
    var presenter: QuameTiaPresenter? = null
    private lateinit var tvProductName: TextView
    private lateinit var tvProductPrice: TextView
    private lateinit var tvProductOriginPrice: TextView
    private lateinit var tvPay: TextView
    private lateinit var tvDiscount: TextView

    override fun getLayoutId(): Int {
        return R.layout.view_internal_purchase
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_internal_purchase_land
    }

    override fun getWidth(): Int {
        return -1
    }

    /**
     * A new presenter is built each time the page is shown, so coupons or state from an earlier
     * presenter are not carried over.
     */
    override fun onPageShown() {
        presenter = QuameTiaPresenter(metaApp)
        presenter?.view = this

        // When no PayParams is stored under this key, the presenter is left unbound.
        val payParams = getTypedParam(PayParams::class.java, "_GAME_PAGE_DATA_") as PayParams?
        payParams?.let {
            presenter?.bindParams(it)
        }
    }

    override fun initView(container: View) {
        val iv_cancel = container.findViewById<ImageView>(R.id.cancel_button)
        iv_cancel.setClickListener {
            // A manual close reports a null error code with a fixed message, then release unlinks
            // this page.
            payResultListener?.onHelpPageClosed(presenter?.params, null, "手动关闭支付页面")
            release()
            // release clears presenter.view but not presenter itself, so the presenter's params
            // and balance can still be read for this event.
            EventTracker.trackWithMap(
                EventCatalog.INTERNAL_PURCHASE_CLICK, mapOf(
                    Pair("price", presenter?.params?.pPrice ?: ""),
                    Pair("button_price", presenter?.leCoinAmount ?: 0L),
                    Pair("status", if (presenter?.isInsufficientBalance() == true) "insufficient" else "enough"),
                    Pair("button_click", "close"),
                    Pair("game_pkg", presenter?.params?.gamePackageName ?: "")
                )
            )
        }
        tvProductName = container.findViewById(R.id.tv_product_name)
        tvProductPrice = container.findViewById(R.id.tv_product_price)
        tvProductOriginPrice = container.findViewById(R.id.tv_product_origin_price)
        tvPay = container.findViewById(R.id.tv_pay)
        tvDiscount = container.findViewById(R.id.tv_discount)
        tvPay.setClickListener {
            presenter?.let { presenter ->
                val clickValue = if (presenter.isInsufficientBalance()) {
                    val currentActivity = PayController.getCurrentActivity()
                    // The web page opens only when PayController has a current activity, and its
                    // package name is passed as gameName; "get_coin" is still tracked when there
                    // is none.
                    currentActivity?.let {
                        presenter.adFreeInteractorLazy.value.also { adFreeInteractor ->
                            adFreeInteractor.openGameWebPage(
                                activity = it,
                                gameName = it.packageName,
                                gameID = presenter.params.gameId.orEmpty(),
                                source = "from_apk_game_pay"
                            )
                        }
                    }
                    "get_coin"
                } else {
                    // Set on the presenter's params object before startPay receives it.
                    presenter.params.payChannel = 8
                    // onDismiss opens a PayLoadPage and keeps it in currentPage, where the success
                    // and failure handlers close it.
                    presenter.view?.onDismiss()

                    PayController.startPay(presenter.params, PayResultCallbackImpl(presenter))
                    "exchange"
                }
                // Status is checked again after the branch, so it reflects the balance at tracking
                // time.
                EventTracker.trackWithMap(
                    EventCatalog.INTERNAL_PURCHASE_CLICK, mapOf(
                        Pair("price", presenter.params.pPrice),
                        Pair("button_price", presenter.leCoinAmount),
                        Pair(
                            "status",
                            if (presenter.isInsufficientBalance()) "insufficient" else "enough"
                        ),
                        Pair("button_click", clickValue),
                        Pair("game_pkg", presenter.params.gamePackageName ?: ""),
                        Pair("voucherquota", presenter.params.preferentialPrice),
                        Pair("coupon_id", presenter.params.baseCouponId ?: ""),
                        Pair("instantiation_id", presenter.params.voucherId ?: "")
                    )
                )
            }
        }
        // Assigning flags replaces the paint's existing flags, so anti-alias is set again
        // alongside the strike-through.
        tvProductOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // These two views are nullable and only used through ?. in onCouponChanged.
        tvCouponValue = container.findViewById(R.id.tv_pay_coupon)
        imgCoupon = container.findViewById(R.id.img_pay_coupon)

        val ll_coupon = container.findViewById<View>(R.id.ll_coupon)
        ll_coupon.setClickListener {
            EventTracker.trackEvent(EventCatalog.COUPON_SELECT_CLICK)
            // With no presenter, the list opens with price 0, no selected id and an empty coupon
            // list.
            showCouponList(
                from = "fromInternal",
                originalPrice = presenter?.params?.pPrice ?: 0,
                selectedCoupon = selectedCoupon?.couponId ?: "",
                coupons = presenter?.coupons ?: arrayListOf(),
                isUnUse = isCouponUnused,
                callback = CouponSelectedCallback(this@QuameTiaView)
            )
            EventTracker.trackWithMap(
                EventCatalog.COUPON_LIST_SHOW,
                mapOf(
                    "coupon_num" to (presenter?.coupons?.size ?: 0)
                )
            )
        }
        // The coupon row is shown only when the toggle equals 1; any other value hides it.
        if (PandoraToggle.isOpenCoupon == 1) {
            container.findViewById<View>(R.id.ll_coupon).setVisibilityAnimatedPartial()
        } else {
            container.findViewById<View>(R.id.ll_coupon).gone(true)
        }
    }

    private fun showCouponList(
        from: String,
        originalPrice: Int,
        selectedCoupon: String,
        coupons: ArrayList<CouponInfo>,
        isUnUse: Boolean,
        callback: CouponSelectedCallback
    ) {
        // CouponPage receives these arguments as a map nested under "data" in its extra map.
        val data = hashMapOf<String, Any?>(
            "originalPrice" to originalPrice,
            "couponSelectId" to selectedCoupon,
            "receivedList" to coupons,
            "isUnUse" to isUnUse,
            "from" to from
        )
        // If no activity is available, the CouponPage is built but never shown.
        val activityRef = WeakReference(getActivity2())
        val extra = hashMapOf<String, Any?>("data" to data)
        val couponPage = CouponPage(metaApp, callback, null)
        activityRef.get()?.let {
            couponPage.show(extra, it, metaApp)
        }
    }

    /**
     * Cleared by release, onPaySuccess and onPayFailure so that later results are not forwarded
     * again; onPayCancel keeps it.
     */
    var payResultListener: PayResultListener? = null
    fun setPayParams(payParams: PayParams) {
        presenter?.bindParams(payParams)
        // Writes the presenter's preferential price back onto the caller's object, or 0F when
        // there is no presenter, before rendering.
        payParams.preferentialPrice = presenter?.params?.preferentialPrice ?: 0F
        onPayStart(payParams)
    }


    private var tvCouponValue: TextView? = null
    private var imgCoupon: ImageView? = null
    private var selectedCoupon: CouponInfo? = null
    /**
     * Passed to the coupon list as isUnUse.
     */
    var isCouponUnused = false
    override fun onCouponChanged(coupon: CouponInfo?, couponText: String?) {
        selectedCoupon = coupon
        // The colour follows the presenter's preferential price, not the coupon argument: 5f gives
        // the highlighted colour and _sel icon, while null or 0f gives grey and the plain icon.
        val realPrice = presenter?.params?.preferentialPrice
        tvCouponValue?.text = couponText
        if (realPrice != null && realPrice != 0f) {
            tvCouponValue?.setTextColor(ContextCompat.getColor(metaApp, R.color.color_ff7210))
            imgCoupon?.setImageResource(R.drawable.icon_coupon_next_sel)
        } else {
            tvCouponValue?.setTextColor(ContextCompat.getColor(metaApp, R.color.color_999999))
            imgCoupon?.setImageResource(R.drawable.icon_coupon_next)
        }
    }

    override fun onPayStart(params: PayParams) {
        tvProductName.text = params.purchasePayParams?.discountResult?.productName ?: ""
        // A missing or blank discount text hides the discount label.
        if (params.purchasePayParams?.discountResult?.discountText.isNullOrBlank()) {
            tvDiscount.gone(true)
        } else {
            tvDiscount.setVisibilityAnimatedPartial()
            tvDiscount.text = params.purchasePayParams?.discountResult?.discountText ?: ""
        }

        refreshPriceViews(params)
    }

    fun refreshPriceViews(params: PayParams) {
        // 未选中券
        if (params.realPrice == params.pPrice) {
            // Server-supplied texts are shown as is, and the struck-through line appears only when
            // originalPriceText is not blank.
            val originPriceText =
                params.purchasePayParams?.discountResult?.originalPriceText ?: ""
            tvProductOriginPrice.text = originPriceText
            tvProductPrice.text = params.purchasePayParams?.discountResult?.totalPriceText ?: ""
            tvProductOriginPrice.setVisibilityAnimatedPartial(
                !params.purchasePayParams?.discountResult?.originalPriceText.isNullOrBlank()
            )
        } else {// 选中券
            // With no presenter the rate falls back to 0 for every coin amount below.
            val finalPrice =
                params.getProductLeCoinAmount(presenter?.leCoinRate ?: 0)
            // The server's original price text is preferred; otherwise it is formatted from the
            // computed original coin amount.
            if (!params.purchasePayParams?.discountResult?.originalPriceText.isNullOrBlank()) {
                tvProductOriginPrice.text =
                    params.purchasePayParams?.discountResult?.originalPriceText ?: ""
            } else {
                tvProductOriginPrice.text =
                    metaApp.getString(
                        R.string.pay_pay_lecoin_origin_amount,
                        params.getProductOriginLeCoinAmount(presenter?.leCoinRate ?: 0).toString()
                    )
            }
            tvProductPrice.text =
                metaApp.getString(R.string.pay_pay_lecoin_amount, finalPrice.toString())
            // With a coupon applied the original price line is always shown.
            tvProductOriginPrice.setVisibilityAnimatedPartial()
        }
        // The button shows either the not-enough text or the coin amount to pay, again at the
        // presenter's rate.
        if (presenter?.isInsufficientBalance() == true) {
            tvPay.text = metaApp.getString(R.string.internal_purchase_not_enough)
        } else {
            tvPay.text =
                metaApp.getString(
                    R.string.pay_pay_lecoin_text,
                    params.getLeCoinAmount(presenter?.leCoinRate ?: 0).toString()
                )
        }
    }

    /**
     * Replaced on each onDismiss and closed when a success or failure result arrives.
     */
    private var currentPage: PayLoadPage? = null
    /**
     * Despite its name, this opens the loading page rather than closing anything.
     */
    override fun onDismiss() {
        currentPage = PayLoadPage(metaApp)
        val activityRef = WeakReference(getActivity2())
        val extra = hashMapOf<String, Any?>("_GAME_PAGE_DATA_" to 3000L)
        val page = currentPage ?: throw NullPointerException("page must be not null")
        // The loading page is shown only while an activity is still available.
        activityRef.get()?.let {
            page.show(extra, it, metaApp)
        }
    }

    override fun onPayFailure(params: PayParams?, errorCode: Int?, errorMsg: String?) {
        // Order matters: the listener hears the failure first, then the result dialog shows the
        // error text, or the product name when the text is blank.
        payResultListener?.onHelpPageClosed(params, errorCode, errorMsg)
        sendPayResult(if (errorMsg.isNullOrBlank()) params?.pName else errorMsg, false)
        dismiss()
        // Unlinking presenter and listener after dismiss stops further callbacks from reaching
        // this closed page.
        presenter?.view = null
        payResultListener = null
        currentPage?.dismiss()
    }

    /**
     * Same order as failure: notify the listener, show the dialog with the product name, close and
     * unlink, then close the loading page.
     */
    override fun onPaySuccess(params: PayParams?) {
        payResultListener?.onHelpPaySucceeded(params)
        sendPayResult(params?.pName, true)
        dismiss()
        presenter?.view = null
        payResultListener = null
        currentPage?.dismiss()
    }

    /**
     * Cancellation is only forwarded; the page stays open and keeps its presenter and listener.
     */
    override fun onPayCancel(params: PayParams) {
        payResultListener?.onPayCancelled(params)
    }

    /**
     * The dialog receives the result flag and product name as a map nested under
     * "_GAME_PAGE_DATA_" and is shown only if an activity is available.
     */
    private fun sendPayResult(productName: String?, result: Boolean) {
        val resultDialog = QuameTiaResultDialog(metaApp)
        val activityRef = WeakReference(getActivity2())
        activityRef.get()?.let {
            resultDialog.show(
                hashMapOf<String, Any?>(
                    "_GAME_PAGE_DATA_" to hashMapOf<String, Any?>(
                        "result" to result,
                        "productName" to productName
                    )
                ),
                it,
                metaApp
            )
        }
    }

    /**
     * Closes the page and unlinks presenter.view and the listener, but leaves currentPage and the
     * presenter reference in place.
     */
    private fun release() {
        dismiss()
        presenter?.view = null
        payResultListener = null
    }
}
