// Stand-in for the MetaVerse (TS/UE) game engine SDK's callback interfaces (com.meta.verse.lib),
// which no registry serves. The app implements them with dynamic proxies; each has the one call
// the engine makes on it.
package com.meta.verse.lib

import android.app.Activity

interface Callbacks {
    /** Engine events of the game's activities: (activity, event, ON_BEFORE or ON_AFTER). */
    interface OnActivityLifeCallback {
        fun onActivityLife(activity: Activity, event: String, beforeOrAfter: String)
    }

    /** An action of the running game (MVConstant.BRIDGE_ACTION_*) with its parameters. */
    interface OnBridgeAction {
        fun onAction(action: String, params: List<Any?>): Any?
    }

    /** Requests of the engine to the app (MVConstant.OUT_*). */
    interface OnOutBridgeCall {
        fun onCall(action: String, data: List<Any?>): Any?
    }

    /** Questions of the engine to the app (MVConstant.IN_*); the answer goes back. */
    interface OnInBridgeCall {
        fun onCall(api: String, args: List<Any?>): Any?
    }

    /** A json message of the game to the app. */
    interface OnHostInteractionCall {
        fun onCall(json: String)
    }

    /** The answer of an optional call. */
    interface OnInvokeCallBack {
        fun onResult(result: String)
    }

    /** Engine events (render, connection) to the app. */
    interface OnMetaVerseCallback {
        fun onEvent(event: String, params: Any?): Any?
    }

    /** An engine patch to apply: (packageName, code, name, location, message). */
    interface OnPatchInvoker {
        fun onPatch(packageName: String, code: String, name: String, location: String, message: String): Any?
    }

    /** A crash of the engine: (message, url of the dump). */
    interface OnCrashInvoker {
        fun onCrash(message: String, url: String?)
    }

    /** An a/b test question: (event, params), answered with the group. */
    interface OnAbTestInvoker {
        fun onAbTest(event: String, params: Map<String, Any>): String
    }

    /** An analytics event of the engine: (domain, event, params). */
    interface OnAnalyticsInvoker {
        fun onEvent(domain: String, event: String, params: Map<String, Any>)
    }
}
