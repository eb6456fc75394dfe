/*
 * Shows a retention coupon for a game as a page. It logs a show event, fills in the icons, name,
 * amount and description, and offers claim, cancel and close actions. Claiming calls the pay
 * interactor's repository in a coroutine, logs a click with the returned coupon id, shows the
 * server message, reports success to the callback and dismisses. Cancel and close log a click with
 * types 3 and 1 and report no claim. A countdown runs only for limits under an hour, and dismiss
 * stops both the coroutines and the timer.
 */
package retention

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import app.viewbinding.CouponDialogBinding2 as CouponDialogBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.pay.RetentionCoupon
import com.meta.box.ui.gamepay.RetentionCouponResultAction
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import kotlin.jvm.internal.CommonUtils.dpToPx
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.page.BasePage

class RetentionDialog(
    private val coupon: RetentionCoupon.Coupon,
    private val gameInfo: MetaAppInfoEntity,
    private val onClaimCallback: RetentionCouponResultAction,
) : BasePage() {

    /**
     * Resolved from Koin on first use, so an unstarted Koin throws IllegalStateException only when
     * the claim button is pressed.
     */
    private val interactor: PayInteractor by lazy(InteractorProvider)
    /**
     * MainScope uses the main dispatcher, so the toast, callback and dismiss after collect run on
     * the main thread.
     */
    private val coroutineScope = MainScope()
    /**
     * Kept so a restart can cancel the previous timer and dismiss can stop it.
     */
    private var countDownTimer: RetentionCountDownTimer? = null

    override fun initView(view: View) {
        EventTracker.trackWithPairs(
            EventCatalog.RETENTION_COUPON_SHOW,
            Pair("packagename", gameInfo.packageName),
            Pair("gameid", gameInfo.id),
            Pair("voucherquota", coupon.couponAmount),
            Pair("voucher_type", coupon.couponType),
            Pair("voucherdiscount", coupon.discount),
            Pair("requestid", coupon.reqId.toString()),
        )

        CouponDialogBinding.bind(view)?.apply {
            Glide.with(view)
                .load(gameInfo.iconUrl)
                .transform(RoundedCornersTransform(dpToPx(6)))
                .into(gameIcon)

            Glide.with(view)
                .load("https://cdn.example/1676887625439_107.png")
                .placeholder(R.drawable.retention_icon_hand)
                .into(handIcon)

            // Assigning replaces all paint flags with underline alone, dropping any others such as
            // anti-aliasing.
            cancelButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            gameName.text = gameInfo.displayName
            // The amount is in hundredths, e.g. 1500 shows as 15.0.
            couponNum.text = (coupon.couponAmount.toFloat() / 100f).toString()
            description.text = coupon.couponDisplayName

            tvReceive.setClickListener {
                coroutineScope.launch {
                    interactor.metaRepository
                        .claimRetentionCoupon(coupon.couponToken)
                        .collect { couponInfo ->
                            EventTracker.trackWithPairs(
                                EventCatalog.RETENTION_COUPON_CLICK,
                                Pair("packagename", gameInfo.packageName),
                                Pair("gameid", gameInfo.id),
                                Pair("voucherquota", coupon.couponAmount),
                                Pair("voucher_type", coupon.couponType),
                                Pair("voucherdiscount", coupon.discount),
                                Pair("requestid", coupon.reqId ?: ""),
                                Pair("type", 2),
                                Pair("id", couponInfo.data?.couponId.toString()),
                            )

                            ToastUtil2.showToastIfNotEmpty(couponInfo.message)
                            // Success is reported with the returned coupon id, which is null when
                            // the response has no data.
                            onClaimCallback(true, couponInfo.data?.couponId)
                            // Dismissing cancels coroutineScope, which holds this coroutine, so
                            // collection stops at its next suspension point.
                            dismiss()
                        }
                }
            }

            // Cancel and close both report no coupon and differ only in the logged type.
            cancelButton.setClickListener {
                EventTracker.trackWithPairs(
                    EventCatalog.RETENTION_COUPON_CLICK,
                    Pair("packagename", gameInfo.packageName),
                    Pair("gameid", gameInfo.id),
                    Pair("voucherquota", coupon.couponAmount),
                    Pair("voucher_type", coupon.couponType),
                    Pair("voucherdiscount", coupon.discount),
                    Pair("requestid", coupon.reqId ?: ""),
                    Pair("type", 3),
                )

                onClaimCallback(false, null)
                dismiss()
            }

            ivClose.setClickListener {
                EventTracker.trackWithPairs(
                    EventCatalog.RETENTION_COUPON_CLICK,
                    Pair("packagename", gameInfo.packageName),
                    Pair("gameid", gameInfo.id),
                    Pair("voucherquota", coupon.couponAmount),
                    Pair("voucher_type", coupon.couponType),
                    Pair("voucherdiscount", coupon.discount),
                    Pair("requestid", coupon.reqId ?: ""),
                    Pair("type", 1),
                )

                onClaimCallback(false, null)
                dismiss()
            }

            val deadline = coupon.limitTime
            // The countdown shows only for a limit above 0 and below 3600000, e.g. 600000 shows it
            // while 0 or 3600000 hides the view.
            val isCountDownValid = deadline > 0 && deadline < 3600000L

            if (isCountDownValid) {
                tvCountDown.setVisibilityAnimatedPartial()
                // Cancels any earlier timer so two never tick on the same view.
                countDownTimer?.cancel()
                countDownTimer = RetentionCountDownTimer(deadline, this, this@RetentionDialog)
                countDownTimer?.start()
            } else {
                tvCountDown.gone(true)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_retention
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.dialog_retention
    }

    override fun onPageShown() {}

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dismiss() {
        // Stops a pending claim request and the countdown before the page closes.
        coroutineScope.cancel()
        countDownTimer?.cancel()
        super.dismiss()
    }

}
