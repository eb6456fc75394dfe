/*
 * Bridges broadcasts between this app and its own package. init must run before anything else
 * here: it derives every action name from the package name, registers an IntermodalReceiver for
 * the incoming ones and subscribes this object to CpEventBus. onEvent then turns each
 * RealNameUpdateEvent into a broadcast carrying the current user id and age.
 */
package app.gartevia

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.function.metaverse.KoinHolder
import logging.Logger2
import java.lang.ref.WeakReference

object MetaLoginBroadcastManager {

    var packageName: String = ""

    var loginReqAction: String = ""
    var loginRespAction: String = ""

    var payInitAction: String = ""

    var payFillAction: String = ""

    var payNotifyAction: String = ""

    var payFinishAction: String = ""

    var sdkSchemaAction: String = ""

    var realNameUpdateAction: String = ""
    var realNameNotifyAction: String = ""

    private val userInteractorLazy = lazy {
        val koinApp = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApp.koin.scopeRegistry.rootScope.get(AccountInteractor::class, null, null) as AccountInteractor
    }

    var appContext: Context? = null
    lateinit var application: Application
    lateinit var activityRef: WeakReference<Activity>

    /**
     * Each action is the package name plus a suffix, so the package "com.example.game" yields
     * "com.example.game_META_LOGIN_REQ".
     */
    fun init(metaApp: Application, context: Context) {
        application = metaApp
        appContext = context
        packageName = context.packageName
        loginReqAction = "${packageName}_META_LOGIN_REQ"
        loginRespAction = "${packageName}_META_LOGIN_RESP"
        payInitAction = "${packageName}_META_PAY_INIT"
        payFillAction = "${packageName}_META_PAY_FILL"
        payNotifyAction = "${packageName}_META_PAY_NOTIFY"
        payFinishAction = "${packageName}_META_PAY_FINISH_NOTIFY"
        sdkSchemaAction = "${packageName}_META_SDK_SCHEMA"
        realNameUpdateAction = "${packageName}_META_REAL_NAME_UPDATE"
        realNameNotifyAction = "${packageName}_META_REAL_NAME_NOTIFY"
        // Only the request, pay init, pay fill, schema and real-name update actions are received
        // here. The RESP, NOTIFY and FINISH names are not in this filter.
        val intentFilter = IntentFilter().apply {
            addAction(loginReqAction)
            addAction(payInitAction)
            addAction(payFillAction)
            addAction(sdkSchemaAction)
            addAction(realNameUpdateAction)
        }
        // From API 33 a receiver must declare whether it is exported, and NOT_EXPORTED limits it
        // to broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(IntermodalReceiver(metaApp), intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(IntermodalReceiver(metaApp), intentFilter)
        }
        CpEventBus.register(this)
    }

    @Subscribe
    fun onEvent(event: RealNameUpdateEvent) {
        // Each error() call throws if the process info has not been set up, so the log call itself
        // fails before startup.
        Logger2.tree.i(
            "收到实名认证变化: %s , 进程: %s， 当前进程: %s",
            event.age,
            (kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started")).processType,
            (kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started")).processName
        )
        // AccountInteractor is resolved from Koin on the first event, and with no user info the
        // broadcast carries an empty uid.
        val userId = userInteractorLazy.value.userInfoData.value?.uuid
        val age = event.age
        // Nothing is sent until init has set appContext, and setPackage restricts delivery to this
        // package.
        appContext?.sendBroadcast(Intent(realNameNotifyAction).apply {
            setPackage(packageName)
            putExtra("uid", userId ?: "")
            putExtra("age", age)
        })
    }

}
