/*
 * Runs the real-name check for the game in front and schedules periodic dialog refreshes through a
 * main-looper Handler. The low-memory callback must run first, since it creates mHandler and wires
 * RealNameWindows to this object. Each stopped callback records the current package. When that
 * package differs from the one saved in MetaKVStore, it saves it, dismisses dialogs and calls
 * handleRealName. The results of handleRealName come back as messages to RealNameMessageHandler.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.floatball.GameUserBannedViewModel
import app.kv.MetaKVStore
import logging.Logger2
import app.util6.ProcessUtils
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.realname.RealNameViewModel
import org.koin.core.context.GlobalContext
import realname.RealNameWindows

class RealNameLifecycle(
    val metaApp: Application,
    val realNameCallback: DallaVelListener?,
) : ActivityLifecycleBase() {

    /**
     * Set in onActivityStopped; reading it before then, as handleRealName does, throws.
     */
    lateinit var mCurPackageName: String
    private val kvLazy = lazy { GlobalContext.get().get<MetaKVStore>() }
    private val viewModelLazy = lazy { GlobalContext.get().get<RealNameViewModel>() }
    /**
     * Created in onApplicationLowMemory; onActivityStopped and handleRealName throw if it is not
     * set yet.
     */
    lateinit var mHandler: Handler

    override fun onActivityStopped(activity: Activity) {
        // The listener's content wins over the activity's package name when it is non-null.
        mCurPackageName = realNameCallback?.content ?: activity.packageName
        Logger2.d("real-name onActivityResumed()")
        RealNameWindows.onActivityResumed(activity)
        val lastGamePkgName = kvLazy.value.realNameKV.store.getString(KEY_REALNAME_LAST_GAME, "") ?: ""
        Logger2.d("real-name getLastGamePkgName = $lastGamePkgName, mCurPackageName = $mCurPackageName")
        // Switching to another game resets the dialogs and re-checks the real-name state
        if ((kvLazy.value.realNameKV.store.getString(KEY_REALNAME_LAST_GAME, "") ?: "") != mCurPackageName) {
            kvLazy.value.realNameKV.store.putString(KEY_REALNAME_LAST_GAME, mCurPackageName)
            RealNameWindows.dismissAllDialogs()
            handleRealName()
        }
        // Queues a refresh in 3000 ms on every stop; the message handler collapses queued
        // refreshes into one.
        mHandler.sendEmptyMessageDelayed(RealNameMessageHandler.MSG_WHAT_REFRESH_DIALOG, 3000)
    }

    override fun onApplicationCreated(application: Application) {
    }

    override fun onApplicationLowMemory(application: Application) {
        mHandler = Handler(Looper.getMainLooper(), RealNameMessageHandler(this))
        Logger2.d("real-name onBeforeApplicationCreated - app.packageName = ${application.packageName}")
        Logger2.d("real-name isMain ${ProcessUtils.isMainProcess(application)}")
        RealNameWindows.setApplication(metaApp)
        RealNameWindows.realNameListener = realNameCallback
        // Lets RealNameWindows start the check again later through this object.
        RealNameWindows.pendingAction = ::handleRealName

        // True only when a listener exists, after its show() has been called; with no listener,
        // only the main-process test can clear the last real name.
        val hasRealName = realNameCallback?.run {
            show()
            true
        } ?: false
        if (hasRealName || ProcessUtils.isMainProcess(application)) {
            RealNameWindows.clearLastRealName()
        }
    }

    fun handleRealName() {
        val pkgName = mCurPackageName
        val kv = kvLazy.value.analyticKV
        val bean = kv.getLaunchResIdBean(pkgName) ?: ResIdBean()
        Logger2.d("real-name  handleRealName() gameId ${bean.gameId}")
        // Falls back to the listener's title, then "0"; a non-numeric id reaches the ban query as
        // 0.
        val gameId = bean.gameId ?: realNameCallback?.title ?: "0"
        val viewModel = viewModelLazy.value
        // Captured once so both coroutines post to the same handler.
        val handler = mHandler
        // checkRealName suspends: run in the view model's scope; what it sends (display bean and
        // message code, 4 = MSG_WHAT_SHOW_REAL_NAME) goes to mHandler as a message.
        viewModel.viewModelScope.launch {
            viewModel.checkRealName(mCurPackageName, gameId, realNameCallback) { bean, _, what ->
                handler.sendMessage(handler.obtainMessage(what, bean))
            }
        }
        viewModel.viewModelScope.launch {
            GlobalContext.get().get<GameUserBannedViewModel>().queryUserBanned(gameId.toLongOrNull() ?: 0L, handler)
        }
    }

    companion object {
        private const val KEY_REALNAME_LAST_GAME = "real_name_last_game"
    }
}
