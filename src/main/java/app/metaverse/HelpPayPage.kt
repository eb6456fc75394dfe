/*
 * Shows a help-pay page with the user's avatar, a QR code and share buttons, and waits for the
 * payment to finish. initView binds the lateinit views, so it must run before onPageShown and
 * updateMessage. onPageShown reads the order code, amount and QR content from the page data, then
 * fills the message text and draws the QR code. After five seconds it starts the shared
 * PayQueryTask polling. A config observer reruns updateMessage while the page is shown, and
 * finishPayQuery or dismiss removes that observer and cancels the coroutine scope.
 */
package app.metaverse

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import logging.Logger2
import app.util6.QrCodeGenerator
import app.util6.ToastUtil2
import app.util6.formatVersion
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ObserverDispatcher2
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.gamepay.task.PayQueryTask
import com.meta.box.ui.share.HelpPayShareCallbackActivity
import com.meta.box.util.extension.setClickListener
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.fennovio.KeepPayDialog
import ui.page.BasePage

class HelpPayPage(
    private val metaApp: Application,
    private val callback: ResultCallback
) : BasePage() {
    private lateinit var tvHelpMessage: TextView
    private lateinit var ivUserAvatar: ImageView
    private lateinit var ivQrCode: ImageView
    /**
     * Set only by updateMessage, so a share click works only after updateMessage has run at least
     * once.
     */
    private lateinit var shareText: String
    private val userInteractorLazy: Lazy<AccountInteractor> = lazy(MetaInteractorProvider)
    /**
     * Resolved on the first .value access, which can be in dismiss as well as in onPageShown.
     * Resolution throws if Koin is not started.
     */
    private val helpPayInteractorLazy: Lazy<TTaiInteractor> = lazy(HelpPayInteractorProvider)
    var orderCode: String? = null
    var qrCodeContent: String? = null
    /**
     * Parsed from the page data in onPageShown. Until then it stays 0, and any earlier
     * updateMessage call formats that 0.
     */
    var payAmount: Int = 0

    /**
     * The scope runs on the main thread and is cancelled in dismiss, so if the page closes within
     * the five-second delay, polling never starts. SupervisorJob stops one failed child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The same instance is registered in onPageShown and removed in dismiss. Removal only works
     * because both calls use this one instance.
     */
    private val configObserver = ObserverDispatcher2(21, UpdateMessageObserver(this))

    /**
     * Stops the shared poll task by hand only when the payment failed. In every case it then
     * closes the page, clears the friend-help pending flag and reports the result to callback.
     */
    fun finishPayQuery(success: Boolean) {
        if (!success) {
            val task = PayQueryTask.getInstance()
            Logger2.instance.log("联运,轮询结果 手动结束")
            task.stop()
        }
        dismiss()
        PayController.setFriendHelpPending(false)
        callback.onResult(success)
    }

    /**
     * Runs after the base dismiss. Unregistering the observer stops later config updates from
     * touching views, and cancelling the scope drops a poll start that is still pending.
     */
    override fun dismiss() {
        super.dismiss()
        helpPayInteractorLazy.value.publicConfigs.removeObserver(configObserver)
        scope.cancel()
    }

    override fun onPageShown() {
        // This is registered before the params are parsed. If the current configs are delivered at
        // once, that first update sees payAmount 0 and a null qrCodeContent, and the explicit
        // updateMessage call below redoes the text.
        helpPayInteractorLazy.value.publicConfigs.observeForever(configObserver)
        val userInfo = userInteractorLazy.value.userInfoData.value
        Glide.with(ivUserAvatar)
            .load(userInfo?.avatar)
            .placeholder(R.drawable.placeholder_corner_10)
            .transform(CircleCrop())
            .into(ivUserAvatar)
        // If the page data is missing, the lookups below get null; orderCode then stays null, and
        // toString turns the others into the text "null". pay_amount must be an integer string, or toInt throws.
        val params = getParamOrDefault(HashMap<Any, Any>(), "_GAME_PAGE_DATA_") as HashMap<*, *>
        orderCode = params["order_code"]?.toString()
        payAmount = params["pay_amount"].toString().toInt()
        qrCodeContent = params["qr_code"].toString()
        // Called after parsing so the text uses the real amount and QR content, and so shareText
        // is set before any share click.
        updateMessage(helpPayInteractorLazy.value.publicConfigs.value)
        val qrCodeGenerator = QrCodeGenerator()
        qrCodeGenerator.content = qrCodeContent
        // sizes are converted by the helper before the bitmap is generated
        qrCodeGenerator.width = kotlin.jvm.internal.AppHelpers.dpToPx(120)
        qrCodeGenerator.height = kotlin.jvm.internal.AppHelpers.dpToPx(120)
        val bitmap = qrCodeGenerator.generateQrBitmap()
        ivQrCode.setImageBitmap(bitmap)

        // The listener is attached before start so that a success reaches this page. Polling
        // starts only when there is an order code and a payment is still in progress.
        scope.launch {
            delay(5000)
            Logger2.instance.log("HelpPayPage  rechargeLoop")
            if (orderCode != null && PayController.isPaying()) {
                val task = PayQueryTask.getInstance()
                task.listener = PayResultCallback(this@HelpPayPage)
                PayQueryTask.getInstance().start(orderCode!!)
            }
        }

    }

    override fun initView(view: View) {
        ivUserAvatar = view.findViewById(R.id.iv_user_avatar)
        tvHelpMessage = view.findViewById(R.id.tv_help_message)
        val shareTipText = view.findViewById<TextView>(R.id.tv_help_share_desc)
        ivQrCode = view.findViewById(R.id.iv_qr_code)
        val exitButton = view.findViewById<View>(R.id.cancel_button)
        // The keep dialog is shown only while the activity can still be reached through the weak
        // reference. Otherwise the click only records the event.
        exitButton.setClickListener {
            EventTracker.trackEvent(EventCatalog.HelpPayExitClick)
            val activity = getActivity2()
            val reference: Reference<Activity> = WeakReference(activity)
            val keepDialog = KeepPayDialog(null, null, FennoVioCallbackAdapter(this))
            if (reference.get() != null) {
                keepDialog.show(null, reference.get(), metaApp)
            }
        }
        view.findViewById<View>(R.id.ll_wechat_share).setClickListener {
            val weChatPackage = "com.tencent.mm"
            // getPackageInfo throws when the package is absent. Any Throwable becomes null and is
            // handled as "not installed", which shows a toast and stops.
            val packageInfo = try {
                metaApp.packageManager.getPackageInfo(weChatPackage, 0)
            } catch (t: Throwable) {
                null
            }
            if (packageInfo == null) {
                ToastUtil2.showLongToastRes(R.string.pay_not_install_weixin)
                return@setClickListener
            }
            // Share source 1. With no activity nothing is launched, but the click is still tracked
            // below.
            getActivity2()?.let { activity ->
                HelpPayShareCallbackActivity
                    .launchWithoutAssist(metaApp, activity.packageName, shareText, 1)
            }
            EventTracker.trackWithPairs(EventCatalog.HelpPayShareClick, "source" to 1)
        }
        view.findViewById<View>(R.id.ll_alipay_share).setClickListener {
            val alipayIntentUri = Uri.parse("alipays://platformapi/startApp")
            val alipayIntent = Intent(Intent.ACTION_VIEW, alipayIntentUri)
            // A null result means no installed app handles the deep link. The toast is shown and
            // the share is skipped.
            val activities = alipayIntent.resolveActivity(metaApp.packageManager)
            if (activities == null) {
                ToastUtil2.showLongToastRes(R.string.pay_not_install_alipay)
                return@setClickListener
            }
            // Share source 2, following the same pattern as source 1: the launch needs an
            // activity, while the tracking runs regardless.
            getActivity2()?.let { activity ->
                HelpPayShareCallbackActivity.launchWithoutAssist(
                    metaApp,
                    activity.packageName,
                    shareText,
                    2
                )
            }
            EventTracker.trackWithPairs(EventCatalog.HelpPayShareClick, "source" to 2)
        }

        EventTracker.trackEvent(EventCatalog.HelpPayShow)
    }

    override fun getWidth() = -1

    override fun getLayoutId(): Int {
        return R.layout.view_help_pay
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_help_pay_land
    }

    /**
     * The help text comes from config id 1444 and the share text from id 1555. Each falls back to
     * its string resource when the list is null, the id is absent, or its value is null or empty.
     * For example, with configs null both resources are used.
     */
    fun updateMessage(configs: List<TTaiConfig>?) {
        val defaultTips = metaApp.getString(R.string.help_pay_message_format)
        var helpTips = defaultTips
        var shareDesc = metaApp.getString(R.string.help_pay_share_format)
        val helpConfig = configs?.firstOrNull { it.id == 1444 }
        if (helpConfig != null) {
            val value = helpConfig.value
            if (!value.isNullOrEmpty()) {
                helpTips = value
            }
        }
        val shareConfig = configs?.firstOrNull { it.id == 1555 }
        if (shareConfig != null) {
            val value = shareConfig.value
            if (!value.isNullOrEmpty()) {
                shareDesc = value
            }
        }
        // The help format receives one argument, the formatted amount, while the share format
        // receives the QR content and then the amount. A config value must keep that order, and a
        // format with more placeholders than arguments throws.
        tvHelpMessage.text = String.format(helpTips, formatVersion(payAmount))
        shareText = String.format(shareDesc, qrCodeContent, formatVersion(payAmount))
    }
}
