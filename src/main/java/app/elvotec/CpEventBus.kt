/*
 * Relays events between processes of the same app. post turns an event into JSON, stores it in the
 * "CpEventBus" MMKV store under a key, and sends an intent carrying the event class, that key and
 * a sticky flag, either as a package-scoped broadcast or through the hook given to init. The
 * CpReceiver that init registers reads the JSON back by key, rebuilds the event with Gson and
 * posts it on the main thread to the default EventBus, which objects added through register
 * subscribe to. init must run first; until then application is null, so post sends nothing unless
 * a hook is set.
 */
package app.elvotec

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Process
import logging.Logger2
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

/**
 * cp eventbus, 通过广播在不同进程间传递事件
 */
object CpEventBus {
    private var application: Application? = null
    private var intentHook: ((Intent) -> Unit)? = null

    private val eventBus = EventBus.getDefault()
    private val gson = Gson()

    private val scope: CoroutineScope = MainScope()
    private val mmkv: MMKV = MMKV.mmkvWithID("CpEventBus")

    /**
     * init appends the package name, so for package "a.b" the action becomes "CP_ACTIONa.b", and
     * other apps using the same base action do not match.
     */
    private var action = "CP_ACTION"
    fun init(app: Application, intentHook: ((Intent) -> Unit)? = null) {
        // Only the first call takes effect; later calls, even with another hook, are ignored, so
        // each process registers one receiver.
        if (this.application == null) {
            this.application = app
            this.intentHook = intentHook
            action = "CP_ACTION" + app.packageName
            val intentFilter = IntentFilter(action)
            // From API 33 the receiver is not exported, so only broadcasts from this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(CpReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(CpReceiver(), intentFilter)
            }
        }
    }

    /** Like [post]; the receiving process posts the event sticky, so later subscribers get it too. */
    fun postSticky(any: Any) = post(any, true)

    fun post(any: Any, sticky: Boolean = false) {
        // Work runs on the IO dispatcher and any failure is only printed, so post never throws to
        // its caller.
        scope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val intent = Intent(action)
                // The receiver uses this class as the Gson target type when rebuilding the event.
                intent.putExtra("cp_event_class", any.javaClass)
                intent.setPackage(application?.packageName)
                // 事件内容存入 MMKV，广播只携带 key
                val json = gson.toJson(any)
                // For an event with hash 42 of class x.Foo the key is "42x.Foo"; equal events
                // therefore share one entry, and the later one overwrites it.
                val key = any.hashCode().toString() + any.javaClass.name
                mmkv.putString(key, json)
                intent.putExtra("cp_event_json_key", key)
                intent.putExtra("cp_event_sticky", sticky)
                // The local copy lets the null check smart-cast the mutable field.
                val intentHook = intentHook
                // With a hook set, this code sends no broadcast; delivery is left entirely to the
                // hook.
                if (intentHook == null) {
                    application?.sendBroadcast(intent)
                } else {
                    intentHook.invoke(intent)
                }
                Logger2.i("cpEventbus 发送: " + any.javaClass.toString() + " " + json)
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    fun register(any: Any) {
        // The check makes repeated calls harmless, since EventBus throws when the same subscriber
        // registers twice.
        if (!eventBus.isRegistered(any)) eventBus.register(any)
    }

    fun unregister(any: Any) {
        if (eventBus.isRegistered(any)) eventBus.unregister(any)
    }

    class CpReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            scope.launch(Dispatchers.IO) {
                kotlin.runCatching {
                    val cls = intent.getSerializableExtra("cp_event_class") as Type
                    val mmkvKey = intent.getStringExtra("cp_event_json_key")
                    // If the key is missing or nothing is stored under it, no event is posted and
                    // only the log line runs.
                    val json = mmkv.getString(mmkvKey, null)
                    json?.let {
                        // Events are rebuilt and posted on the main thread, so subscribers with
                        // the default thread mode run there.
                        withContext(Dispatchers.Main) {
                            val event: Any = gson.fromJson(json, cls)
                            if (intent.getBooleanExtra("cp_event_sticky", false)) eventBus.postSticky(event) else eventBus.post(event)
                        }
                    }

                    // 获取当前进程名
                    var processName: String? = null
                    // The process name is used only for the log and stays null without a context
                    // or a matching pid.
                    context?.let {
                        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        mActivityManager.runningAppProcesses?.let { processes ->
                            for (info in processes) {
                                if (info.pid == Process.myPid() && info.processName != null) {
                                    processName = info.processName
                                    break
                                }
                            }
                        }
                    }
                    Logger2.i("cpEventbus 收到: $processName $cls $json")
                }.exceptionOrNull()?.printStackTrace()
            }

        }
    }
}
