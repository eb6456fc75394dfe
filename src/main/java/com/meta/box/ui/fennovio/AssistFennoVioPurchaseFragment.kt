/*
 * Shows an in-game purchase dialog for another process. Bundle arguments supply a package, game
 * id, pid, product, prices and a binder that takes the result back. initView checks the arguments
 * and the binder, builds PayParams and starts the view model's pay check and recharge flow.
 * LiveData results then inflate the pay panel from a ViewStub and keep its prices and coupon state
 * in step. Tapping pay either opens a page to get coins, which re-runs the recharge flow on the
 * next resume, or takes an order through PayExecutor. Results come back through payCallback, which
 * reports to the remote invoker and picks a result view or dialog by error code. Each panel
 * binding is lateinit and inflated from its own stub on first use.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.graphics.Paint
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.QuameTiaPayParams
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.function.assist.bridge.HostContainerActivity
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import coupon2.CouponAdapter
import com.meta.box.ui.gamepay.CouponPanelHideAction
import com.meta.box.ui.gamepay.RechargeWarningConfirmAction
import app.viewbinding.CouponListBinding
import app.viewbinding.FragmentGamePayPurchaseAssistDialogBinding
import app.viewbinding.PayCouponBinding
import app.viewbinding.PayLoadingBinding
import app.viewbinding.PayResultBinding
import app.viewbinding.RechargeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kv.MetaKVStore as MetaKV
import app.ui.notice.BaseNoticeDialog
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import app.pay.order.BasePayClient
import app.util6.GuestPayUtil
import app.util6.HashUtil2
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import kotlin.math.ceil
import timber.log.Timber

/**
 * Extends BaseNoticeDialog, which supplies the showNoticeWithoutIcon and showSingleButtonNotice
 * dialogs used in failure handling; the two stub overrides at the end point it at this layout's
 * stubs.
 */
class AssistFennoVioPurchaseFragment : BaseNoticeDialog() {

    /**
     * Filled from the arguments in initView; an empty package makes initView report failure and
     * finish, and -1 stays in gameId and pid when their keys are absent.
     */
    var gamePkg: String = ""
    var gameId: Long = -1L
    var pid: Int = -1
    var productName: String = ""

    /**
     * Resolved from the Koin global context on first use, which is only when the user lacks the
     * coins and taps pay.
     */
    val adFreeInteractor by lazy {
        GlobalContext.get().get<UserPrivilegeInteractor>()
    }

    /**
     * Set only after the binder is found alive and linked to death; while null, dispatchPayResult
     * skips the remote notification.
     */
    var invoker: IInvoker? = null

    /**
     * One lazy instance serves both linkToDeath and unlinkToDeath, so the unlink matches the
     * recipient that was registered.
     */
    val deathRecipient by lazy { DeathRecipientHandler(this) }

    private val viewModel: AssistFennoVioViewModel by inject()

    val metaKV: MetaKV by inject()

    /**
     * Assigned only on the success branch of initView; the discountResult observer and onResume
     * check isInitialized before using it.
     */
    lateinit var payParams: PayParams
    /**
     * Created with payParams and only used by the pay button, which exists only after payParams is
     * set.
     */
    lateinit var pay: PayExecutor

    lateinit var payBinding: PayCouponBinding
    lateinit var loadingBinding: PayLoadingBinding
    lateinit var couponBinding: CouponListBinding
    lateinit var payResultBinding: PayResultBinding
    lateinit var rechargeTipsBinding: RechargeBinding
    lateinit var adapterCoupon: CouponAdapter
    /**
     * Picks the checkbox image in updateCouponCheckbox; nothing in this file assigns it.
     */
    var couponSelected = false
    /**
     * Raised when the user leaves to get coins; onResume consumes it once and refreshes the
     * recharge flow.
     */
    var resumePendingPay = false

    /**
     * Timer that hides the loading overlay after 10 seconds; a new pay tap cancels the old one
     * first.
     */
    var payJob: Job? = null

    /**
     * Inflated with no parent; the layout holds the ViewStubs that the panel methods inflate on
     * demand.
     */
    override val binding by FragmentViewBindingProperty(this) {
        FragmentGamePayPurchaseAssistDialogBinding.bind(
            layoutInflater
                .inflate(
                    R.layout.fragment_game_pay_purchase_assist_dialog,
                    null,
                    false
                )
        )
    }

    val h5PageConfigInteractor: H5PageConfigInteractor by inject()

    /**
     * Attached to PayExecutor in initView; each outcome first reports to the remote invoker, then
     * updates this dialog.
     */
    val payCallback = object : PayResultListener {
        override fun onHelpPageClosed(params: PayParams?, code: Int?, msg: String?) {
            Timber.d(
                "onPayFailed ${params?.agentPayVersion}" +
                        " , $code, $msg"
            )
            // finish is false so the dialog stays open to show the failure view or dialog that
            // dispatchFailedMessage chooses next.
            dispatchPayResult(msg, false, false)
            dispatchFailedMessage(params, code, msg)
        }

        override fun onHelpPaySucceeded(params: PayParams?) {
            Timber.d("onPaySuccess ${params?.agentPayVersion}")
            // Reports success without finishing; the result panel's own buttons close the page
            // later.
            dispatchPayResult(null, true, false)
            showPayResult(true, params?.pName)
            EventTracker.trackWithMap(
                EventCatalog.INTERNAL_PURCHASE_PAY_RESULT, hashMapOf(
                    "result" to "success",
                    "button_price" to (params?.getLeCoinAmount(getPayViewModel().getCachedConfigValue())
                        ?: 0L),
                    "game_pkg" to (params?.gamePackageName ?: ""),
                    "voucherquota" to (params?.preferentialPrice ?: ""),
                    "coupon_id" to (params?.baseCouponId ?: ""),
                    "instantiation_id" to (params?.voucherId ?: "")
                )
            )
        }

        // Cancellation is only logged; the remote invoker gets no result from this path.
        override fun onPayCancelled(params: PayParams?) {
            Timber.d("onPaySuccess ${params?.agentPayVersion}")
        }
    }

    override fun getPageName(): String = "64位助手-支付-Purchase"

    /**
     * Left empty because initView starts the pay check and recharge flow itself.
     */
    override fun loadFirstData() {}

    override fun initView() {
        val arg = arguments
        // Each guard in this chain reports failure with finish=true, which finishes the host
        // activity after 300 ms and skips the rest of setup.
        if (arg == null || arg.isEmpty) {
            Timber.e("argument is null or empty")
            dispatchPayResult("参数不合法", false, true)
            return
        }
        gamePkg = arg.getString("metaapp_assist_pkg_key") ?: ""
        if (gamePkg.isEmpty()) {
            Timber.e("gamePkg is empty")
            dispatchPayResult("参数不合法", false, true)
            return
        }

        // A null binder gives a null interface; a dead one fails isBinderAlive; both count as bad
        // arguments.
        val binder = IInvoker.Stub.asInterface(arg.getBinder("metaapp_assist_binder_key"))
        if (binder == null || !binder.asBinder().isBinderAlive) {
            Timber.e("server is null or not alive")
            dispatchPayResult("参数不合法", false, true)
            return
        }
        // Linked before being stored, so a remote death after this point reaches deathRecipient.
        binder.asBinder().linkToDeath(deathRecipient, 0)
        invoker = binder

        gameId = arg.getLong("metaapp_assist_game_id_key", -1L)
        pid = arg.getInt("metaapp_assist_pid_key", -1)

        val productId = arg.getString("productId")
        this.productName = arg.getString("productName") ?: ""
        // getInt gives 0 for missing keys, so with both prices absent, 0 >= 0 makes the check
        // below reject the purchase.
        val originPrice = arg.getInt("originPrice")
        val discountPrice = arg.getInt("discountPrice")
        Timber.d("AssistFennoVioPurchaseFragment pay gameId:$gameId, gamePkg:$gamePkg, pid:$pid")
        Timber.d("AssistFennoVioPurchaseFragment pay productId:$productId, productName:$productName, originPrice:$originPrice, discountPrice:$discountPrice")

        // 先检查是否允许内购
        if (!metaKV.userZalsaRexKV.isGameInternalEntranceLocked() && PandoraToggle.gameItemExchange != 1) {
            // Purchase is open only when the entrance lock is off and gameItemExchange is not 1;
            // either one alone closes it.
            EventTracker.trackWithMap(
                EventCatalog.INTERNAL_PURCHASE_STATUS,
                mapOf("status" to "open")
            )
            // Any exception while building params or starting the view model calls becomes a
            // generic failure that finishes the activity.
            val failure = runCatching {
                // For example originPrice 600 with discountPrice 600 is rejected, while
                // discountPrice 500 goes on to build params.
                if (discountPrice >= originPrice) {
                    Timber.d("内购支付 discountPrice=%s originPrice=%s", discountPrice, originPrice)
                    dispatchPayResult("折扣价格不允许大于等于原价", false, true)
                } else {
                    val purchaseParams = QuameTiaPayParams(productId, originPrice, productName, discountPrice)
                    purchaseParams.gamePackageName = gamePkg
                    val params = AssistFennoVioViewModel.fromQuameTia(purchaseParams)
                    payParams = params
                    val executor = PayExecutor(params, this)
                    pay = executor
                    executor.payCallback = payCallback

                    // The pay check runs before the recharge flow; their results arrive through
                    // the discountResult observer below.
                    getPayViewModel().startPayCheck(payParams)
                    getPayViewModel().launchRechargeFlow(payParams)
                }
            }.exceptionOrNull()
            if (failure != null) {
                dispatchPayResult("未知错误", false, true)
            }
        } else {
            Timber.d(
                "QuameTia_是否允许内购 %s %s",
                metaKV.userZalsaRexKV.isGameInternalEntranceLocked(),
                PandoraToggle.gameItemExchange
            )
            // When both conditions close the purchase, the lock is the reason reported.
            val reason = if (metaKV.userZalsaRexKV.isGameInternalEntranceLocked()) {
                "pandora_switch"
            } else "control_switch"
            EventTracker.trackWithMap(
                EventCatalog.INTERNAL_PURCHASE_STATUS,
                hashMapOf("status" to "close", "close_reason" to reason)
            )
            dispatchPayResult("不支持", false, true)
        }

        // Registered on every path, even after a failed start; each emission copies the discount
        // and balance into payParams and shows the panel again, so the onResume refresh also comes
        // back through here.
        getPayViewModel().discountResult.observe(viewLifecycleOwner) { (discount, balance) ->
            if (!::payParams.isInitialized) {
                dispatchPayResult("未知错误", false, true)
            } else if (discount == null) {
                dispatchPayResult("折扣计算出错了", false, true)
            } else {
                payParams.purchasePayParams?.discountResult = discount
                // A missing balance becomes 0, so any positive price then counts as insufficient.
                payParams.purchasePayParams?.userBalanceCount = balance?.leCoinNum ?: 0L
                payParams.pName = discount.productName
                showPayPanel(payParams)
            }
        }

        // Ignored until the coupon panel has been opened once; opening it reads the current list
        // value itself.
        getPayViewModel().couponList.observe(viewLifecycleOwner) { couponList ->
            if (::adapterCoupon.isInitialized) {
                adapterCoupon.setList(couponList)
                updateCouponList(couponList)
            }
        }

        // Emits a triple of an ignored value, the priced params and the coupon label; before the
        // pay panel exists bindPriceInfo does nothing.
        getPayViewModel().couponSelection.observe(viewLifecycleOwner) { priceInfo ->
            bindPriceInfo(priceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back after getting coins: refresh with the current pay params
        if (resumePendingPay) {
            // The flag is cleared whether or not payParams exists, so one trip out gives at most
            // one refresh.
            if (::payParams.isInitialized) {
                getPayViewModel().launchRechargeFlow(payParams)
            }
            resumePendingPay = false
        }
    }

    override fun onDestroyView() {
        // Wrapped because unlinkToDeath throws when the recipient was never linked, as happens
        // when initView returned early.
        runCatching {
            invoker?.asBinder()?.unlinkToDeath(deathRecipient, 0)
        }
        super.onDestroyView()
    }

    /**
     * Sends the result to the remote invoker and swallows any error from the call. With finish it
     * closes the activity after 300 ms, logging errorMessage or the product name, and a true
     * payState also marks a guest payment.
     */
    fun dispatchPayResult(errorMessage: String?, payState: Boolean, finish: Boolean) {
        Timber.d("dispatchPayResult $payState, $errorMessage")
        val resultCall = NotifyPayResultV1Action(payState, errorMessage)
        val currentInvoker = invoker
        if (currentInvoker != null) {
            runCatching {
                resultCall(currentInvoker)
                true
            }.getOrNull()
        }
        if (finish) {
            finishActivityDelayed(300L, errorMessage ?: productName)
        }
        if (payState) {
            GuestPayUtil.markGuestPayed()
        }
    }

    fun getPayViewModel(): AssistFennoVioViewModel {
        return viewModel
    }

    /**
     * Takes an order and, on success, hands the result on to the inherited interactor's doFenviVex
     * with a TakeOrderResultHandler. A failed order goes to notifyPayFailed with its code and
     * message.
     */
    class PayExecutor(params: PayParams, val host: AssistFennoVioPurchaseFragment) : BasePayClient() {

        override fun getPayVersion(): AgentPayVersion = AgentPayVersion.VERSION_INTERNAL_PURCHASE

        override fun startPay(params: PayParams) {
            // Stored before the order call so the inherited client code can use the params when
            // the result arrives.
            currentParams = params
            val pViewModel = host.getPayViewModel()
            val params1 = TakeOrderInfo().apply {
                amount = params.pPrice
                productCode = params.pCode
                productName = params.pName
                count = params.pCount
                payAmount = params.productRealPrice
                // The nonce is the MD5 hex of the current time in milliseconds, so it changes with
                // each call made in a different millisecond.
                nonce = HashUtil2.md5Hex(System.currentTimeMillis().toString())
                productPrice = params.pPrice
                couponCode = params.voucherId
                sceneCode = "160"
                gamePackage = params.gamePackageName
            }
            pViewModel.takeOrder(params1) {
                if (it.isSuccess) {
                    interactor.doFenviVex(it, TakeOrderResultHandler(this, it))
                } else {
                    notifyPayFailed(it.code, it.message)
                }
            }
        }
    }

    /**
     * Subtracts the coupon in coins from the coin price, rounds up and compares with the stored
     * balance. For example preferentialPrice 200 with a config value of 10 gives a coupon of 20; a
     * price of 120 then needs 100, so a balance of 99 is insufficient.
     */
    fun isBalanceInsufficient(params: PayParams): Boolean {
        val couponValue = params.preferentialPrice / 100 * getPayViewModel().getCachedConfigValue()
        val balance = ceil(params.getLeCoinAmount(getPayViewModel().getCachedConfigValue()) - couponValue).toInt().toLong()
        return balance > (params.purchasePayParams?.userBalanceCount ?: 0L)
    }

    /**
     * Inflates the pay panel once, then shows it and wires its buttons with the params passed in,
     * which in this file is always the payParams field.
     */
    fun showPayPanel(params: PayParams) {
        if (!::payBinding.isInitialized) {
            payBinding = PayCouponBinding.bind(binding.payStub.inflate())
        }
        payBinding.root.setVisibilityAnimatedPartial()
        payBinding.cancelButton.setClickListener {
            // Closing the panel logs whether the balance covered the price, then reports a manual
            // close and finishes the activity.
            val status = if (isBalanceInsufficient(params)) "insufficient" else "enough"
            EventTracker.trackWithMap(
                EventCatalog.INTERNAL_PURCHASE_PAY_CLICK, hashMapOf(
                    "price" to params.pPrice,
                    "button_price" to params.getLeCoinAmount(
                        getPayViewModel().getCachedConfigValue()
                    ),
                    "status" to status,
                    "button_click" to "close",
                    "game_pkg" to (params.gamePackageName ?: "")
                )
            )
            dispatchPayResult("手动关闭支付页面", false, true)
        }
        payBinding.tvPay.setClickListener {
            val action: String
            // Without enough coins the tap opens a page to get coins and no order is made;
            // onResume then refreshes the flow.
            if (isBalanceInsufficient(this.payParams)) {
                val act = activity
                if (act != null) {
                    adFreeInteractor.openGameWebPage(act, gamePkg, payParams.gameId.orEmpty(), "assist_pay")
                    resumePendingPay = true
                }
                action = "get_coin"
            } else {
                // The channel is set on the params just before the order is built from them.
                params.payChannel = 8
                // The loading overlay is inflated once, and Glide loads its animated image at that
                // time.
                if (!::loadingBinding.isInitialized) {
                    loadingBinding = PayLoadingBinding.bind(binding.payLoadingStub.inflate())
                    Glide.with(this).load(R.drawable.icon_pay_loading).into(loadingBinding.payLoadImage)
                }
                payJob?.cancel()
                loadingBinding.root.visibility = View.VISIBLE
                // The overlay hides itself after 10 seconds even with no result; showPayResult and
                // the failure path hide it sooner.
                payJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(10 * 1000L)
                    loadingBinding.root.visibility = View.GONE
                }
                pay.startPay(params)
                action = "exchange"
            }
            // Status is computed again after the action, so the event reflects the balance at that
            // moment.
            val status = if (isBalanceInsufficient(payParams)) "insufficient" else "enough"
            EventTracker.trackWithMap(
                EventCatalog.INTERNAL_PURCHASE_PAY_CLICK, hashMapOf(
                    "price" to params.pPrice,
                    "button_price" to params.getLeCoinAmount(getPayViewModel().getCachedConfigValue()),
                    "status" to status,
                    "button_click" to action,
                    "game_pkg" to (params.gamePackageName ?: ""),
                    "voucherquota" to params.preferentialPrice,
                    "coupon_id" to (params.baseCouponId ?: ""),
                    "instantiation_id" to (params.voucherId ?: "")
                )
            )
        }

        // Assigning flags replaces any earlier paint flags with strike-through and anti-aliasing.
        payBinding.tvProductOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Opening coupons hides the pay panel. The coupon panel's listeners and adapter are
        // created only on the first open, so they keep the params from that call.
        payBinding.llCoupon.setClickListener {
            EventTracker.trackEvent(EventCatalog.COUPON_ENTRY_CLICK)
            val couponList = getPayViewModel().couponList.value
            payBinding.root.gone(true)
            if (!::couponBinding.isInitialized) {
                couponBinding = CouponListBinding.bind(binding.couponStub.inflate())
                couponBinding.imgCouponQuit.setClickListener(CouponPanelHideAction(params, this))
                couponBinding.imgCouponRefresh.setClickListener(CouponRefreshClick(params, this))
                couponBinding.imgCouponUnsel.setClickListener(CouponUnselectClick(params, this))
                adapterCoupon = CouponAdapter(requireActivity().application, params.pPrice)
                couponBinding.ryCoupon.layoutManager = LinearLayoutManager(requireContext())
                couponBinding.ryCoupon.adapter = adapterCoupon
                adapterCoupon.setOnItemClickListener(CouponSelectListener(params, this))
            }
            couponBinding.root.visibility = View.VISIBLE
            updateCouponCheckbox()
            // Lists are read again from the LiveData on each open, since the list observer does
            // nothing until the panel exists.
            adapterCoupon.setList(getPayViewModel().couponList.value)
            updateCouponList(getPayViewModel().couponList.value)
            EventTracker.trackWithMap(
                EventCatalog.COUPON_LIST_SHOW,
                mapOf("coupon_num" to (couponList?.size ?: 0))
            )
        }
        // The coupon entry shows only when isOpenCoupon is 1.
        if (PandoraToggle.isOpenCoupon == 1) {
            payBinding.llCoupon.setVisibilityAnimatedPartial()
        } else {
            payBinding.llCoupon.gone(true)
        }

        // Applies the current selection at once, since an earlier emission may have arrived before
        // payBinding existed and been dropped.
        bindPriceInfo(getPayViewModel().couponSelection.value)
    }

    /**
     * Does nothing until the pay panel exists or while the triple is null; the triple's second
     * value drives the prices and its third is the coupon label.
     */
    fun bindPriceInfo(payParamsTriple: Triple<*, PayParams, String?>?) {
        if (::payBinding.isInitialized && payParamsTriple != null) {
            val (_, productPayParams, couponCnt) = payParamsTriple
            // With no price change the texts come straight from the discount result, and the
            // original price shows only when its text is not blank. Otherwise both prices are
            // shown as coin amounts.
            if (productPayParams.realPrice == productPayParams.pPrice) {
                payBinding.tvProductOriginPrice.text = productPayParams.purchasePayParams?.discountResult?.originalPriceText ?: ""
                payBinding.tvProductPrice.text = productPayParams.purchasePayParams?.discountResult?.totalPriceText ?: ""
                payBinding.tvProductOriginPrice.setVisibilityAnimatedPartial(!productPayParams.purchasePayParams?.discountResult?.originalPriceText.isNullOrBlank())
            } else {
                val leCoinNum = productPayParams.getProductLeCoinAmount(getPayViewModel().getCachedConfigValue())
                // A non-blank original price text from the discount result wins over the computed
                // coin amount.
                if (!productPayParams.purchasePayParams?.discountResult?.originalPriceText.isNullOrBlank()) {
                    payBinding.tvProductOriginPrice.text = productPayParams.purchasePayParams?.discountResult?.originalPriceText ?: ""
                } else {
                    payBinding.tvProductOriginPrice.text = getString(
                        R.string.pay_pay_lecoin_origin_amount,
                        productPayParams.getProductOriginLeCoinAmount(getPayViewModel().getCachedConfigValue()).toString()
                    )
                }
                payBinding.tvProductPrice.text = getString(R.string.pay_pay_lecoin_amount, leCoinNum.toString())
                payBinding.tvProductOriginPrice.setVisibilityAnimatedPartial()
            }

            // The pay button shows a shortage message or the coin amount, using the same balance
            // check as the click handler.
            if (isBalanceInsufficient(productPayParams)) {
                payBinding.tvPay.text = getString(R.string.internal_purchase_not_enough)
            } else {
                val leCoinNum = productPayParams.getLeCoinAmount(getPayViewModel().getCachedConfigValue())
                payBinding.tvPay.text = getString(R.string.pay_pay_lecoin_text, leCoinNum.toString())
            }

            val couponValue = productPayParams.preferentialPrice

            payBinding.tvPayCoupon.text = couponCnt

            // A zero coupon value shows the label in grey with a plain arrow; any other value
            // highlights both.
            if (couponValue == 0.0f) {
                payBinding.tvPayCoupon.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                payBinding.imgPayCoupon.setImageResource(R.drawable.icon_coupon_next)
            } else {
                payBinding.tvPayCoupon.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff7210))
                payBinding.imgPayCoupon.setImageResource(R.drawable.icon_coupon_next_sel)
            }
        }
    }

    /**
     * Inflates the recharge tips once. The commit button starts disabled and only
     * refreshRechargeButton enables it; watchers and listeners are added again on each call.
     */
    fun showRechargeTips(amount: Long, message: String?) {
        if (!::rechargeTipsBinding.isInitialized) {
            rechargeTipsBinding = RechargeBinding.bind(binding.rechargeTipsStub.inflate())
        }
        rechargeTipsBinding.root.setBackgroundResource(R.color.transparent)
        rechargeTipsBinding.root.setVisibilityAnimatedPartial()
        rechargeTipsBinding.commitButton.isEnabled = false
        rechargeTipsBinding.tipsText.text = message
        rechargeTipsBinding.nameInput.addTextChangedListener(PayInputWatcherPrimary(this))
        rechargeTipsBinding.numberInput.addTextChangedListener(PayInputWatcherSecondary(this))
        rechargeTipsBinding.closeButton.setClickListener(RechargeTipsCloseClickListener(this))
        rechargeTipsBinding.commitButton.setOnClickListener(RechargeClickListener(amount, this, message))
    }

    /**
     * Safe to call before the tips were ever shown, as it checks inflation first.
     */
    fun hideRechargeTips() {
        if (::rechargeTipsBinding.isInitialized) rechargeTipsBinding.root.gone(true)
    }

    /**
     * Hides the pay panel and loading overlay if inflated, then shows success or failure; both
     * result buttons get the outcome and name for their actions.
     */
    fun showPayResult(success: Boolean, productName: String?) {
        if (!::payResultBinding.isInitialized) {
            payResultBinding = PayResultBinding.bind(binding.payResultStub.inflate())
        }
        payResultBinding.root.setVisibilityAnimatedPartial()
        if (::payBinding.isInitialized) {
            payBinding.root.gone(true)
        }
        if (::loadingBinding.isInitialized) {
            loadingBinding.root.gone(true)
        }
        payResultBinding.cancelButton.setClickListener(ResultCloseClickAction(this, success, productName))
        payResultBinding.internalResultText.setClickListener(ResultEnterClickAction(this, success, productName))
        payResultBinding.productNameText.text = productName
        if (success) {
            payResultBinding.payResultText.text = getString(R.string.internal_purchase_success)
        } else {
            payResultBinding.payResultText.text = getString(R.string.internal_purchase_failed)
        }
    }

    /**
     * notify true shows the generic failure view; false means a dialog or page took over, so only
     * the pay panel and loading are hidden. A null message always takes the generic path.
     */
    private fun dispatchFailedMessage(params: PayParams?, code: Int?, errorMessage: String?) {
        // The refund or warning amount is realPrice made a Long, or 0 when params is null.
        val amount: Long = params?.realPrice?.toLong() ?: 0L
        var notify = true
        Timber.d("dispatchFailedMessage code:%s  errorMessage:%s", code, errorMessage)
        if (errorMessage != null) {
            if (code == 22300) {
                (activity as? HostContainerActivity)?.showRealNameForPay(errorMessage, gamePkg, gameId, pid)
                notify = false
            } else if (code == 22301 || code == 22302 || code == 22303 || code == 22304) {
                // Maps 22301 to 104, 22303 to 102, 22304 to 105, and 22302 to 103 for the event's
                // reason.
                val reason = when (code) {
                    22301 -> 104
                    22303 -> 102
                    22304 -> 105
                    else -> 103
                }
                EventTracker.trackWithPairs(
                    EventCatalog.PAY_RESTRICTED,
                    "type" to 11,
                    "reason" to reason,
                    "message" to errorMessage,
                    "pkgname" to gamePkg
                )
                // The toast needs a non-empty message and an attached context; the generic failure
                // view follows as well.
                if (errorMessage.isNotEmpty() && context != null) {
                    ToastUtil2.showLongToast(errorMessage)
                }
                notify = true
            } else if (code == 233233233) {
                val title = getString(R.string.real_name_title_hint)
                val left = getString(R.string.real_name_btn_quit_pay)
                val right = getString(R.string.real_name_btn_login)
                // Two-button notice: the left quits the purchase and the right starts login.
                showNoticeWithoutIcon(
                    title,
                    errorMessage,
                    left,
                    true,
                    right,
                    RealNameQuitAction(this),
                    StartMainLoginAction(this)
                )
                notify = false
            } else if (code == 12000 || code == 12003) {
                // Only 12003 adds the extra operate text; 12000 passes null.
                val operate = if (code == 12003) getString(R.string.apply_for_unban) else null
                val leftAction = RechargeWebOpenAction(params, this)
                val leftText = getString(R.string.i_known)
                showSingleButtonNotice(
                    errorMessage,
                    operate,
                    leftAction,
                    leftText,
                    RechargeWarningConfirmAction(this),
                    R.drawable.ic_dialog_warning
                )
                EventTracker.trackWithMap(
                    EventCatalog.PAY_RISK_WARNING_SHOW,
                    hashMapOf("type" to 1, "source" to "internal", "price" to amount)
                )
                notify = false
            } else if (code == 12001) {
                // Shows the recharge form with the amount from above and the error text as its
                // tip.
                showRechargeTips(amount, errorMessage)
                notify = false
            } else {
                notify = true
            }
        }
        if (notify) {
            // The failure view shows the error text when it has content, else the product name.
            showPayResult(false, if (!errorMessage.isNullOrBlank()) errorMessage else params?.pName)
        } else {
            if (::payBinding.isInitialized) {
                payBinding.root.gone(true)
            }
            if (::loadingBinding.isInitialized) {
                loadingBinding.root.gone(true)
            }
        }
        // Sent on every failure path, whatever view was chosen.
        EventTracker.trackWithMap(
            EventCatalog.INTERNAL_PURCHASE_PAY_RESULT, hashMapOf(
                "result" to "failure",
                "button_price" to (params?.getLeCoinAmount(getPayViewModel().getCachedConfigValue()) ?: 0L),
                "game_pkg" to (params?.gamePackageName ?: ""),
                "voucherquota" to (params?.preferentialPrice ?: ""),
                "coupon_id" to (params?.baseCouponId ?: ""),
                "instantiation_id" to (params?.voucherId ?: ""),
                "failure_reason" to (errorMessage ?: "")
            )
        )
    }

    fun finishWithMessage(message: String?) {
        finishActivityDelayed(0L, message)
    }

    /**
     * Does nothing but log when the fragment is detached. A delayed finish runs in the fragment's
     * lifecycleScope, so it is dropped if the fragment is destroyed before the delay ends.
     */
    fun finishActivityDelayed(delayMillis: Long, message: String?) {
        val act = activity
        if (act == null) {
            Timber.e("activity is null when finish message:$message")
            return
        }
        if (delayMillis <= 0L) {
            Timber.d("finish activity message:$message")
            act.finish()
        } else {
            lifecycleScope.launch {
                delay(delayMillis)
                Timber.d("finish activity message:$message")
                act.finish()
            }
        }
    }

    /**
     * Enables commit only when both fields hold non-blank text; it reads rechargeTipsBinding with
     * no check, so the tips must already be inflated.
     */
    fun refreshRechargeButton() {
        if (rechargeTipsBinding.nameInput.text.toString().isNotBlank() &&
            rechargeTipsBinding.numberInput.text.toString().isNotBlank()
        ) {
            rechargeTipsBinding.commitButton.setBackgroundResource(R.drawable.bg_ff7211_corner_18)
            rechargeTipsBinding.commitButton.isEnabled = true
        } else {
            rechargeTipsBinding.commitButton.setBackgroundResource(R.drawable.bg_4dff7211_corner_18)
            rechargeTipsBinding.commitButton.isEnabled = false
        }
    }

    /**
     * Reads couponBinding with no check; in this file it is called only after the coupon panel is
     * inflated.
     */
    fun updateCouponCheckbox() {
        val drawable = if (couponSelected) R.drawable.icon_coupon_sel else R.drawable.icon_coupon_unsel
        couponBinding.imgCouponUnsel.setImageResource(drawable)
    }

    /**
     * Null and empty lists both show the empty state and hide the list.
     */
    fun updateCouponList(couponList: ArrayList<CouponInfo>?) {
        if (!::couponBinding.isInitialized) return
        if (couponList.isNullOrEmpty()) {
            couponBinding.llCouponEmpty.setVisibilityAnimatedPartial()
            couponBinding.ryCoupon.gone(true)
        } else {
            couponBinding.llCouponEmpty.gone(true)
            couponBinding.ryCoupon.setVisibilityAnimatedPartial()
        }
    }

    fun trackPayResultClick(success: Boolean, buttonClick: String, failureReason: String?) {
        val result = if (success) "success" else "failure"
        val params = hashMapOf<String, Any>(
            "result" to result,
            "button_click" to buttonClick,
            "game_pkg" to gamePkg
        )
        // The failure reason is sent only for failures, as an empty string when none is given.
        if (!success) params["failure_reason"] = failureReason ?: ""
        EventTracker.trackWithMap(EventCatalog.INTERNAL_PURCHASE_RESULT_CLICK, params)
    }

    /**
     * These two stubs give the base dialog its places to inflate the notice views.
     */
    override val simpleStub: ViewStub?
        get() = binding.simpleStub

    override val singleButtonStub: ViewStub?
        get() = binding.noticeSingleStub


}
