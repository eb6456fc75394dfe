/*
 * Backs a web fragment's JavaScript bridge by holding the fragment and its WebView and pushing
 * events to the page as named JavaScript calls on the main thread. Construction attaches a
 * StateChangeObserver to the fragment lifecycle. It also observes account data with the fragment
 * as owner and adds a forever observer on the member info list, which onDestroy removes.
 * Navigation and status-bar requests become block objects that runOnMain executes on the main
 * thread. The helper is its own LifecycleOwner through the registry it exposes, and its
 * lifecycleScope launches the observer callbacks.
 */
package jsbridge

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import logging.Logger2
import app.util6.WebViewUtils
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.web.WebFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import privilege.UserPrivilegeTask

class JsBridgeHelper(
    val fragment: WebFragment,
    val webView: WebView,
) : KoinComponent, LifecycleOwner {
    /**
     * Nullable; onDestroy clears its listener only when it is set.
     */
    var jsBridge: UserPrivilegeTask? = null

    /**
     * Resolved from Koin on first read; the init block reads it, so it is resolved during
     * construction.
     */
    private val interactorLazy: Lazy<AccountInteractor> = lazy {
        get()
    }

    private val serviceLazy: Lazy<DeviceInfoProvider> = lazy {
        get()
    }

    private val trackerLazy: Lazy<MetaApiService> = lazy {
        get()
    }

    private val userLazy: Lazy<MetaKVStore> = lazy {
        get()
    }

    /** The signed-in account the page reads. */
    val interactor: AccountInteractor get() = interactorLazy.value

    /** The backend the page's account calls go to. */
    val webService: MetaApiService get() = trackerLazy.value

    /**
     * Falls back to a new ResIdBean with category 8828 when the fragment arguments carry none; the
     * getter builds a fresh one on every read.
     */
    val resIdBean: ResIdBean
        get() = fragment.args.resIdBean ?: ResIdBean().setCategoryID(8828)
    val gameInteractor: UserPrivilegeInteractor by lazy {
        // Uses the global Koin holder rather than this component's get and throws if Koin has not
        // started; init reads it, so that happens at construction.
        val koin = KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started")
        koin.get()
    }
    /**
     * Serves as this helper's lifecycle, so lifecycleScope launches are bound to it rather than to
     * the fragment.
     */
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    val loginActivityNames = arrayOf("com.meta.box.ui.web.WebActivity")

    // Asks the page to refresh whenever the user's privileges change
    private val userPrivilegeObserver = Observer<Any?> {
        lifecycleScope.launch {
            loadJs("refreshUI", null)
        }
    }

    init {
        val stateChangeObserver = StateChangeObserver(this)
        fragment.lifecycle.apply {
            removeObserver(stateChangeObserver)
            addObserver(stateChangeObserver)
        }

        // Notifies the page of a native login when the account data changes
        interactorLazy.value.userInfoData.observe(fragment) {
            lifecycleScope.launch {
                loadJs("nativeLogin")
            }
        }

        // observeForever ignores lifecycle, so this registration lasts until onDestroy removes it.
        gameInteractor.memberInfoList.observeForever(userPrivilegeObserver)
        // Keeps the host activity weakly so PayController does not hold it alive; requireActivity
        // throws if the fragment is not attached yet.
        PayController.activityRef = WeakReference(fragment.requireActivity())
    }

    /**
     * Always returns true, with or without history; the page learns the outcome from goBackResult
     * with success or failed.
     */
    suspend fun goBack(): Boolean {
        withContext(Dispatchers.Main) {
            if (webView.canGoBack()) {
                webView.goBack()
                loadJs("goBackResult", "success")
            } else {
                loadJs("goBackResult", "failed")
            }
        }

        return true
    }

    suspend fun loadJs(method: String, vararg params: Any?) {
        withContext(Dispatchers.Main) {
            // Params are spread as varargs, so loadJs("refreshUI", null) passes one null argument
            // while loadJs("nativeLogin") passes none.
            WebViewUtils.callJs(webView, method, *params)
        }
    }

    suspend fun shareMetaApp(url: String?) {
        try {
            withContext(Dispatchers.Main) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // A null url becomes the text "null" through the string template.
                intent.putExtra(Intent.EXTRA_TEXT, "$url")
                intent.type = "text/plain"
                fragment.startActivity(Intent.createChooser(intent, "分享到"))
            }
        } catch (e: Throwable) {
            // Any failure is only logged by its message and not rethrown.
            Logger2.instance.log(e.message)
        }
    }

    suspend fun navigateBack() {
        // Each of these wrappers builds a block object with a trailing null and runs it on the
        // main thread through runOnMain.
        runOnMain(NavigateBackCoroutine(this, null))
    }

    suspend fun exitGame() {
        runOnMain(ExitGameCoroutine(this, null))
    }

    suspend fun goDetail(gameId: Long, path: String) {
        runOnMain(GoDetailCoroutine(this, gameId, path, null))
    }

    suspend fun goUgcDetail(categoryId: Int, ugcId: Long) {
        runOnMain(GoUgcDetailCoroutine(categoryId, this, ugcId, null))
    }

    suspend fun memberRechargeInGarvoBexClose() {
        runOnMain(MemberRechargeCloseCoroutine(this, null))
    }

    suspend fun navigateLogin() {
        runOnMain(NavigateLoginCoroutine(this, null))
    }

    /** false when the color string does not parse. */
    suspend fun setStatusBarBgColor(color: String): Boolean {
        // The block's result is cast to Boolean, so a non-Boolean result throws here.
        return runOnMain(SetStatusBarBgColorCoroutine(this, color, null)) as Boolean
    }

    suspend fun setStatusBarTextColor(isDark: Boolean) {
        runOnMain(SetStatusBarTextColorCoroutine(this, isDark, null))
    }

    /** Tells the page how a payment ended. */
    suspend fun notifyPayResult(result: Int) {
        loadJs("payResult", result)
    }

    /** Runs one of the bridge's blocks on the main thread and returns what it returns. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runOnMain(block: Function2<Any?, Any?, Any?>): Any? {
        // Treats the two-argument function as a suspend lambda with a CoroutineScope receiver and
        // passes the withContext scope as that receiver.
        return withContext(Dispatchers.Main) { (block as suspend CoroutineScope.() -> Any?).invoke(this) }
    }

    fun getActivity(): Activity {
        // Throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity()
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger2.instance.log("web_activity_onDestroy")
        jsBridge?.apply {
            listener = null
        }

        gameInteractor.memberInfoList.removeObserver(userPrivilegeObserver)
    }

}
