package com.meta.box.ui.fennovio

import android.graphics.Paint
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.pay.order.BasePayClient
import app.pay.ui.PayChannelAdapter
import app.ui.notice.BaseNoticeDialog
import app.ui.notice.BaseNoticeDialog.Companion.showNoticeWithoutIcon
import app.util6.GuestPayUtil
import app.viewbinding.CouponListBinding
import app.viewbinding.CouponPayStubBinding
import app.viewbinding.FenviVexDialogBinding
import app.viewbinding.PayDialogBinding
import app.viewbinding.PayLoadingBinding
import app.viewbinding.PaymentDialogBinding
import app.viewbinding.RechargeBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.gamepay.AssistFennoVioCallbackInvoker
import com.meta.box.ui.gamepay.OpenWebPageAction
import com.meta.box.ui.gamepay.RechargeTipsClickListener
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import coupon2.CouponAdapter
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Pay screen the 64-bit assist opens in HostContainerActivity (action 9 for V1, 10 for V2). The
 * game's binder (IInvoker) receives every result. Channels, coupons, the keep-pay panel, Le coin
 * confirm, help pay and recharge tips are panels inflated from stubs; payment itself goes through
 * the pay clients and is reported through onHelpPageClosed / onHelpPaySucceeded.
 */
class AssistFennoVioFragment : BaseNoticeDialog() {

    var gamePkg: String = ""
    var gameId: Long = -1L
    var pid: Int = -1

    var invoker: IInvoker? = null

    /** One instance, so unlinkToDeath matches the linked recipient. */
    val deathRecipient by lazy { ServerDeathRecipient(this) }

    val viewModel: AssistFennoVioViewModel by inject()
    val h5PageConfig: H5PageConfigInteractor by inject()

    lateinit var payParams: PayParams
    lateinit var pay: PayExecutor
    var selectedChannel: PayChannelInfo? = null
    var couponSelected = false

    lateinit var payBinding: PaymentDialogBinding
    var exitBinding: PayDialogBinding? = null
    var couponBinding: CouponListBinding? = null
    lateinit var couponAdapter: CouponAdapter
    lateinit var fenviVexBinding: FenviVexDialogBinding
    lateinit var rechargeTipsBinding: RechargeBinding
    var loadingBinding: PayLoadingBinding? = null
    var helpPayView: View? = null
    var channelAdapter: PayChannelAdapter? = null

    override val binding: CouponPayStubBinding by FragmentViewBindingProperty(this, CouponBindingInflater(this))

    override val simpleStub: ViewStub?
        get() = binding.simpleStub

    override val singleButtonStub: ViewStub?
        get() = binding.noticeSingleStub

    val payCallback = object : PayResultListener {
        override fun onHelpPageClosed(params: PayParams?, code: Int?, msg: String?) {
            Timber.d("onPayFailed ${params?.agentPayVersion}, $code, $msg")
            dispatchPayFailed(code, msg)
        }

        override fun onHelpPaySucceeded(params: PayParams?) {
            Timber.d("onPaySuccess ${params?.agentPayVersion}")
            hidePayLoading()
            invokeSafely(RechargeLoopInvoker(this@AssistFennoVioFragment, params?.orderCode, params ?: payParams, false))
            dispatchPayResult(true, null)
            GuestPayUtil.markGuestPayed()
            finishActivityNow("支付成功")
        }

        override fun onPayCancelled(params: PayParams?) {
            Timber.d("onPayCancelled ${params?.agentPayVersion}")
            dispatchPayFailed(null, "取消支付")
        }
    }

    override fun getPageName(): String = "64位助手-支付"

    override fun loadFirstData() {}

    override fun initView() {
        val arg = arguments
        if (arg == null || arg.isEmpty) {
            finishActivityNow("参数不合法")
            return
        }
        gamePkg = arg.getString("metaapp_assist_pkg_key") ?: ""
        val binder = IInvoker.Stub.asInterface(arg.getBinder("metaapp_assist_binder_key"))
        // A dead binder is rejected before linkToDeath, since linking to a dead binder throws.
        if (gamePkg.isEmpty() || binder == null || !binder.asBinder().isBinderAlive) {
            finishActivityNow("参数不合法")
            return
        }
        binder.asBinder().linkToDeath(deathRecipient, 0)
        invoker = binder
        gameId = arg.getLong("metaapp_assist_game_id_key", -1L)
        pid = arg.getInt("metaapp_assist_pid_key", -1)
        // The game's server answers V1 orders through this client ("receiverFennoVioParams").
        invokeSafely(SetClientInvokeCallback(AssistFennoVioCallbackInvoker(this)))

        val params = PayParams().apply {
            agentPayVersion = if (arg.getInt("metaapp_act_action_type_key") == 9) AgentPayVersion.VERSION_V1 else AgentPayVersion.VERSION_V2
            gamePackageName = gamePkg
            gameId = this@AssistFennoVioFragment.gameId.toString()
            pName = arg.getString("extra_name")
            pCode = arg.getString("extra_code")
            pCount = arg.getString("extra_count")?.toIntOrNull() ?: 1
            pPrice = arg.getString("extra_price")?.toIntOrNull() ?: 0
            payType = arg.getString("extra_type")?.toIntOrNull() ?: 0
            cpOrderId = arg.getString("cpOrderId")
            cpExtra = arg.getString("cpExtra")
            appkey = arg.getString("appKey")
            sdkVersion = arg.getString("sdkVersion")
        }
        payParams = params
        pay = PayExecutor(params, this).also { it.payCallback = payCallback }

        viewModel.couponList.observe(viewLifecycleOwner) { list ->
            if (::couponAdapter.isInitialized) {
                couponAdapter.setList(list)
                updateCouponList(list)
            }
        }
        viewModel.couponSelection.observe(viewLifecycleOwner) { (_, selParams, couponText) ->
            if (::payBinding.isInitialized) {
                payBinding.tvPayCoupon.text = couponText
                updatePriceInfo(selParams)
            }
        }
        viewModel.startPayCheck(params)
        viewModel.launchRechargeFlow(params)

        val channels = ArrayList<PayChannelInfo>()
        for (channel in listOf(1, 2, 4, 3, 32)) {
            viewModel.getPayChannelInfo(channel)?.let { channels.add(it) }
        }
        showPayChannels(params, channels)
    }

    override fun onDestroyView() {
        // A never-linked or dead binder must not break teardown.
        runCatching { invoker?.asBinder()?.unlinkToDeath(deathRecipient, 0) }
        super.onDestroyView()
    }

    /** Remote failures (a dead binder) are swallowed; the flow goes on locally. */
    fun invokeSafely(action: (IInvoker) -> Unit) {
        val current = invoker ?: return
        runCatching { action(current) }.onFailure { Timber.e(it) }
    }

    fun dispatchPayResult(success: Boolean, message: String?) {
        if (payParams.agentPayVersion == AgentPayVersion.VERSION_V1) {
            invokeSafely(NotifyPayResultV1Action(success, message))
            // Games on the old protocol use 31-character order codes, as in RechargeLoopInvoker.
            if (payParams.orderCode?.length == 31) {
                invokeSafely(NotifyPayResultOldAction(payParams, success))
            }
        } else {
            invokeSafely(NotificationInvokeCallback(if (success) "success" else message ?: "failed"))
        }
    }

    /**
     * 233233233 asks a visitor to log in, 12000/12003 is a risk warning and 12001 asks for real
     * name before recharge; these keep the screen open with their own panel. Any other failure is
     * reported to the game and closes the screen.
     */
    fun dispatchPayFailed(code: Int?, errorMessage: String?) {
        hidePayLoading()
        val message = errorMessage ?: ""
        val amount = if (::payParams.isInitialized) payParams.realPrice.toLong() else 0L
        when (code) {
            233233233 -> showNoticeWithoutIcon(
                getString(R.string.real_name_title_hint),
                message,
                getString(R.string.real_name_btn_quit_pay),
                true,
                getString(R.string.real_name_btn_login),
                LoginCancelClickAction(this),
                VisitorLoginJump(this)
            )
            12000, 12003 -> {
                showSingleButtonNotice(
                    message,
                    if (code == 12003) getString(R.string.apply_for_unban) else null,
                    OpenWebPageAction(this, if (::payParams.isInitialized) payParams else null),
                    getString(R.string.i_known),
                    RechargeWarningConfirmAction2(this),
                    R.drawable.ic_dialog_warning
                )
                EventTracker.trackWithMap(
                    EventCatalog.PAY_RISK_WARNING_SHOW,
                    hashMapOf("type" to 1, "source" to "combined", "price" to amount)
                )
            }
            12001 -> showRechargeTips(amount, message)
            else -> {
                if (::payParams.isInitialized) dispatchPayResult(false, message)
                finishActivityNow(message)
            }
        }
    }

    fun finishActivityNow(message: String?) {
        val act = activity
        if (act == null) {
            Timber.e("activity is null when finish message:$message")
            return
        }
        Timber.d("finish activity message:$message")
        act.finish()
    }

    fun showPayChannels(params: PayParams, channels: ArrayList<PayChannelInfo>) {
        if (!::payBinding.isInitialized) {
            payBinding = PaymentDialogBinding.bind(binding.mainPayStub.inflate())
            channelAdapter = PayChannelAdapter(requireActivity().application, PayChannelSelectedListener(this), true)
            payBinding.ryChannel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            payBinding.ryChannel.adapter = channelAdapter
        }
        channelAdapter?.setChannels(channels)
        channelAdapter?.notifyDataSetChanged()
        selectedChannel = channels.firstOrNull { it.isInstall } ?: channels.firstOrNull()
        payBinding.root.setVisibilityAnimatedPartial()
        payBinding.tvProductName.text = params.pName
        payBinding.tvProductOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        payBinding.cancelButton.setClickListener(CouponDismissClick(params, this, channels))
        payBinding.llCoupon.setClickListener(CouponPanelShowAction(params, this, channels))
        payBinding.tvPay.setClickListener { startSelectedPay(params) }
        updatePriceInfo(params)
    }

    /**
     * Le coin (32) first shows its confirm panel; help pay (3) shows the share panel; the other
     * channels start the pay client at once.
     */
    private fun startSelectedPay(params: PayParams) {
        val channel = selectedChannel ?: return
        params.payChannel = channel.payChannel
        when (channel.payChannel) {
            32 -> {
                if (!::fenviVexBinding.isInitialized) {
                    fenviVexBinding = FenviVexDialogBinding.bind(binding.fenviVexStub.inflate())
                }
                payBinding.root.setVisibleOrGone(false)
                fenviVexBinding.root.setVisibilityAnimatedPartial()
                fenviVexBinding.lecoinAmountText.text = getString(R.string.pay_pay_lecoin_amount, params.getLeCoinAmount(viewModel.getCachedConfigValue()).toString())
                fenviVexBinding.payBalanceText.text = getString(R.string.pay_lecoin_balance, (viewModel.discountResult.value?.second?.leCoinNum ?: 0L).toString())
                fenviVexBinding.cancelButton.setClickListener(LeCoinShowPayClickAction(this))
                fenviVexBinding.fenviVexSureText.setClickListener(PayConfirmShowClickAction(this, params))
            }
            3 -> {
                payBinding.root.setVisibleOrGone(false)
                showHelpPay(params)
            }
            else -> {
                payBinding.root.setVisibleOrGone(false)
                showPayLoading()
                invokeSafely(ThirdPayStartAction(params))
                pay.startPay(params)
            }
        }
    }

    fun updatePriceInfo(params: PayParams) {
        if (!::payBinding.isInitialized) return
        payBinding.tvProductOriginPrice.text = formatPrice(params.pPrice)
        // The struck-through original price shows only when a coupon lowers the price.
        payBinding.tvProductOriginPrice.setVisibleOrGone(params.realPrice != params.pPrice)
        payBinding.tvProductPrice.text = formatPrice(params.realPrice)
        payBinding.tvPay.text = getString(R.string.pay_channel_sel, formatPrice(params.realPrice))
    }

    private fun formatPrice(cent: Int): String = app.util6.formatVersion(cent)

    /**
     * fromPayConfirm: the keep-pay panel was opened from the pay panel's close button; "keep
     * paying" then goes on to help pay. Otherwise it returns to the channels.
     */
    fun showPayExit(params: PayParams, channels: ArrayList<PayChannelInfo>?, fromPayConfirm: Boolean) {
        if (exitBinding == null) {
            exitBinding = PayDialogBinding.bind(binding.exitPayStub.inflate())
        }
        if (::payBinding.isInitialized) payBinding.root.setVisibleOrGone(false)
        couponBinding?.root?.setVisibleOrGone(false)
        helpPayView?.setVisibleOrGone(false)
        val exit = exitBinding!!
        exit.root.setVisibilityAnimatedPartial()
        exit.tvKeepPay.setClickListener(PayExitClickAction(params, this, channels, fromPayConfirm))
        exit.cancelButton.setClickListener {
            EventTracker.trackEvent(EventCatalog.PAY_EXIT_CLICK)
            dispatchPayFailed(null, "取消支付")
        }
    }

    fun showHelpPay(params: PayParams) {
        val view = helpPayView ?: binding.helpPayStub.inflate().also { helpPayView = it }
        view.setVisibilityAnimatedPartial()
        val amount = formatPrice(params.realPrice)
        view.findViewById<TextView>(R.id.tv_help_message).text = getString(R.string.help_pay_message_format, amount)
        val shareText = getString(R.string.help_pay_share_format, params.orderCode ?: "", amount)
        view.findViewById<View>(R.id.ll_wechat_share).setClickListener(WeixinPayClickAction(this, shareText))
        view.findViewById<View>(R.id.ll_alipay_share).setClickListener(AlipayPayClickAction(this, shareText))
        view.findViewById<View>(R.id.cancel_button).setClickListener(PayConfirmClickAction(this, params))
    }

    fun showPayLoading() {
        val loading = loadingBinding ?: PayLoadingBinding.bind(binding.payLoadingStub.inflate()).also { loadingBinding = it }
        loading.root.setVisibilityAnimatedPartial()
    }

    private fun hidePayLoading() {
        loadingBinding?.root?.setVisibleOrGone(false)
    }

    fun updateCouponIcon() {
        couponBinding?.imgCouponUnsel?.setImageResource(
            if (couponSelected) R.drawable.icon_coupon_sel else R.drawable.icon_coupon_unsel
        )
    }

    fun updateCouponList(couponList: ArrayList<CouponInfo>?) {
        val coupon = couponBinding ?: return
        coupon.llCouponEmpty.setVisibleOrGone(couponList.isNullOrEmpty())
        coupon.ryCoupon.setVisibleOrGone(!couponList.isNullOrEmpty())
    }

    fun showRechargeTips(amount: Long, message: String) {
        if (!::rechargeTipsBinding.isInitialized) {
            rechargeTipsBinding = RechargeBinding.bind(binding.rechargeTipsStub.inflate())
            rechargeTipsBinding.nameInput.addTextChangedListener(PayCouponInputWatcher(this))
            rechargeTipsBinding.numberInput.addTextChangedListener(PayCouponInputWatcherSecondary(this))
        }
        rechargeTipsBinding.root.setVisibilityAnimatedPartial()
        rechargeTipsBinding.tipsText.text = message
        updateRechargeButton()
        rechargeTipsBinding.closeButton.setClickListener(AssistRechargeTipsCloseClickListener(this))
        rechargeTipsBinding.commitButton.setOnClickListener(RechargeTipsClickListener(amount, this, message))
    }

    fun hideRechargeTips() {
        if (::rechargeTipsBinding.isInitialized) rechargeTipsBinding.root.setVisibleOrGone(false)
    }

    /** The commit button is enabled only while both inputs hold non-blank text. */
    fun updateRechargeButton() {
        val enable = rechargeTipsBinding.nameInput.text.toString().isNotBlank() &&
            rechargeTipsBinding.numberInput.text.toString().isNotBlank()
        rechargeTipsBinding.commitButton.setBackgroundResource(
            if (enable) R.drawable.bg_ff7211_corner_18 else R.drawable.bg_4dff7211_corner_18
        )
        rechargeTipsBinding.commitButton.isEnabled = enable
    }

    /**
     * V1 asks the game's server to take the order first (its reply comes back through
     * AssistFennoVioCallbackInvoker and submitOrder); V2 orders through the backend.
     */
    class PayExecutor(val payParams: PayParams, val host: AssistFennoVioFragment) : BasePayClient() {

        override fun getPayVersion(): AgentPayVersion = payParams.agentPayVersion

        override fun startPay(params: PayParams) {
            currentParams = params
            if (params.agentPayVersion == AgentPayVersion.VERSION_V1) {
                host.invokeSafely(JoinPayV1InvokeCallback(params))
            } else {
                submitOrder(buildTakeOrderParams(com.meta.box.data.model.pay.TakeOrderInfo().apply {
                    amount = params.pPrice
                    productCode = params.pCode
                    productName = params.pName
                    count = params.pCount
                    cpOrderId = params.cpOrderId
                    payAmount = params.productRealPrice
                    nonce = System.currentTimeMillis().toString()
                    appKey = params.appkey
                    cpExtra = params.cpExtra
                    couponCode = params.voucherId
                    productPrice = params.pPrice
                    sdkVersion = params.sdkVersion
                    sceneCode = params.sceneCode
                }, params))
            }
        }
    }
}
