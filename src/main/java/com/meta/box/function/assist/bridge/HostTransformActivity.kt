/*
 * Receives an intent carrying an integer action code and a remote callback binder, and turns each
 * code into a launch of another screen: MainJumpHelper's game launch or home tab, one of several
 * ad activities, a main-screen login jump, or a view of an external URL. Both onCreate and
 * onNewIntent store the code in actionType and route the intent through handleIntent. handleIntent
 * sends an analytics event, dispatches on the code, and then schedules finish after 100 ms on a
 * main-thread coroutine. Lifecycle callbacks pass their stage name to trackEvent, which logs it
 * and forwards it with the current actionType to the IInvoker callback when one was supplied.
 */
package com.meta.box.function.assist.bridge

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.Keep
import assist.AssistPlugin
import com.google.gson.internal.MainJumpHelper
import com.meta.box.ad.entrance.activity.AdFreeAdActivity
import com.meta.box.ad.entrance.activity.InterModalAdActivity
import com.meta.box.ad.entrance.activity.InterstitialAdActivity
import com.meta.box.ad.entrance.activity.RepackGameAdActivity
import com.meta.box.assist.library.bridge.checkConnectAssist
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.model.LoginSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

@Keep
class HostTransformActivity : Activity() {

    /**
     * Created on first use; the Main dispatcher makes the delayed finish in handleIntent run on
     * the UI thread.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Set once in onCreate from the binder inside the extras bundle; with standard AIDL stubs a
     * missing binder yields null, and safeCall then does nothing.
     */
    private var callback: IInvoker? = null
    /**
     * Every branch of handleIntent sets this to true, so onStop finishes the activity whenever it
     * is not already finishing.
     */
    private var needFinish: Boolean = true
    /**
     * -3 means no intent has been read yet. onCreate stores -1 when the extra is missing, and
     * onNewIntent stores -2 when the extra or the whole intent is missing.
     */
    private var actionType = -3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = IInvoker.Stub.asInterface(
            intent.getBundleExtra("metaapp_assist_extras_bundle_key")
                ?.getBinder("metaapp_assist_act_callback_key")
        )
        Logger2.instance.log("HostTransformActivity onCreate")
        // Stored before handleIntent and trackEvent run, so the creation event reports this
        // intent's action code.
        actionType = intent.getIntExtra("metaapp_act_action_type_key", -1)
        handleIntent(intent, true)
        val bridge = AssistPlugin.bridge
        // Launched on the bridge's own scope, so onCreate does not wait for the connection check.
        bridge.scope.launch { bridge.checkConnectAssist() }
        trackEvent("onActivityCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        trackEvent("onDestroy")
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground ends the activity even if the 100 ms delayed finish has not fired
        // yet.
        if (isFinishing.not() && needFinish) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger2.instance.log("HostTransformActivity onNewIntent")
        // Updated before trackEvent, so the new-intent event reports the new code rather than the
        // earlier one.
        this.actionType =
            intent?.getIntExtra("metaapp_act_action_type_key", -2) ?: -2
        trackEvent("onActivityNewIntent")
        handleIntent(intent, false)
    }

    override fun onPause() {
        super.onPause()
        trackEvent("onPause")
    }

    override fun onResume() {
        super.onResume()
        trackEvent("onResume")
    }

    private fun handleIntent(intent: Intent?, fromCreate: Boolean) {
        // Read again from the intent rather than from actionType. A null intent makes act null,
        // which falls to the else branch and is reported as -2.
        val act = intent?.getIntExtra("metaapp_act_action_type_key", -1)
        EventTracker.trackWithPairs(
            EventCatalog.HOST_TRANSFORM_ACTIVITY,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "act_name" to this::class.java.simpleName,
            "action_type" to (act ?: -2),
        )
        Logger2.instance.log("HostTransformActivity($taskId) handleIntent fromCreate:$fromCreate, actionType:$act")
        // Example: code 4 opens InterModalAdActivity, while 7 or any unlisted code opens the home
        // tab, the same as 0.
        when (act) {
            1 -> {
                needFinish = true
                // The non-null assertion is reached only when act matched a number, and that
                // requires a non-null intent.
                MainJumpHelper.launchGame(this, intent!!.getStringExtra("metaapp_assist_pkg_key"))
            }

            3 -> {
                needFinish = true
                val pkg = intent!!.getStringExtra("metaapp_assist_pkg_key")
                    ?: ""
                val posExtra = intent.getStringExtra("metaapp_act_ad_pos_extra_key")
                    ?: ""
                // Missing strings become empty, so the ad activity always receives both extras.
                dispatchAdIntent(
                    RepackGameAdActivity::class.java,
                    block = {
                        putExtra("packagename", pkg)
                        putExtra("game_pos_extra", posExtra)
                    }
                )
            }

            4 -> {
                needFinish = true
                val pkg = intent!!.getStringExtra("metaapp_assist_pkg_key")
                    ?: ""
                val key = intent.getStringExtra("metaapp_act_ad_game_key")
                    ?: ""
                val pos = intent.getIntExtra("metaapp_act_ad_pos_key", 0)
                dispatchAdIntent(
                    InterModalAdActivity::class.java,
                    block = {
                        val intent1 = Intent().apply {
                            putExtra("mpg_cm_pkg", pkg)
                            putExtra("mpg_cm_key", key)
                            putExtra("mpg_cm_pos", pos)
                        }
                        putExtra(Intent.EXTRA_INTENT, intent1)
                    }
                )
            }

            5 -> {
                needFinish = true
                val pkg = intent!!.getStringExtra("metaapp_assist_pkg_key")
                    ?: ""
                val key = intent.getStringExtra("metaapp_act_ad_game_key")
                    ?: ""
                val pos = intent.getIntExtra("metaapp_act_ad_pos_key", 0)
                dispatchAdIntent(
                    InterstitialAdActivity::class.java,
                    block = {
                        putExtra("mpg_cm_pkg", pkg)
                        putExtra("mpg_cm_key", key)
                        putExtra("mpg_cm_pos", pos)
                        putExtra(
                            "ad_auto_close",
                            intent.getLongExtra("ad_auto_close", 0L)
                        )
                    }
                )
            }

            0 -> {
                needFinish = true
                MainJumpHelper.openHomeTab(this)
            }

            6 -> {
                needFinish = true
                val intPkg = intent!!.getStringExtra("metaapp_assist_pkg_key") ?: ""
                // The position key is read as an int and sent as gameAdType, while the
                // position-extra string goes to game_pos_extra.
                val intId = intent.getIntExtra("metaapp_act_ad_pos_key", 0)
                val intText = intent.getStringExtra("metaapp_act_ad_pos_extra_key")
                    ?: ""

                dispatchAdIntent(
                    AdFreeAdActivity::class.java,
                    block = {
                        putExtra("packagename", intPkg)
                        putExtra("gameAdType", intId)
                        putExtra("game_pos_extra", intText)
                    }
                )
            }

            2 -> {
                needFinish = true
                val pkg = intent!!.getStringExtra("metaapp_assist_pkg_key")
                // Boxed, so the id is stored as a Serializable extra
                val gameId: Long? = 0L
                val source = LoginSource.OTHER
                // The package has no empty-string fallback here, so a null value is passed through
                // as it is.
                MainJumpHelper.createMainIntent(this).apply {
                    putExtra("KEY_JUMP_ACTION", 2)
                    putExtra("KEY_LOGIN_SOURCE", source)
                    putExtra("KEY_FROM_GAME_PACKAGE_NAME", pkg)
                    putExtra("KEY_FROM_GAME_ID", gameId)
                    putExtra("KEY_IS_TS", false)
                }.also {
                    startActivity(it)
                }
            }

            8 -> {
                needFinish = true
                val url =
                    intent!!.getStringExtra("metaapp_assist_uri_key") ?: ""
                // An empty or missing URL launches nothing, but the activity still finishes
                // afterwards.
                if (url.isNotEmpty()) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                        // The view intent is started only when some activity resolves it, which
                        // avoids an ActivityNotFoundException.
                        if (it.resolveActivity(packageManager) != null) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(it)
                        }
                    }
                }
            }

            else -> {
                needFinish = true
                MainJumpHelper.openHomeTab(this)
            }
        }
        // Always true after the when. finish is deferred by 100 ms on the main scope instead of
        // being called directly after startActivity.
        if (needFinish) {
            coroutineScope.launch {
                delay(100L)
                finish()
            }
        }
    }

    /**
     * The block's extras are applied first and the ad-from flag is added after them, so every ad
     * launch carries it as true.
     */
    private fun dispatchAdIntent(activityClass: Class<*>, block: Intent.() -> Unit) {
        val intent = Intent(this, activityClass)
        intent.block()
        intent.putExtra("metaapp_assist_ad_from_key", true)
        startActivity(intent)
    }

    private fun safeCall(block: IInvoker.() -> Unit) {
        // Copied to a local so that the null check and the call use the same reference.
        val callback = this.callback ?: return
        // Failures of the remote callback are ignored
        runCatching { callback.block() }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Logs the key, then sends it with the current actionType and the activity name to the remote
     * invoker. Nothing is sent when there is no callback.
     */
    private fun trackEvent(key: String) {
        Logger2.instance.log("HostTransformActivity $key")
        safeCall {
            invoke(key, actionType, "HostTransformActivity", null)
        }
    }
}
