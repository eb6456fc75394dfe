/*
 * Runs the main in-game payment page. When shown, it builds a PayStateHolder, gives it the pay
 * parameters and remote config values, and registers itself as the holder's view callback. It then
 * redraws the price, pay channels, coupons, give-le-coin countdown, mobile points and the ValviRex
 * add-on whenever the holder calls back. Several callbacks write to lateinit views that only
 * initView assigns. The pay button routes by the selected channel number to a confirm dialog, a
 * game web page, a phone-binding dialog or presenter.startPay. Child pages report back through
 * callback objects that hold this page, and dismiss and onDestroy stop the timers, the points
 * observer and the presenter's scope.
 */
package com.meta.box.ui.fennovio

import com.meta.box.util.extension.setGradientTextColor

import android.app.Application
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import app.analytics.EventCatalog
import app.bindphone.BindPhoneDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.ValviRexInfo
import com.meta.box.data.model.pay.mobile.MobilePointsInfo
import com.meta.box.data.model.pay.GiveLeCoinInfo
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.RetentionCoupon
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.view.MaxHeightRecyclerView
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.pandora.data.entity.Event
import coupon.CouponPage
import com.meta.box.ui.gamepay.CouponCountdownTimer
import com.meta.box.ui.gamepay.RetentionCouponResultAction
import app.metaverse.HelpPayPage
import ui.fennovio.KeepPayDialog
import kotlin.math.ceil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import fenvivex.FenviVexDialog
import app.fennovio.loading.PayLoadPage
import logging.Logger2
import app.util6.DisplayUtil2
import ui.page.BasePage
import ui.page.PageManager
import app.pay.ui.PayChannelAdapter
import retention.RetentionDialog
import app.util6.SpannableHelper
import app.util6.ToastUtil2
import app.util6.formatVersion

/**
 * Acts both as the page and as the AssistFennoVioCallbacks view that PayStateHolder drives through
 * presenter.viewCall. metaApp is used for string and color lookups and is handed to every page
 * shown through PageManager.
 */
class MainPayPage(val metaApp: Application) : BasePage(), AssistFennoVioCallbacks {

    /**
     * Null until onPageShown creates it. Every click handler and callback reads it with ?. or
     * returns early, so events that arrive before the page is shown do nothing.
     */
    var presenter: PayStateHolder? = null

    /**
     * Channel number chosen in showCoupons from the entry flagged isSel, or 0 when no entry is
     * selected. refreshPayParams and the pay click branch on it, with 32 and 69 taking their own
     * paths and other values falling through to startPay.
     */
    var payChannel = 0

    /**
     * Set by showCouponDialog and passed to CouponPage as couponSelectId, so the coupon list opens
     * with the current choice marked.
     */
    var selectedCoupon: CouponInfo? = null

    //外部回调
    var payCallback: PayResultListener? = null
    /**
     * Holds the loading page created in hideLoading, so showAssistPay and showPayDialog can
     * dismiss it before dismissing this page.
     */
    var thirdPayPage: PayLoadPage? = null

    //支付方式
    var channelRecycler: MaxHeightRecyclerView? = null
    var channelAdapter: PayChannelAdapter? = null

    var rlDlgMain: RelativeLayout? = null

    lateinit var llPaymentTip: LinearLayout
    lateinit var tvPaymentTips: TextView

    var rlPay: RelativeLayout? = null
    var tvPay: TextView? = null
    var tvProductName: TextView? = null
    var tvProductPrice: TextView? = null
    var tvProductOriginPrice: TextView? = null

    //赠送乐币
    var llLecoinGive: RelativeLayout? = null
    var tvLecoinGive: TextView? = null
    var imgGiveLeCoin: ImageView? = null
    var tvLecoinGiveFinish: TextView? = null
    var tvGiveTime: TextView? = null
    /**
     * Replaced on each showGiveLeCoin call after the previous one is cancelled, and cancelled
     * again in dismiss.
     */
    var giveLeCoinTimer: GiveLeCoinCountDownTimer? = null

    var cancelButton: View? = null

    // coupon ui
    var llGarteVia: View? = null

    var tvCountDown: TextView? = null
    /**
     * Only one countdown runs at a time: showCouponDialog cancels the existing one before starting
     * a new one, and dismiss cancels it as well.
     */
    var couponCountDownTimer: CouponCountdownTimer? = null

    /**
     * Shown instead of rlDlgMain while coupons are enabled. showRetentionCoupon swaps them back.
     */
    var loadingView: View? = null

    var tvCouponTip: TextView? = null
    var tvPayCoupon: TextView? = null
    var imgPayCoupon: ImageView? = null

    var couponPage: CouponPage? = null
    /**
     * Passed unchanged to CouponPage as isUnUse when the coupon entry is clicked.
     */
    var isUnUse = false

    // mobile point ui
    var tvMobilePoints: TextView? = null
    /**
     * Kept so dismiss can remove the same instance that onPageShown registered with
     * observeForever.
     */
    var mobilePointsObserver: Observer<MobilePointsInfo>? = null

    /**
     * Accessing any of these lateinit views before initView assigns them throws
     * UninitializedPropertyAccessException. showValviRex and refreshPayParams touch them without
     * null checks.
     */
    lateinit var viewValviRex: View
    lateinit var clValviRex: ConstraintLayout
    lateinit var valviRexPrice: TextView
    lateinit var valviRexOriginPrice: TextView
    lateinit var valviRexDiscount: TextView
    lateinit var valviRexMemberTime: TextView
    lateinit var valviRexSel: RelativeLayout
    lateinit var valviRexButton: ImageView
    lateinit var valviRexPrivilege: TextView
    lateinit var valviRexType: TextView

    /**
     * Exposes payChannel to the presenter and to this class's own branches. It is the single
     * source of the selected channel.
     */
    override fun getSelectedPayChannel(): Int = payChannel

    /**
     * Sets up the presenter in a fixed order. It receives the page data, the current ValviRex info
     * and this page as viewCall before any loading call, so results can reach the view and read
     * the parameters.
     */
    override fun onPageShown() {
        val presenter = PayStateHolder(metaApp)
        this.presenter = presenter
        // Reads the PayParams placed under the _GAME_PAGE_DATA_ key. It may be null, and the
        // presenter then works with null payParams.
        val payParams = getTypedParam(PayParams::class.java, "_GAME_PAGE_DATA_") as PayParams?
        // 支付渠道 ui
        channelRecycler?.setLayoutManager(LinearLayoutManager(getActivity2(), LinearLayoutManager.HORIZONTAL, false))
        presenter.payParams = payParams
        presenter.valviRexInfo = presenter.couponInteractor.valviRexInfoLive.value
        presenter.viewCall = this
        val value = presenter.kfInteractor.publicConfigs.value
        // Config entries are matched by numeric id. When the list is missing or empty, only a
        // PAY_ERROR event is tracked, and pollIntervalMs and mobilePointRate keep their existing
        // values.
        if (value != null && value.isNotEmpty()) {
            val item = value.firstOrNull { it.id == 1333 }
            if (item != null) {
                try {
                    // A value that toInt cannot parse is reported as PAY_ERROR with the exception
                    // message, leaving pollIntervalMs unchanged.
                    presenter.pollIntervalMs = item.value.toInt()
                } catch (e: Exception) {
                    EventTracker.trackWithPairs(EventCatalog.PAY_ERROR, "reason" to "T台解析exception" + e.message)
                }
            } else {
                EventTracker.trackWithPairs(EventCatalog.PAY_ERROR, "reason" to "T台获取为null")
            }
            val mobilePointRate = value.firstOrNull { it.id == 3001 }
            if (mobilePointRate != null) {
                try {
                    presenter.mobilePointRate = mobilePointRate.value.toInt()
                    Logger2.i("T台获取移动积分兑换比例成功")
                } catch (e: Exception) {
                    Logger2.i("T台获取移动积分兑换比例失败$e")
                }
            }
            // The rate is copied into payParams here, inside the non-empty branch only, so with
            // empty config payParams keeps its own mobilePointRate.
            presenter.payParams?.mobilePointRate = presenter.mobilePointRate
        } else {
            EventTracker.trackWithPairs(EventCatalog.PAY_ERROR, "reason" to "T台为空")
        }

        presenter.applyValviRexInfo()
        // leCoinRate comes from pollIntervalMs, the value parsed from config id 1333 above. It is
        // assigned after applyValviRexInfo.
        presenter.payParams?.leCoinRate = presenter.pollIntervalMs

        presenter.loadPayChannels(metaApp, null)
        presenter.loadGiveLeCoinNumber(getSelectedPayChannel())
        // With coupons on, the page-show event is left to the coupon and retention path. Otherwise
        // it is reported here immediately with no request id.
        if (PandoraToggle.isOpenCoupon == 1) {
            presenter.refreshCouponList(true)
            // getRetention is a suspending call on the presenter's scope, so cancelling that scope
            // in onDestroy also stops it.
            presenter.scope.launch {
                presenter.getRetention(payParams, this@MainPayPage)
            }
        } else {
            reportPayEvent(payParams, null, EventCatalog.PAY_PAGE_SHOW)
        }
        presenter.scope.launch {
            helpPayMessageFormatCoroutine(presenter)
        }
        // Only guide modes 1 and 2 read config ids 117 and 118. A missing entry falls back to 3
        // for both refreshRetries and payRetries.
        if (PandoraToggle.isGarteViaGuideShow in listOf(1, 2)) {
            // T台获取首次充值相关数据
            val configs = presenter.kfInteractor.publicConfigs.value
            if (configs != null && configs.isNotEmpty()) {
                val garteViaRefresh = configs.firstOrNull { it.id == 117 }
                val garteViaRetain = configs.firstOrNull { it.id == 118 }
                presenter.refreshRetries = garteViaRefresh?.value?.toInt() ?: 3
                presenter.payRetries = garteViaRetain?.value?.toInt() ?: 3
            }
            // 首充引导
            setPayButtonEnabled(presenter.isCouponRefreshing())
        }
        // 积分支付
        if (presenter.mobilePointsSupported) {
            // The web view is opened before the observer is attached, so points results are
            // delivered to an observer that is already registered or about to be.
            presenter.mobilePointsInteractor.openMobilePointWebView()
            val mobilePointsObserver = MobilePointsInfoObserver(presenter)
            // observeForever is not bound to a lifecycle, so this observer keeps receiving updates
            // until dismiss removes it.
            this.mobilePointsObserver = Observer<MobilePointsInfo> { mobilePointsObserver(it) }
                .also { presenter.mobilePointsInteractor.mobilePointsInfo.observeForever(it) }
        }
        // Draws the add-on block from the info taken earlier, after applyValviRexInfo has run. A
        // null info hides it.
        showValviRex(presenter.valviRexInfo)
    }

    override fun getLayoutId() = R.layout.view_main_pay

    override fun getLandscapeLayoutId() = R.layout.view_main_pay_land

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Binds every view used by the callbacks and wires the click handlers. With coupons enabled it
     * also hides the main panel behind the loading view until showRetentionCoupon reveals it.
     */
    override fun initView(view: View) {

        rlDlgMain = view.findViewById(R.id.ll_dlg_main)

        rlPay = view.findViewById(R.id.tv_game_pay)
        tvProductName = view.findViewById(R.id.tv_product_name)
        tvProductPrice = view.findViewById(R.id.tv_product_price)
        tvProductOriginPrice = view.findViewById(R.id.tv_product_origin_price)
        // Replaces the paint flags outright with strike-through and anti-alias, unlike the
        // ValviRex origin price below, which ORs onto the existing flags.
        tvProductOriginPrice?.paint?.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        tvPay = view.findViewById(R.id.tv_pay)
        tvCountDown = view.findViewById(R.id.tv_count_down)
        channelRecycler = view.findViewById(R.id.ry_channel)
        tvMobilePoints = view.findViewById(R.id.tv_mobile_points)
        tvCouponTip = view.findViewById(R.id.tv_coupon_tip)
        loadingView = view.findViewById(R.id.pb)
        llLecoinGive = view.findViewById(R.id.ll_lecoin_give)
        tvLecoinGive = view.findViewById(R.id.tv_lecoin_give)
        imgGiveLeCoin = view.findViewById(R.id.img_give_le_coin)
        tvGiveTime = view.findViewById(R.id.tv_give_time)
        tvLecoinGiveFinish = view.findViewById(R.id.tv_lecoin_give_finish)
        cancelButton = view.findViewById(R.id.cancel_button)
        llPaymentTip = view.findViewById(R.id.ll_payment_tips)
        tvPaymentTips = view.findViewById(R.id.tv_payment_tips)
        valviRexButton = view.findViewById(R.id.img_extra_buy_sel)
        valviRexSel = view.findViewById(R.id.rl_sel)
        valviRexMemberTime = view.findViewById(R.id.extra_buy_member_time)
        valviRexPrivilege = view.findViewById(R.id.tv_extra_buy_privilege)
        valviRexType = view.findViewById(R.id.tv_extra_buy_name)
        valviRexDiscount = view.findViewById(R.id.extra_buy_discount)
        viewValviRex = view.findViewById(R.id.view_extra_buy)

        valviRexPrice = view.findViewById(R.id.tv_extra_buy_price)
        valviRexOriginPrice = view.findViewById(R.id.tv_extra_buy_origin_price)
        clValviRex = view.findViewById(R.id.cl_extra_buy)

        valviRexOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or valviRexOriginPrice.paintFlags
        view.findViewById<View>(R.id.tv_extra_buy_change)
            .setClickListener(ValviRexMemberClickListener(this))
        view.findViewById<View>(R.id.tv_extra_buy_agree)
            .setClickListener(ValviRexWebJumpClickListener(this))
        valviRexSel.setClickListener(SelectToggleClickListener(this))

        // 支付渠道 ui
        channelAdapter = PayChannelAdapter(metaApp, PayChannelSelectHandler(this), getActivity2()?.let { DisplayUtil2.isTablet(it) } ?: true)
        channelRecycler?.setAdapter(channelAdapter)

        // 游戏图标
        val ivAppIcon = view.findViewById<ImageView>(R.id.iv_app_icon)
        // Loads the launcher icon of the activity's own application and has Glide round its
        // corners by dp(12). With no activity, d is null and Glide gets a null model.
        MainScope().launch {
            val context = getActivity2()
            val d = context?.applicationInfo?.loadIcon(context.packageManager)
            ivAppIcon?.let { Glide.with(it).load(d).transform(RoundedCorners(dp(12))).into(it) }
        }

        // Default close behaviour opens KeepPayDialog sized to the main panel's measured size.
        // showRetentionCoupon may later replace this listener.
        cancelButton?.setClickListener {
            PageManager.with(getActivity2()).show(
                KeepPayDialog(rlDlgMain?.measuredWidth, rlDlgMain?.measuredHeight, PayPageCallbackImpl(this)),
                metaApp
            )
        }

        // Writes the selected channel into payParams first, so both the report and the pay call
        // see it, then tracks PAY_BUTTON_CLICK, then acts by channel.
        rlPay?.setClickListener {
            val presenter = presenter ?: return@setClickListener
            presenter.payParams?.payChannel = getSelectedPayChannel()
            val reportParams = HashMap<String, Any?>(
                mapOf(
                    "pay_order_id" to (presenter.payParams?.cpOrderId ?: ""),
                    "pkgName" to (presenter.payParams?.gamePackageName ?: ""),
                    "rechargeQuota" to (presenter.payParams?.pPrice ?: ""),
                    "channel" to (presenter.payParams?.payChannel ?: ""),
                    "voucherquota" to (presenter.payParams?.preferentialPrice ?: ""),
                    "coupon_id" to (presenter.payParams?.baseCouponId ?: ""),
                    "instantiation_id" to (presenter.payParams?.voucherId ?: ""),
                    "requestid" to (presenter.payParams?.reqId ?: ""),
                    "gameid" to (presenter.payParams?.gameId ?: ""),
                    "show_categoryid" to presenter.resIdBean.categoryID
                )
            )
            // Optional report keys are added only when their toggles are on, so absent keys mean
            // the feature is off rather than false.
            if (PandoraToggle.isGarteViaGuideShow in listOf(1, 2)) {
                reportParams["first_charge"] = if (presenter.isCouponRefreshing()) "yes" else "no"
            }
            if (PandoraToggle.isOpenGiveLeCoin) {
                reportParams["le_coins_number"] = presenter.payParams?.giveLeCoinInfo?.count ?: 0L
            }
            if (PandoraToggle.isPaymentRemind) {
                reportParams["payment_remind"] = !presenter.payParams?.payChannelList?.tips.isNullOrBlank()
            }
            // For channel 32 the click reports balances and the required amount. It marks
            // determination_of_le_coin "1" only when the balance covers the amount and is
            // positive: balance 500 and amount 300 give "1", balance 0 and amount 0 give "0".
            if (getSelectedPayChannel() == 32) {
                val balance = presenter.payParams?.leCoinBalance ?: 0L
                val amount = presenter.payParams?.getLeCoinAmount(presenter.pollIntervalMs) ?: 0L
                reportParams["remaining_le_coins_new"] = presenter.payParams?.leCoinBalance ?: 0L
                reportParams["remaining_le_coin_account_new"] = presenter.payParams?.leCoinBalanceAccount ?: 0L
                reportParams["remaining_gift_account_new"] = presenter.payParams?.leCoinGiftAccount ?: 0L
                reportParams["leprice"] = amount
                if (balance >= amount && balance > 0) {
                    reportParams["determination_of_le_coin"] = "1"
                } else {
                    reportParams["determination_of_le_coin"] = "0"
                }
            }

            val valviRex = presenter.payParams?.valviRexInfo
            if (valviRex != null) {
                // Looks up the chosen good among valviRex.goods by goodId. When none matches, both
                // prices report as 0 while membergrade still carries the goodId.
                val good = valviRex.goods.firstOrNull { it.goodId == valviRex.goodId }
                reportParams["membergrade"] = valviRex.goodId ?: ""
                reportParams["memberprice_old"] = good?.originPrice ?: 0
                reportParams["memberprice"] = good?.price ?: 0
            }
            reportParams["style"] = if (presenter.payParams?.valviRexInfo == null) "0" else "1"
            EventTracker.trackWithMap(EventCatalog.PAY_BUTTON_CLICK, reportParams)
            // Repeats the balance test after reporting. A sufficient balance opens the confirm
            // dialog from updateTimeLeft. Otherwise payCloseHandled is set and the game web page
            // is opened from the current activity, if any.
            if (getSelectedPayChannel() == 32) {
                val balance = presenter.payParams?.leCoinBalance ?: 0L
                val amount = presenter.payParams?.getLeCoinAmount(presenter.pollIntervalMs) ?: 0L
                if (balance >= amount && balance > 0) {
                    updateTimeLeft(balance, amount)
                } else {
                    PayController.payCloseHandled.set(true)

                    val act = PayController.getCurrentActivity()
                    if (act != null) {
                        presenter.gameInteractor.openGameWebPage(act, act.packageName, presenter.payParams?.gameId.orEmpty(), "from_apk_game_pay")
                    }
                }
            } else if (getSelectedPayChannel() == 69) {
                refreshCoupons()
            } else {
                presenter.startPay(null)
            }
        }

        tvPayCoupon = view.findViewById(R.id.tv_pay_coupon)
        imgPayCoupon = view.findViewById(R.id.img_pay_coupon)

        // Opens CouponPage with the price, the current selection and both coupon lists, falling
        // back to empty lists when the presenter is null. It then reports how many received
        // coupons exist.
        view.findViewById<View>(R.id.ll_coupon).setClickListener {
            EventTracker.trackEvent(EventCatalog.COUPON_ENTRY_CLICK)
            val params = HashMap<String, Any?>()
            params["originalPrice"] = presenter?.payParams?.pPrice ?: 0
            params["couponSelectId"] = selectedCoupon?.couponId ?: ""
            params["receivedList"] = presenter?.receivedCoupons ?: ArrayList<CouponInfo>()
            params["unReceivedList"] = presenter?.unreceivedCoupons ?: ArrayList<CouponInfo>()
            params["isUnUse"] = isUnUse
            params["from"] = "fromMain"
            couponPage = CouponPage(
                metaApp,
                CouponPageCallback(this),
                rlDlgMain?.measuredHeight
            )
            PageManager.with(getActivity2()).putParam(params, "data").show(couponPage, metaApp)
            val couponNum = presenter?.receivedCoupons?.size ?: 0
            EventTracker.trackWithMap(EventCatalog.COUPON_ENTRY_SHOW, mapOf("coupon_num" to couponNum))
        }

        // Coupon visibility is decided once at bind time from the toggle. The coupon row is hidden
        // when coupons are off.
        if (PandoraToggle.isOpenCoupon != 1) {
            view.findViewById<View>(R.id.ll_coupon).gone(true)
        } else {
            view.findViewById<View>(R.id.ll_coupon).setVisibilityAnimatedPartial()
        }
        if (PandoraToggle.isOpenCoupon == 1) {
            rlDlgMain?.gone(true)
            loadingView?.setVisibilityAnimatedPartial()
        }
    }

    /**
     * Copies only the le-coin amount and balance from the incoming params into the presenter's
     * existing params, then redraws from those presenter params.
     */
    fun updateLeCoin(params: PayParams) {
        presenter?.payParams?.setLeCoinAmount(params.getLeCoinAmount())
        presenter?.payParams?.setLeCoinBalance(params.leCoinBalanceData)
        refreshPayParams(presenter?.payParams)
    }

    /**
     * Overrides BasePage.dismiss, so every path that closes the page, including showAssistPay and
     * showPayDialog, stops the timers and observer first.
     */
    override fun dismiss() {
        // Both timers are stopped and the points observer removed before dismissal, so no tick or
        // points update runs after the page is gone.
        giveLeCoinTimer?.cancel()
        couponCountDownTimer?.cancel()
        mobilePointsObserver?.let { presenter?.mobilePointsInteractor?.mobilePointsInfo?.removeObserver(it) }
        super.dismiss()
    }

    // Called by the close callbacks: dismisses the page and ends the presenter's coroutines.
    fun onDestroy() {
        // Dismisses before cancelling the scope, so the view cleanup in dismiss runs even though
        // pending presenter coroutines are then cancelled.
        dismiss()
        presenter?.scope?.cancel()
    }

    /**
     * Swaps the check icon, the privilege drawable and its text color together, so the three
     * always show the same selection state.
     */
    fun updateValviRexSelect(isSel: Boolean) {
        val context = metaApp
        if (isSel) {
            valviRexButton.setImageResource(R.drawable.icon_coupon_sel)
            valviRexPrivilege.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_extra_buy_sel), null, null, null)
            valviRexPrivilege.setTextColor(ContextCompat.getColor(context, R.color.color_D38A05))
        } else {
            valviRexButton.setImageResource(R.drawable.icon_coupon_unsel)
            valviRexPrivilege.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_extra_buy_unsel), null, null, null)
            valviRexPrivilege.setTextColor(ContextCompat.getColor(context, R.color.black_40))
        }
    }

    /**
     * 更新赠送乐币ui展示
     */
    fun updateGiveLeCoinView(
        content: String,
        isEnable: Boolean,
        isExpired: Boolean,
    ) {
        // isEnable drives both the selected state of the row and the text color. isExpired
        // separately chooses whether the finished text or the content text is visible.
        llLecoinGive?.isSelected = isEnable
        imgGiveLeCoin?.isSelected = isEnable
        tvLecoinGive?.text = content
        if (isExpired) {
            tvLecoinGiveFinish?.setVisibilityAnimatedPartial()
            tvLecoinGive?.gone(true)
        } else {
            tvLecoinGiveFinish?.gone(true)
            tvLecoinGive?.setVisibilityAnimatedPartial()
        }
        val context = metaApp
        if (isEnable) {
            tvLecoinGive?.setTextColor(ContextCompat.getColor(context, R.color.color_FF4A4F))
        } else {
            tvLecoinGive?.setTextColor(ContextCompat.getColor(context, R.color.gray_99))
        }
    }

    /**
     * Forwards to payCallback, closes the loading page and this page, then clears payCallback so a
     * later call cannot notify the listener again.
     */
    override fun showAssistPay(params: PayParams?, channelId: Int?, msg: String?) {
        payCallback?.onHelpPageClosed(params, channelId, msg)
        thirdPayPage?.dismiss()
        dismiss()
        payCallback = null
    }

    /**
     * Same teardown as showAssistPay, but reports success through onHelpPaySucceeded.
     */
    override fun showPayDialog(params: PayParams?) {
        payCallback?.onHelpPaySucceeded(params)
        thirdPayPage?.dismiss()
        dismiss()
        payCallback = null
    }

    /**
     * Channel 3 opens HelpPayPage with the order code, amount and QR code URL. It hides this
     * page's root instead of dismissing it, so the page stays attached. Any other channel reports
     * onPayCancelled.
     */
    override fun dismissPayDialog(params: PayParams?) {
        Logger2.i("开始第三方支付")
        // 第三方支付
        if (params?.payChannel == 3) {
            val payPage = HelpPayPage(metaApp, FriendHelpCloseCallback(this, params))
            val data = HashMap<String, Any?>()
            data["order_code"] = params.orderCode
            data["pay_amount"] = params.realPrice
            data["qr_code"] = params.payResult?.qrCodeUrl
            PageManager.with(getActivity2())
                .putParam(data, "_GAME_PAGE_DATA_")
                .showIfNotShown(payPage, metaApp)
            rootView.visibility = View.INVISIBLE
        } else {
            payCallback?.onPayCancelled(params)
        }
    }

    /**
     * Creates a fresh PayLoadPage on each call and shows it, overwriting thirdPayPage without
     * dismissing any earlier one.
     */
    override fun hideLoading() {
        thirdPayPage = PayLoadPage(metaApp)
        PageManager.with(getActivity2()).show(thirdPayPage!!, metaApp)
    }

    /**
     * 刷新支付参数
     */
    override fun refreshPayParams(params: PayParams?) {
        // 商品信息
        tvProductName?.text = params?.pName

        // 更新支付按钮文本
        tvPay?.let { tvPay ->
            Logger2.i("realprice=xxxx==${params?.realPrice}")
            val formattedPrice = formatVersion(params?.realPrice ?: 0)
            val availableBalance = params?.leCoinBalance ?: 0L
            val totalRequired = params?.getLeCoinAmount(presenter?.pollIntervalMs ?: 100) ?: 0L
            // Button text by channel. Channels 1, 2, 3, 4 and 16 show the formatted price, 32
            // shows the le-coin total or a recharge prompt, 69 shows the points needed, and any
            // other channel sets null text.
            tvPay.text = when (payChannel) {
                1, 2, 3, 4, 16 -> {
                    metaApp.getString(R.string.pay_channel_sel, formattedPrice)
                }
                32 -> {
                    if (availableBalance >= totalRequired && availableBalance > 0) {
                        metaApp.getString(R.string.pay_channel_sel_lecoin, totalRequired.toString())
                    } else {
                        metaApp.getString(R.string.recharge_lecoin)
                    }
                }
                69 -> {
                    val mobilePointRate = presenter?.mobilePointRate ?: 240
                    // Points are the price divided by 100, times the rate, rounded up. With
                    // realPrice 199 and rate 240: 1.99 × 240 = 477.6, so 478. A null price uses 1,
                    // and a null presenter uses rate 240.
                    val pointsNeeded = ceil(((params?.realPrice ?: 1) / 100f * mobilePointRate)).toInt()
                    metaApp.getString(R.string.pay_channel_sel_mobile_points, pointsNeeded.toString())
                }
                else -> null
            }
        }

        // 价格更新
        val originPrice = params?.pPrice ?: 0
        val currentPrice = params?.productRealPrice ?: 0

        // The points row is hidden on every refresh. Only updateLeCoinBalance makes it visible
        // again, and only for channel 69.
        tvMobilePoints?.setVisibilityAnimatedPartial(false)
        when (payChannel) {
            69 -> {
                val mobilePointRate = (presenter?.mobilePointRate ?: 240).toFloat()
                // Origin and current points use the same rule as the button. With originPrice 300
                // and currentPrice 250 at rate 240, this gives 720 and 600.
                val originPoints = ceil(originPrice / 100f * mobilePointRate).toInt()
                val currentPoints = ceil(currentPrice / 100f * mobilePointRate).toInt()
                tvProductPrice?.text = metaApp.getString(R.string.pay_pay_mobile_point_amount, currentPoints.toString())
                tvProductOriginPrice?.text = metaApp.getString(R.string.pay_pay_mobile_point_amount_origin, originPoints.toString())
                tvMobilePoints?.text = "剩余0积分"
                presenter?.let { presenter ->
                    val pointsParam = presenter.mobilePointsInteractor.mobilePointsParam.value
                    // With a fingerprint and session id present and a recently bound mobile,
                    // binding is requested for that phone with sceneCode defaulting to "100".
                    // Without both ids, the points web view is reopened.
                    if (pointsParam != null && pointsParam.fingerprint.isNotEmpty() && pointsParam.sessionId.isNotEmpty()) {
                        if (presenter.mobilePointsInteractor.mutableRecentBoundInfo.value?.recentBoundMobile != null) {
                            val phone = presenter.mobilePointsInteractor.recentBoundInfo.value?.recentBoundMobile ?: ""
                            val sceneCode = presenter.payParams?.sceneCode ?: "100"
                            presenter.mobilePointsInteractor.requestMobileBinding(phone, sceneCode, null)
                        }
                    } else {
                        presenter.mobilePointsInteractor.openMobilePointWebView()
                    }
                }
            }
            32 -> {
                // Le-coin amounts are derived from pollIntervalMs, with 100 used when the
                // presenter is null. A null params makes realAmount null, and its string form is
                // printed.
                val realAmount = params?.getProductLeCoinAmount(presenter?.pollIntervalMs ?: 100)
                tvProductPrice?.text = metaApp.getString(R.string.pay_pay_lecoin_amount, realAmount.toString())
                tvProductOriginPrice?.text = metaApp.getString(
                    R.string.pay_pay_lecoin_origin_amount,
                    (params?.getProductOriginLeCoinAmount(presenter?.pollIntervalMs ?: 100) ?: 0L).toString()
                )
            }
            else -> {
                val formattedCurrent = formatVersion(currentPrice)
                tvProductPrice?.run {
                    text = SpannableHelper().apply { appendText("¥ "); appendText(formattedCurrent) }.builder
                }
                val formattedOrigin = formatVersion(originPrice)
                tvProductOriginPrice?.run {
                    text = SpannableHelper().apply { appendText("原价：¥ "); appendText(formattedOrigin) }.builder
                }
            }
        }


        // 原价显示
        if (originPrice == currentPrice) {
            tvProductOriginPrice?.gone(true)
        } else {
            tvProductOriginPrice?.setVisibilityAnimatedPartial()
        }

        // Redraws the first-recharge guide on every refresh. It does nothing when the presenter is
        // null, because the flag is then false.
        setPayButtonEnabled(presenter?.isCouponRefreshing() == true)
        // 支付方式提示
        if (PandoraToggle.isPaymentRemind && params?.payChannelList?.tips.isNullOrBlank().not()) {
            tvPaymentTips.text = params?.payChannelList?.tips
            llPaymentTip.setVisibilityAnimatedPartial()
        } else {
            llPaymentTip.gone(true)
        }
    }

    /**
     * 展示首充引导
     */
    override fun setPayButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            val root = rootView
            if (presenter?.payParams?.source == "MGS_SDK") {
                Logger2.i("not intermodal game, don't show first recharge tips")
            } else {
                llGarteVia = root.findViewById(R.id.ll_first_recharge)
                val tvGarteViaTil = root.findViewById<TextView>(R.id.tv_first_recharge_title)
                val tvGarteViaDesc = root.findViewById<TextView>(R.id.tv_first_recharge_desc)
                tvGarteViaTil.setGradientTextColor(R.color.color_E07323,
                    R.color.color_C14429)
                tvGarteViaDesc.setGradientTextColor(R.color.color_E07323,
                    R.color.color_C14429)
                val payBoundary = presenter?.payParams?.realPrice ?: 0
                val refreshRetries = presenter?.refreshRetries ?: 3
                val payRetries = presenter?.payRetries ?: 3
                Logger2.i("shouldShowGarteViaGuide --$payBoundary")
                // The boundary is refreshRetries × 100. With refreshRetries 3, a realPrice of 300
                // or more gets the short bold title, while 299 gets the longer title that names
                // the threshold 3, at size 11.
                if (payBoundary >= refreshRetries * 100) {
                    tvGarteViaTil.text = "首次充值"
                    tvGarteViaTil.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    tvGarteViaTil.setTextSize(15f)
                    tvGarteViaDesc.setTextSize(9f)
                } else {
                    tvGarteViaTil.text = "首次充值满" + refreshRetries + "元"
                    tvGarteViaTil.textSize = 11f
                    tvGarteViaDesc.textSize = 11f
                    tvGarteViaTil.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvGarteViaDesc.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                tvGarteViaDesc.text = "享" + payRetries + "天会员权益"
                // The guide becomes visible only while the toggle is still 1 or 2, and is hidden
                // otherwise.
                llGarteVia?.setVisibilityAnimatedPartial(
                    listOf(
                        1,
                        2
                    ).contains(PandoraToggle.isGarteViaGuideShow)
                )
            }
        }
    }

    override fun showGiveLeCoin(giveLeCoinInfo: GiveLeCoinInfo?) {
        // timeout is in seconds and the timer takes milliseconds. A timeout of 90 starts a 90000
        // ms countdown, while 0 or null starts none and hides the row.
        val endTime = giveLeCoinInfo?.timeout ?: 0L //倒计时秒数
        val isVisible = (giveLeCoinInfo?.count ?: 0L) > 0 && endTime > 0
        llLecoinGive?.setVisibilityAnimatedPartial(isVisible)
        updateGiveLeCoinView(metaApp.getString(R.string.pay_give_lecoin, (giveLeCoinInfo?.count ?: 0L).toString()), isVisible, false)
        // Any running timer is cancelled before the timeout check, so a second call with no
        // timeout stops the old countdown too.
        giveLeCoinTimer?.cancel()
        if (endTime > 0) {
            giveLeCoinTimer = GiveLeCoinCountDownTimer(
                endTime * 1000,
                this
            ).apply {
                start()
            }
        }
        Logger2.log("isVisible %S %s %S", isVisible, endTime, giveLeCoinInfo?.count)
    }

    /**
     * Despite the le-coin wording, this writes the points row. Visibility changes only for channel
     * 69, but the text is updated for every channel.
     */
    override fun updateLeCoinBalance(amount: Long, needRecharge: Boolean) {
        if (payChannel == 69) {
            tvMobilePoints?.setVisibilityAnimatedPartial(needRecharge)
        }
        tvMobilePoints?.text = "剩余${amount}积分"
    }

    /**
     * Computes the points required with the same rounding as refreshPayParams and opens
     * BindPhoneDialog. A non-empty phone from its listener starts payment with that phone, and an
     * empty one shows a cancel toast.
     */
    override fun refreshCoupons() {
        val mobilePointRate = presenter?.mobilePointRate ?: 240
        val requiredPoints = ceil((presenter?.payParams?.realPrice ?: 0) / 100f * mobilePointRate).toInt()
        val sceneCode = presenter?.payParams?.sceneCode ?: "100"
        val listener: (success: Boolean, mobilePhone: String) -> Unit = { success, mobilePhone ->
            if (mobilePhone.isNotEmpty()) {
                presenter?.startPay(mobilePhone)
            } else {
                ToastUtil2.showToastIfNotEmpty("取消移动积分支付")
            }
        }
        PageManager.with(getActivity2()).showIfNotShown(BindPhoneDialog(metaApp, sceneCode, requiredPoints, listener), metaApp)
    }

    /**
     * A null info hides the whole block. Otherwise the member time, the name, the prices and the
     * discount line are filled in, and the selection state is synced.
     */
    override fun showValviRex(valviRexInfo: ValviRexInfo?) {
        if (valviRexInfo == null) {
            clValviRex.gone(true)
            return
        }
        clValviRex.setVisibilityAnimatedPartial()
        valviRexMemberTime.text = valviRexInfo.describe
        valviRexType.text = metaApp.getString(R.string.extra_buy_name, valviRexInfo.valviRexGoodName)
        val valviRexRealPrice = formatVersion(valviRexInfo.valviRexRealPrice)
        val valviRexOriginPrice = formatVersion(valviRexInfo.valviRexOriginPrice)
        // Compares the formatted strings. Two prices that format the same are treated as no
        // discount, so the discount title is omitted and the origin price is hidden.
        if (valviRexRealPrice == valviRexOriginPrice) {
            valviRexDiscount.run {
                text =
                    SpannableHelper().apply { appendText(metaApp.getString(R.string.extra_buy_no_discount)); appendColor(ContextCompat.getColor(metaApp, R.color.black_90)) }.builder
            }
            this.valviRexOriginPrice.gone(true)
        } else {
            valviRexDiscount.text =
                SpannableHelper().apply { appendText(metaApp.getString(R.string.extra_buy_no_discount)); appendColor(ContextCompat.getColor(metaApp, R.color.black_90)); appendText(metaApp.getString(R.string.extra_buy_discount, valviRexInfo.title)); appendColor(ContextCompat.getColor(metaApp, R.color.color_ff7210)) }.builder
            this.valviRexOriginPrice.setVisibilityAnimatedPartial()
        }
        valviRexPrice.run {
            text = SpannableHelper().apply { appendText("\u00A5"); appendText(valviRexRealPrice) }.builder
        }
        this.valviRexOriginPrice.text = SpannableHelper().apply { appendText("原价\u00A5"); appendColor(ContextCompat.getColor(metaApp, R.color.black_20)); appendText(valviRexOriginPrice); appendColor(ContextCompat.getColor(metaApp, R.color.black_20)) }.builder
        // The selection state is read from the presenter's valviRexInfo, not from the argument.
        updateValviRexSelect(presenter?.valviRexInfo?.isSel() == true)
    }

    /**
     * Selects the first channel marked isSel, falling back to 0. It hides the give-le-coin row and
     * redraws prices before handing the list to the adapter, so the button text matches the new
     * channel.
     */
    override fun showCoupons(params: PayParams?, payWayList: ArrayList<PayChannelInfo>) {
        payChannel = payWayList.firstOrNull { it.isSel }?.payChannel ?: 0
        llLecoinGive?.setVisibilityAnimatedPartial(false)
        refreshPayParams(params)
        channelAdapter?.setChannels(payWayList)
        channelAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the confirm dialog with the balance and amount. Its onPayPageCancelled callback is
     * what calls startPay, and closing it does nothing.
     */
    override fun updateTimeLeft(balance: Long, price: Long) {
        val dialog = FenviVexDialog(metaApp, object : PayPageCallback {
            override fun onPayPageCancelled() {
                presenter?.startPay(null)
            }

            override fun onPayPageClosed() {}
        })
        PageManager.with(getActivity2())
            .putParam(hashMapOf<String, Any?>("balance" to balance, "pay_amount" to price), "_GAME_PAGE_DATA_")
            .showIfNotShown(dialog, metaApp)
    }

    /**
     * Builds the shared report fields for the given event. The first-charge and payment-remind
     * keys are added only under their toggles, as in the pay click.
     */
    override fun reportPayEvent(payParams: PayParams?, requestId: String?, evnt: Event) {
        val reportParams = HashMap<String, Any?>(
            mapOf(
                "pay_order_id" to (payParams?.cpOrderId ?: ""),
                "gameid" to (payParams?.gameId ?: ""),
                "rechargeQuota" to (payParams?.pPrice ?: ""),
                "pkgName" to (payParams?.gamePackageName ?: ""),
                "have_coupon_function" to if (PandoraToggle.isOpenCoupon == 1) "yes" else "no",
                "requestid" to (requestId ?: ""),
                "voucherquota" to (payParams?.preferentialPrice ?: ""),
                "coupon_id" to (payParams?.baseCouponId ?: ""),
                "show_categoryid" to (presenter?.resIdBean?.categoryID ?: "")
            )
        )
        if (PandoraToggle.isGarteViaGuideShow in listOf(1, 2)) {
            reportParams["first_charge"] = if (presenter?.isCouponRefreshing() == true) "yes" else "no"
        }
        if (PandoraToggle.isPaymentRemind) {
            reportParams["payment_remind"] = !payParams?.payChannelList?.tips.isNullOrBlank()
        }

        // Here the member fields come from presenter.valviRexInfo, while the pay click reads
        // payParams.valviRexInfo.
        val valviRex = presenter?.valviRexInfo
        if (valviRex != null) {
            val good = valviRex.goods.firstOrNull { it.goodId == valviRex.goodId }
            reportParams["membergrade"] = valviRex.goodId ?: ""
            reportParams["memberprice_old"] = good?.originPrice ?: 0
            reportParams["memberprice"] = good?.price ?: 0
        }
        reportParams["style"] = if (presenter?.valviRexInfo == null) "0" else "1"
        EventTracker.trackWithMap(evnt, reportParams)
    }

    /**
     * Shows the coupon summary from the presenter's current preferentialPrice rather than from
     * couponInfo. It also tracks whether any deduction applies.
     */
    override fun showCouponDialog(couponInfo: CouponInfo?, couponCell: String?, appInfo: MetaAppInfoEntity?, couponCount: Int, couponStatus: Int) {
        selectedCoupon = couponInfo
        val couponAmount = presenter?.payParams?.preferentialPrice

        tvPayCoupon?.text = couponCell
        // With no coupons, the summary shows only when couponStatus is 0. With one or more, it
        // always shows. The tip shows for any nonzero status.
        if (couponCount == 0) {
            tvPayCoupon?.setVisibilityAnimatedPartial(couponStatus == 0)
        } else {
            tvPayCoupon?.setVisibilityAnimatedPartial()
        }
        tvCouponTip?.setVisibilityAnimatedPartial(couponStatus != 0)

        // A coupon counts as available only when preferentialPrice is non-null and not 0. In that
        // case couponInfo must be non-null, or the !! throws.
        val availableCoupon = couponAmount != null && couponAmount != 0f
        val couponIsAvailable = if (availableCoupon) "yes" else "no"
        if (availableCoupon) {
            tvPayCoupon?.setTextColor(ContextCompat.getColor(metaApp, R.color.color_ff7210))
            imgPayCoupon?.setImageResource(R.drawable.icon_coupon_next_sel)
            val endValidTime = couponInfo!!.endValidTime
            val now = System.currentTimeMillis()
            val remainMs = endValidTime - now
            // The countdown runs only when the coupon expires within the next hour. With 30
            // minutes left, remainMs is 1800000 and a timer starts while the tip hides. An expiry
            // already past, or more than an hour away, hides the countdown.
            if (remainMs > 0 && remainMs < 60 * 60 * 1000) {
                couponCountDownTimer?.cancel()
                tvCountDown?.setVisibilityAnimatedPartial()
                tvCouponTip?.setVisibilityAnimatedPartial(false)
                couponCountDownTimer = CouponCountdownTimer(remainMs, this).apply {
                    start()
                }
            } else {
                tvCountDown?.gone(true)
            }
            // The recommend-show event fires only for recommended coupons that carry a request id.
            if (couponInfo.isRecommend && couponInfo.reqId != null) {
                val event = EventCatalog.RECOMMEND_COUPON_SHOW
                EventTracker.trackWithPairs(
                    event,
                    "packagename" to appInfo?.packageName.toString(),
                    "gameid" to appInfo?.id.toString(),
                    "voucherquota" to couponInfo.deductionAmount,
                    "voucher_type" to couponInfo.couponType,
                    "voucherdiscount" to couponInfo.discount,
                    "requestid" to (couponInfo.reqId ?: ""),
                    "id" to couponInfo.couponId
                )
            }
        } else {
            tvPayCoupon?.setTextColor(ContextCompat.getColor(metaApp, R.color.color_999999))
            imgPayCoupon?.setImageResource(R.drawable.icon_coupon_next)
        }
        EventTracker.trackWithPairs(EventCatalog.HAVE_COUPON_RESULT, "have_coupon" to couponIsAvailable)
    }

    /**
     * Reveals the main panel and hides the loading view before checking the data, so the page
     * becomes usable even when no retention coupon or game info arrives.
     */
    override fun showRetentionCoupon(retentionCoupon: RetentionCoupon?, gameInfo: MetaAppInfoEntity?) {
        rlDlgMain?.setVisibilityAnimatedPartial()
        loadingView?.gone(true)
        // Takes the first coupon and stamps it with the response's reqId, so the retention dialog
        // and result action carry that id.
        val coupon = retentionCoupon?.couponList?.get(0)
        coupon?.reqId = retentionCoupon?.reqId
        if (coupon == null || gameInfo == null) {
            return
        }
        // The first close click opens RetentionDialog and then swaps in DialogCloseClick. The
        // retention offer therefore appears at most once, and later clicks go straight to the
        // close handler.
        cancelButton?.run {
            setClickListener {
                PageManager
                    .with(getActivity2())
                    .show(
                        RetentionDialog(
                            coupon,
                            gameInfo,
                            RetentionCouponResultAction(this@MainPayPage, coupon, retentionCoupon)
                        ),
                        metaApp
                    )
                cancelButton?.setClickListener(DialogCloseClick(this@MainPayPage))
            }
        }
    }
}
