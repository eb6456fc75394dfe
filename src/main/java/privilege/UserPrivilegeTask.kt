package privilege

import android.os.Handler
import android.os.Looper
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.pay.PayParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Follows a membership / ad-free order paid from a web page: polls the order result (handler
 * message 900, after each of [retryDelays] seconds), and once it is paid (message 901) tells
 * [payStateHandler] and refreshes the user's privileges.
 */
class UserPrivilegeTask private constructor() {

    interface PayCallback {
        fun onPayResult(params: PayParams?, orderCode: String)
    }

    var payStateHandler: PayCallback? = null

    /** Told of a paid order as well; the bridge drops it when its page is destroyed. */
    var listener: PayCallback? = null

    val payInteractor: Lazy<PayInteractor> = lazy { GlobalContext.get().get<PayInteractor>() }

    private val privilegeInteractor by lazy { GlobalContext.get().get<UserPrivilegeInteractor>() }

    /** Seconds to wait before each further poll; a null entry counts as 5. */
    var retryDelays: List<Int?>? = listOf(1, 2, 3, 5, 5, 5)

    var orderSucceeded = false

    var cancelled = false

    private var payParams: PayParams? = null

    private var pollIndex = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        val orderId = msg.obj as? String ?: return@Handler false
        when (msg.what) {
            900 -> if (!cancelled && !orderSucceeded) {
                pollIndex++
                scope.launch { requestOrderApi(orderId, pollIndex) }
            }
            901 -> {
                payStateHandler?.onPayResult(payParams, orderId)
                listener?.onPayResult(payParams, orderId)
                scope.launch { requestPrivilegeApi(orderId) }
            }
        }
        true
    }

    /** Starts following the order of [params]. */
    fun handlePayResult(params: PayParams) {
        finish()
        payParams = params
        cancelled = false
        orderSucceeded = false
        pollIndex = 0
        scope.launch { getOrderResult(this@UserPrivilegeTask, params.orderCode) }
    }

    /** Stops polling; a reply still on its way is ignored. */
    fun finish() {
        cancelled = true
        handler.removeMessages(900)
    }

    suspend fun fetchPrivilege(uuid: String) {
        Timber.d("ad_free_刷新特权 %s", uuid)
        privilegeInteractor.fetchMemberInfo(null, false)
        privilegeInteractor.refreshUserPrivileges()
    }

    companion object {
        @Volatile
        private var instance: UserPrivilegeTask? = null

        @JvmStatic
        fun getInstance(): UserPrivilegeTask? {
            return instance ?: synchronized(this) {
                instance ?: UserPrivilegeTask().also { instance = it }
            }
        }

        /** First poll of [orderId]; without an order code there is nothing to follow. */
        @JvmStatic
        suspend fun getOrderResult(task: UserPrivilegeTask, orderId: String?) {
            if (orderId.isNullOrBlank()) return
            Timber.d("ad_free_轮询订单结果_开始 %s", orderId)
            task.requestOrderApi(orderId, 0)
        }
    }
}
