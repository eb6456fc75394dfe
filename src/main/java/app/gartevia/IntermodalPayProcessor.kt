/*
 * Handles payment requests from a game. In-app purchases go through the cached QuameTiaPay and
 * agent payments through the cached AgentPayController. Each request either starts a payment flow
 * or sends back a failure result. The game's activity is reached through activityRef, and its
 * package name tags the params, the broadcasts and the recharge event. Before an agent payment,
 * launchCompleteAccount may intercept users who lack an account and report failure instead.
 */
package app.gartevia

import realname.CompleteAccountDialog
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.app.Application
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.model.pay.AgentPayV2Params
import com.meta.box.data.model.pay.QuameTiaPayParams
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import app.pay.AgentPayController
import app.pay.QuameTiaPay
import timber.log.Timber

/**
 * 跨端支付协作器：负责内购支付、代理支付、账号完善拦截与充值数据上报。
 */
class IntermodalPayProcessor {

    /**
     * Held weakly so this process-wide singleton does not keep a finished activity alive. Each use
     * re-reads get() and either skips the work or falls back to an empty package name once the
     * activity is gone.
     */
    var activityRef: WeakReference<Activity>? = null
    lateinit var callback: HashMapCallback<HashMap<String, String>>

    /**
     * Each lazy below resolves its type from the Koin root scope on first access and throws if
     * KoinHolder.koinApplication is still null then. Later accesses reuse the same object.
     */
    private val repositoryLazy: Lazy<MetaKVStore> = lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        app.koin.scopeRegistry.rootScope.get(clazz = MetaKVStore::class, qualifier = null, parameters = null)
    }

    private val payInteractorLazy: Lazy<PayInteractor> = lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        app.koin.scopeRegistry.rootScope.get(clazz = PayInteractor::class, qualifier = null, parameters = null)
    }

    private val userInteractorLazy: Lazy<AccountInteractor> = lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        app.koin.scopeRegistry.rootScope.get(clazz = AccountInteractor::class, qualifier = null, parameters = null)
    }

    fun getPayInteractor(): PayInteractor = payInteractorLazy.value

    /** 若用户未完善账号，拉起完善账号弹窗并返回 true。 */
    fun launchCompleteAccount(packageName: String?): Boolean {
        val userInfo = userInteractorLazy.value.userInfoData.value
        val uuid = userInfo?.uuid
        // A missing or blank uuid counts as needing credentials even when the user is not a guest.
        val needCredential = uuid.isNullOrBlank() ||
            (userInteractorLazy.value.userInfoData.value?.isGuest == true)
        if (!PandoraToggle.isCompleteAccount || !needCredential) return false
        // The game id lookup runs on IO and the dialog on Main, so this method returns true before
        // the dialog appears.
        GlobalScope.launch(Dispatchers.IO) {
            val packageName2 = packageName ?: return@launch
            val gameId = getPayInteractor().getGameId(packageName2).orEmpty()
            withContext(Dispatchers.Main) {
                CompleteAccountDialog(gameId).show()
                EventTracker.trackWithMap(
                    EventCatalog.EVENT_COMPLETE_ACCOUNT_DIALOG_SHOW,
                    mapOf("channel" to 0, "gameid" to gameId)
                )
            }
        }
        return true
    }

    /** 内购支付：内购开关开启时拉起内购，否则直接回报失败。 */
    fun purchaseInternal(productId: String, price: Int, realPayProductId: String?, discountPrice: Int?) {
        // QuameTiaPay is created lazily and cached in its companion instance, so every
        // path below reuses one object.
        val app = payInteractorLazy.value.metaApp
        // Purchase is allowed only when the entrance lock is off and gameItemExchange is not 1.
        // Every other case falls through to the closed branch below.
        if (!repositoryLazy.value.userZalsaRexKV.isGameInternalEntranceLocked() && PandoraToggle.gameItemExchange != 1) {
            EventTracker.trackWithMap(EventCatalog.EVENT_INTERNAL_PURCHASE_STATUS, mapOf("status" to "open"))
            // Any exception while building params or starting the purchase ends in onFailure,
            // which reports a failed result.
            runCatching {
                // A discount that is not below the original price is rejected. With price 600, a
                // discountPrice of 600 reports failure, 500 continues, and null skips the check.
                // The return inside the inline runCatching leaves purchaseInternal itself.
                discountPrice?.takeIf { it >= price }?.let {
                    Timber.d("内购支付 discountPrice=%s originPrice=%s", it, price)
                    (QuameTiaPay.instance ?: QuameTiaPay(app)).also { ip ->
                        QuameTiaPay.instance = ip
                    }.notifyPayResult(false)
                    return
                }
                val internalParams = QuameTiaPayParams(productId, price, realPayProductId, discountPrice).also { params ->
                    params.gamePackageName = activityRef?.get()?.packageName
                }
                // The purchase page starts only while the activity is still held; with no activity
                // nothing is started here.
                activityRef?.get()?.let { act ->
                    (QuameTiaPay.instance ?: QuameTiaPay(app)).also { ip ->
                        QuameTiaPay.instance = ip
                    }.startQuameTia(act, internalParams)
                }
            }.onFailure {
                (QuameTiaPay.instance ?: QuameTiaPay(app)).also { ip ->
                    QuameTiaPay.instance = ip
                }.notifyPayResult(false)
            }
            return
        }

        Timber.d(
            "QuameTia_是否允许内购 %s %s",
            repositoryLazy.value.userZalsaRexKV.isGameInternalEntranceLocked(),
            PandoraToggle.gameItemExchange
        )
        // The reason names the lock when it is set; otherwise the closure came from
        // gameItemExchange being 1.
        val closeReason = if (repositoryLazy.value.userZalsaRexKV.isGameInternalEntranceLocked()) "pandora_switch" else "control_switch"
        EventTracker.trackWithMap(
            EventCatalog.EVENT_INTERNAL_PURCHASE_STATUS,
            mapOf("status" to "close", "close_reason" to closeReason)
        )
        (QuameTiaPay.instance ?: QuameTiaPay(app)).also { ip ->
            QuameTiaPay.instance = ip
        }.notifyPayResult(false)
    }

    /** 代理支付 v2：解析参数、校验并拉起代理支付页。 */
    fun payWithAgent(metaApp: Application, data: String, orderId: String?) {
        val packageName = activityRef?.get()?.packageName
        // Interception sends a failure broadcast asking for account completion, and the payment
        // data is never parsed.
        if (launchCompleteAccount(packageName)) {
            (AgentPayController.instance ?: AgentPayController(metaApp)).also { ip ->
                AgentPayController.instance = ip
            }.sendPayResultBroadcast(
                activityRef?.get()?.packageName,
                orderId,
                null,
                false,
                null,
                "需要完善用户账号"
            )
            return
        }
        runCatching {
            // Gson returns null for empty data, so the next line then throws. Like malformed JSON,
            // that ends in the onFailure broadcast with the wrong-parameters message.
            val params = GsonUtil.gson.fromJson(data, AgentPayV2Params::class.java)
            params.gamePackageName = activityRef?.get()?.packageName
            activityRef?.get()?.let { ctx ->
                (AgentPayController.instance ?: AgentPayController(metaApp)).also { ip ->
                    AgentPayController.instance = ip
                }.startPay(ctx, metaApp, params)
            }
            reportRecharge(params.price, "V2", params.cpOrderId)
        }.onFailure {
            (AgentPayController.instance ?: AgentPayController(metaApp)).also { ip ->
                AgentPayController.instance = ip
            }.sendPayResultBroadcast(
                activityRef?.get()?.packageName,
                orderId,
                null,
                false,
                null,
                "传入参数错误"
            )
        }
    }

    /** 上报充值埋点。 */
    fun reportRecharge(price: Int, version: String, cpOrderId: String?) {
        // A missing order id and a missing activity both become empty strings, so the event map
        // holds no nulls.
        val orderId = cpOrderId ?: ""
        val pkgName = activityRef?.get()?.packageName ?: ""
        EventTracker.trackWithMap(
            EventCatalog.EVENT_RECHARGE,
            mapOf(
                "version" to version,
                "pay_order_id" to orderId,
                "rechargeQuota" to price,
                "pkgName" to pkgName
            )
        )
    }

    companion object {
        var instance: IntermodalPayProcessor? = null

        /**
         * Creates the processor on the first call and stores it in the public instance var, which
         * callers can also replace or clear directly.
         */
        fun instance(): IntermodalPayProcessor = instance ?: IntermodalPayProcessor().also { instance = it }
    }
}
