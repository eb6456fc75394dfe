/*
 * Hosts assist screens in a full-window activity, choosing a fragment from an integer action type
 * carried by the launching intent. onCreate reads an IInvoker binder from an extras bundle, sets
 * the layout, then handleIntent either shows a fragment or finishes; onNewIntent runs the same
 * dispatch again on a reused instance. Lifecycle events are reported back through the binder, and
 * any failure there is dropped. Two flags set during dispatch decide whether a tap outside or the
 * back key closes the screen.
 */
package com.meta.box.function.assist.bridge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import assist.AssistPlugin
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.ui.fennovio.AssistFennoVioFragment
import com.meta.box.ui.fennovio.AssistFennoVioPurchaseFragment
import com.meta.box.ui.fennovio.PayController
import com.meta.box.util.extension.setClickListener
import realname.RealNameAssistFragment
import logging.Logger2
import com.meta.box.assist.library.bridge.checkConnectAssist
import kotlinx.coroutines.launch

@Keep
class HostContainerActivity : AppCompatActivity() {

    /**
     * Starts at -3 and is overwritten in onCreate, where a missing extra gives -1; in onNewIntent
     * a missing extra or null intent gives -2.
     */
    private var actionType: Int = -3
    private var isDismissOnTouchOutSide: Boolean = false
    private var isEnableBackPressed: Boolean = false
    /**
     * Stays null when the extras bundle or binder is absent, in which case every trackEvent call
     * does nothing.
     */
    private var callback: IInvoker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.getBundleExtra("metaapp_assist_extras_bundle_key")
        callback = IInvoker.Stub.asInterface(
            bundle?.getBinder("metaapp_assist_act_callback_key")
        )

        Logger2.log("HostContainerActivity onCreate taskId:$taskId")
        setContentView(R.layout.activity_host_container)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Set before dispatch so trackEvent reports the requested action type.
        actionType = intent.getIntExtra("metaapp_act_action_type_key", -1)
        handleIntent(intent,true)

        // The connection check runs asynchronously in the bridge's scope, so onCreate does not
        // wait for it.
        AssistPlugin.bridge.let { bridge -> bridge.scope.launch { bridge.checkConnectAssist() } }

        // Closing on an outside tap depends on the flag set by the latest dispatch.
        findViewById<View>(R.id.outSideBack).setClickListener {
            if (isDismissOnTouchOutSide) {
                finish()
            }
        }

        // An empty listener here keeps taps on the fragment area from reaching the outside view.
        findViewById<View>(R.id.nav_host_fragment).setClickListener {
            // consumes clicks so they do not reach the outside area
        }
        // Sent even when dispatch has already called finish.
        trackEvent("onActivityCreate")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        actionType = intent?.getIntExtra("metaapp_act_action_type_key", -2) ?: -2
        trackEvent("onActivityNewIntent")
        handleIntent(intent, false)
    }

    private fun handleIntent(intent: Intent?, fromCreate: Boolean) {
        // A local read of the intent, shadowing the field; a missing key gives -1 and a null
        // intent gives null, and both fall to the else branch.
        val actionType = intent?.getIntExtra("metaapp_act_action_type_key", -1)
        Logger2.log("HostContainerActivity handleIntent fromCreate:$fromCreate, actionType:$actionType")
        EventTracker.trackEvent(
            EventCatalog.HOST_CONTAINER_EVENT,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "act_name" to "HostContainerActivity",
            "action_type" to (actionType ?: -2)
        )
        when (actionType) {
            7 -> {
                isDismissOnTouchOutSide = false
                isEnableBackPressed = false
                Logger2.log("HostContainerActivity handleIntent GAME_REAL_NAME")
                switchFragment(RealNameAssistFragment::class.java, intent?.extras)
            }

            // The action type is placed first and the intent extras are merged after it, so for
            // action 10 an extra with the same key would overwrite the 10.
            9, 10 -> {
                isDismissOnTouchOutSide = false
                isEnableBackPressed = false
                val bundle = bundleOf("metaapp_act_action_type_key" to actionType)
                val intentBundle = intent?.extras
                if (intentBundle != null) {
                    bundle.putAll(intentBundle)
                }
                switchFragment(AssistFennoVioFragment::class.java, bundle)
            }
            // Extras are copied into a new bundle, so the fragment gets its own copy rather than
            // the intent's.
            12 -> {
                isDismissOnTouchOutSide = false
                isEnableBackPressed = false
                val bundle = Bundle()
                val intentBundle = intent?.extras
                if (intentBundle != null) {
                    bundle.putAll(intentBundle)
                }
                switchFragment(AssistFennoVioPurchaseFragment::class.java, bundle)
            }
            13 -> {
                finish()
            }

            // Resets the paying, friend-help and close-handled state in PayController before
            // closing.
            11 -> {
                isDismissOnTouchOutSide = true
                isEnableBackPressed = true
                PayController.setPaying(false)
                PayController.setFriendHelpPending(false)
                PayController.payCloseHandled.set(false)
                finish()
            }

            else -> {
                // Every other code, including the -1 default, closes the activity.
                finish()
            }
        }
    }

    /**
     * The commit runs synchronously and is allowed after state has been saved, so a fragment
     * switch from onNewIntent is not rejected.
     */
    private fun switchFragment(fragment: Class<out Fragment>, args: Bundle?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment, args)
            .commitNowAllowingStateLoss()
    }

    /**
     * With no callback nothing runs; any throwable from the remote call, such as a dead binder, is
     * caught and discarded.
     */
    private fun safeCall(l: (inv: IInvoker) -> Unit) {
        callback?.let {
            try {
                l.invoke(it)
            } catch (e: Throwable) {
                Result.failure<Any>(e)
            }
        }
    }

    private fun trackEvent(method: String) {
        // Sends the event name, the current field value of actionType and the activity name, with
        // no extra payload.
        safeCall { inv -> inv.invoke(method, actionType, "HostContainerActivity", null) }
    }

    override fun onBackPressed() {
        Logger2.log("HostContainerActivity onBackPressed $isEnableBackPressed")
        // Back is ignored unless the latest dispatch enabled it.
        if (isEnableBackPressed) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        trackEvent("onPause")
        Logger2.log("HostContainerActivity onPause")
    }

    override fun onResume() {
        super.onResume()
        trackEvent("onResume")
        Logger2.log("HostContainerActivity onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger2.log("HostContainerActivity onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger2.log("HostContainerActivity onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        trackEvent("onDestroy")
        Logger2.log("HostContainerActivity onDestroy")
    }

    override fun finish() {
        super.finish()
        Logger2.log("HostContainerActivity finish")
    }

    /**
     * Replaces the current fragment with the real-name screen in pay mode, leaving the dismiss and
     * back flags as the last dispatch set them.
     */
    fun showRealNameForPay(
        errorMessage: String,
        gamePkg: String,
        gameId: Long,
        pid: Int
    ) {
        switchFragment(
            RealNameAssistFragment::class.java, bundleOf(
                "metaapp_assist_pkg_key" to gamePkg,
                "metaapp_assist_game_id_key" to gameId,
                "metaapp_assist_pid_key" to pid,
                "isForPay" to true,
                "pay_error_message" to errorMessage
            )
        )
    }
}
